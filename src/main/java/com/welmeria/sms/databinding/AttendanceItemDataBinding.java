/*
 * Exposes the children of an attendance_item_data card as final fields: a status Chip, remarks
 * label and text, student name and roll TextViews, and a CircleImageView. Both inflate overloads
 * produce the root and pass it through bind. bind checks six ids in turn and builds the binding
 * only when all are present. Status appears as a Chip and remarks as plain text, so this layout
 * has no input controls to bind.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.welmeria.sms.R;
import com.welmeria.uikit.views.CircleImageView;

public final class AttendanceItemDataBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Chip attendanceStatusChip;

  @NonNull
  public final TextView remarksLabel;

  @NonNull
  public final TextView remarksTV;

  @NonNull
  public final TextView studentName;

  @NonNull
  public final CircleImageView studentProfileImageView;

  @NonNull
  public final TextView studentRoll;

  private AttendanceItemDataBinding(@NonNull CardView rootView,
      @NonNull Chip attendanceStatusChip, @NonNull TextView remarksLabel,
      @NonNull TextView remarksTV, @NonNull TextView studentName,
      @NonNull CircleImageView studentProfileImageView, @NonNull TextView studentRoll) {
    this.rootView = rootView;
    this.attendanceStatusChip = attendanceStatusChip;
    this.remarksLabel = remarksLabel;
    this.remarksTV = remarksTV;
    this.studentName = studentName;
    this.studentProfileImageView = studentProfileImageView;
    this.studentRoll = studentRoll;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Suitable when the caller will place the card itself; with no parent, the root's own layout
    // params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument must stay false. With true, inflate would return parent instead of the
    // card, and bind would search the wrong root and cast it to CardView.
    View root = inflater.inflate(R.layout.attendance_item_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceItemDataBinding bind(@NonNull View rootView) {
    int id;
    // The block label lets any failed lookup jump straight to the throw below, skipping the
    // constructor call.
    missingId: {
      id = R.id.attendanceStatusChip;
      Chip attendanceStatusChip = rootView.findViewById(id);
      if (attendanceStatusChip == null) {
        break missingId;
      }

      id = R.id.remarksLabel;
      TextView remarksLabel = rootView.findViewById(id);
      if (remarksLabel == null) {
        break missingId;
      }

      id = R.id.remarksTV;
      TextView remarksTV = rootView.findViewById(id);
      if (remarksTV == null) {
        break missingId;
      }

      id = R.id.studentName;
      TextView studentName = rootView.findViewById(id);
      if (studentName == null) {
        break missingId;
      }

      // This id is read from com.ezvidhya.sunshine.R rather than com.welmeria.sms.R.
      id = com.ezvidhya.sunshine.R.id.studentProfileImageView;
      CircleImageView studentProfileImageView = rootView.findViewById(id);
      if (studentProfileImageView == null) {
        break missingId;
      }

      id = R.id.studentRoll;
      TextView studentRoll = rootView.findViewById(id);
      if (studentRoll == null) {
        break missingId;
      }

      // Cast after all six lookups, so a wrong root type surfaces as ClassCastException only once
      // every child was found.
      return new AttendanceItemDataBinding((CardView) rootView, attendanceStatusChip, remarksLabel,
          remarksTV, studentName, studentProfileImageView, studentRoll);
    }
    // Only the first missing id is named; fixing it may reveal another missing view on the next
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
