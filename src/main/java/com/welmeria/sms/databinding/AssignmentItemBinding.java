/*
 * Wraps one inflated assignment_item layout as typed final fields: a CardView root holding eight
 * TextViews and one Chip. Both inflate overloads lead into bind. bind looks up each child by id in
 * a fixed order. It either returns a fully populated binding or throws, naming the first id it
 * could not find. The binding holds no state beyond these view references.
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

public final class AssignmentItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView assignmentAssignedBy;

  @NonNull
  public final TextView assignmentDate;

  @NonNull
  public final TextView assignmentStatus;

  @NonNull
  public final TextView assignmentTime;

  @NonNull
  public final TextView assignmentTimeLabel;

  @NonNull
  public final Chip assignmentType;

  @NonNull
  public final TextView classSection;

  @NonNull
  public final TextView studentName;

  @NonNull
  public final TextView studentRoll;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private AssignmentItemBinding(@NonNull CardView rootView,
      @NonNull TextView assignmentAssignedBy, @NonNull TextView assignmentDate,
      @NonNull TextView assignmentStatus, @NonNull TextView assignmentTime,
      @NonNull TextView assignmentTimeLabel, @NonNull Chip assignmentType,
      @NonNull TextView classSection, @NonNull TextView studentName, @NonNull TextView studentRoll) {
    this.rootView = rootView;
    this.assignmentAssignedBy = assignmentAssignedBy;
    this.assignmentDate = assignmentDate;
    this.assignmentStatus = assignmentStatus;
    this.assignmentTime = assignmentTime;
    this.assignmentTimeLabel = assignmentTimeLabel;
    this.assignmentType = assignmentType;
    this.classSection = classSection;
    this.studentName = studentName;
    this.studentRoll = studentRoll;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than the
    // parent; attaching happens separately below. Passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.assignment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. When a lookup fails and breaks out of this block, id
    // still holds the id of the first missing view, and the remaining lookups are skipped, so only
    // one missing id is ever reported.
    missingId: {
      id = R.id.assignmentAssignedBy;
      TextView assignmentAssignedBy = rootView.findViewById(id);
      if (assignmentAssignedBy == null) {
        break missingId;
      }

      id = R.id.assignmentDate;
      TextView assignmentDate = rootView.findViewById(id);
      if (assignmentDate == null) {
        break missingId;
      }

      id = R.id.assignmentStatus;
      TextView assignmentStatus = rootView.findViewById(id);
      if (assignmentStatus == null) {
        break missingId;
      }

      id = R.id.assignmentTime;
      TextView assignmentTime = rootView.findViewById(id);
      if (assignmentTime == null) {
        break missingId;
      }

      id = R.id.assignmentTimeLabel;
      TextView assignmentTimeLabel = rootView.findViewById(id);
      if (assignmentTimeLabel == null) {
        break missingId;
      }

      id = R.id.assignmentType;
      Chip assignmentType = rootView.findViewById(id);
      if (assignmentType == null) {
        break missingId;
      }

      // This id comes from com.ezvidhya.sunshine.R, not com.welmeria.sms.R, so renaming or moving it
      // there changes which id is searched for.
      id = com.ezvidhya.sunshine.R.id.classSection;
      TextView classSection = rootView.findViewById(id);
      if (classSection == null) {
        break missingId;
      }

      id = R.id.studentName;
      TextView studentName = rootView.findViewById(id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.studentRoll;
      TextView studentRoll = rootView.findViewById(id);
      if (studentRoll == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a CardView throws
      // ClassCastException here even when all nine children were found.
      return new AssignmentItemBinding((CardView) rootView, assignmentAssignedBy, assignmentDate,
          assignmentStatus, assignmentTime, assignmentTimeLabel, assignmentType, classSection,
          studentName, studentRoll);
    }
    // Turns the numeric id into its resource name (package:type/entry form) so the exception names
    // the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
