/*
 * Binds the activity_assignment layout, whose only named child is the main_content frame. inflate
 * creates the view tree and passes it to bind. bind looks up that frame, and if the frame is
 * absent it throws a NullPointerException that carries the resource name of main_content.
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

public final class ActivityAssignmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainContent;

  private ActivityAssignmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the root take layout params from the parent. Attaching happens
    // below, and only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignmentBinding bind(@NonNull View rootView) {
    FrameLayout mainContent = (FrameLayout) rootView.findViewById(R.id.main_content);
    if (mainContent == null) {
      // getResourceName gives the package:type/entry form of the id, which makes the message
      // readable.
      String missingId = rootView.getResources().getResourceName(R.id.main_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast means the layout's root must be a FrameLayout.
    return new ActivityAssignmentBinding((FrameLayout) rootView, mainContent);
  }
}
