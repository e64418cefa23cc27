/*
 * Holds typed references to the views of the activity_assignment_answer layout. inflate builds the
 * layout and calls bind, which looks up the error view and the main content frame by id and pairs
 * them with the root frame. If either view is missing, bind throws a NullPointerException that
 * names the missing id rather than returning a partly filled binding.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmeria.sms.R;
import com.welmeria.uikit.views.ErrorView;

public final class ActivityAssignmentAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final FrameLayout mainContent;

  private ActivityAssignmentAnswerBinding(@NonNull FrameLayout rootView,
      @NonNull ErrorView errorView, @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignmentAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignmentAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent. The parent is still passed to the inflater so
    // the root gets layout params from it, and the root is added to the parent by hand afterwards.
    View root = inflater.inflate(R.layout.activity_assignment_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignmentAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The error view's id is read from a different R class than main_content and the layout. id
      // is set before each lookup, so after a break it still holds the id that failed.
      id = com.ezvidhya.sunshine.R.id.errorView;
      ErrorView errorView = (ErrorView) rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = (FrameLayout) rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException
      // here.
      return new ActivityAssignmentAnswerBinding((FrameLayout) rootView, errorView, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
