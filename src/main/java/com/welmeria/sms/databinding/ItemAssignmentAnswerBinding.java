/*
 * Binds an item_assignment_answer card: a CardView root holding six TextViews and a Chip for the
 * subject, exposed as final public fields. Callers inflate the layout or hand an existing root to
 * bind, which looks up seven ids one after another and builds the holder only if all are present.
 * A missing view aborts with a NullPointerException naming its resource, so the order of lookups
 * decides which name is reported when several are absent.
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

public final class ItemAssignmentAnswerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView assignmentStatus;

  @NonNull
  public final TextView assignmentSubmittedTime;

  @NonNull
  public final TextView assignmentTimeLabel;

  @NonNull
  public final TextView studentName;

  /**
   * subjectName is typed as a Chip, so the view with that id in the layout must be a Chip or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Chip subjectName;

  @NonNull
  public final TextView submittedBy;

  @NonNull
  public final TextView submittedByLabel;

  private ItemAssignmentAnswerBinding(@NonNull CardView rootView,
      @NonNull TextView assignmentStatus, @NonNull TextView assignmentSubmittedTime,
      @NonNull TextView assignmentTimeLabel, @NonNull TextView studentName,
      @NonNull Chip subjectName, @NonNull TextView submittedBy, @NonNull TextView submittedByLabel) {
    this.rootView = rootView;
    this.assignmentStatus = assignmentStatus;
    this.assignmentSubmittedTime = assignmentSubmittedTime;
    this.assignmentTimeLabel = assignmentTimeLabel;
    this.studentName = studentName;
    this.subjectName = subjectName;
    this.submittedBy = submittedBy;
    this.submittedByLabel = submittedByLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssignmentAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssignmentAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // while returning the card itself. It is attached by addView only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_assignment_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssignmentAnswerBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.assignmentStatus;
      TextView assignmentStatus = rootView.findViewById(id);
      if (assignmentStatus == null) {
        break missingId;
      }

      id = R.id.assignmentSubmittedTime;
      TextView assignmentSubmittedTime = rootView.findViewById(id);
      if (assignmentSubmittedTime == null) {
        break missingId;
      }

      id = R.id.assignmentTimeLabel;
      TextView assignmentTimeLabel = rootView.findViewById(id);
      if (assignmentTimeLabel == null) {
        break missingId;
      }

      id = R.id.studentName;
      TextView studentName = rootView.findViewById(id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.subjectName;
      Chip subjectName = rootView.findViewById(id);
      if (subjectName == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.submittedBy;
      TextView submittedBy = rootView.findViewById(id);
      if (submittedBy == null) {
        break missingId;
      }

      id = R.id.submittedByLabel;
      TextView submittedByLabel = rootView.findViewById(id);
      if (submittedByLabel == null) {
        break missingId;
      }

      // All seven checks passed, so every argument is non-null; the cast requires the root to be a
      // CardView.
      return new ItemAssignmentAnswerBinding((CardView) rootView, assignmentStatus,
          assignmentSubmittedTime, assignmentTimeLabel, studentName, subjectName, submittedBy,
          submittedByLabel);
    }
    // For example, with subjectName and submittedByLabel both absent, the break fires at the fifth
    // lookup and the message names subjectName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
