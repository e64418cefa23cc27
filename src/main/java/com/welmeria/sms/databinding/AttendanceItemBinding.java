/*
 * Holds typed references into one attendance_item card: four RadioButtons and their RadioGroup, a
 * remarks TextInputLayout and edit field, a CircleImageView and two TextViews. inflate creates the
 * card and hands it to bind. bind resolves the ten children one by one and stops at the first that
 * is absent. The ids come from two R classes, so binding succeeds only if both sets match the ids
 * used in the layout.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeria.sms.R;
import com.welmeria.uikit.views.CircleImageView;

public final class AttendanceItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RadioButton absent;

  /**
   * bind finds absent, informed, late and present by their own ids and does not check that they
   * sit inside this group, so selection behavior depends on the layout, not on this class.
   */
  @NonNull
  public final RadioGroup assignmentStatusToggle;

  /**
   * Found independently of remarksTIL; nothing here checks that this field is nested inside that
   * layout.
   */
  @NonNull
  public final TextInputEditText edtRemarks;

  @NonNull
  public final RadioButton informed;

  @NonNull
  public final RadioButton late;

  @NonNull
  public final RadioButton present;

  @NonNull
  public final TextInputLayout remarksTIL;

  @NonNull
  public final TextView studentName;

  @NonNull
  public final CircleImageView studentProfileImageView;

  @NonNull
  public final TextView studentRoll;

  private AttendanceItemBinding(@NonNull CardView rootView, @NonNull RadioButton absent,
      @NonNull RadioGroup assignmentStatusToggle, @NonNull TextInputEditText edtRemarks,
      @NonNull RadioButton informed, @NonNull RadioButton late, @NonNull RadioButton present,
      @NonNull TextInputLayout remarksTIL, @NonNull TextView studentName,
      @NonNull CircleImageView studentProfileImageView, @NonNull TextView studentRoll) {
    this.rootView = rootView;
    this.absent = absent;
    this.assignmentStatusToggle = assignmentStatusToggle;
    this.edtRemarks = edtRemarks;
    this.informed = informed;
    this.late = late;
    this.present = present;
    this.remarksTIL = remarksTIL;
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
  public static AttendanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout params suited to parent's type,
    // while the attach step stays under the caller's flag.
    View root = inflater.inflate(R.layout.attendance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical field order. That order decides which view is reported when
    // several are missing: the one checked earliest wins.
    missingId: {
      id = R.id.absent;
      RadioButton absent = rootView.findViewById(id);
      if (absent == null) {
        break missingId;
      }

      id = R.id.assignmentStatusToggle;
      RadioGroup assignmentStatusToggle = rootView.findViewById(id);
      if (assignmentStatusToggle == null) {
        break missingId;
      }

      // edtRemarks, remarksTIL and studentProfileImageView use ids from com.ezvidhya.sunshine.R
      // while the rest use com.welmeria.sms.R; keep each id in the R class it is read from.
      id = com.ezvidhya.sunshine.R.id.edtRemarks;
      TextInputEditText edtRemarks = rootView.findViewById(id);
      if (edtRemarks == null) {
        break missingId;
      }

      id = R.id.informed;
      RadioButton informed = rootView.findViewById(id);
      if (informed == null) {
        break missingId;
      }

      id = R.id.late;
      RadioButton late = rootView.findViewById(id);
      if (late == null) {
        break missingId;
      }

      id = R.id.present;
      RadioButton present = rootView.findViewById(id);
      if (present == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.remarksTIL;
      TextInputLayout remarksTIL = rootView.findViewById(id);
      if (remarksTIL == null) {
        break missingId;
      }

      id = R.id.studentName;
      TextView studentName = rootView.findViewById(id);
      if (studentName == null) {
        break missingId;
      }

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

      // Every lookup has succeeded by this point, so each field of the returned binding is
      // non-null as its annotation promises.
      return new AttendanceItemBinding((CardView) rootView, absent, assignmentStatusToggle,
          edtRemarks, informed, late, present, remarksTIL, studentName, studentProfileImageView,
          studentRoll);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the root's
    // Resources; that exception would then replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
