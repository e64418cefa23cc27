/*
 * Gives typed access to the activity_attendance layout. inflate inflates it, optionally adds it to
 * a parent, and hands the root to bind. bind requires a main_content FrameLayout under the root
 * and throws a NullPointerException naming that id when it cannot find one.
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

public final class ActivityAttendanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainContent;

  private ActivityAttendanceBinding(@NonNull FrameLayout rootView,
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
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with the parent's layout params but is not attached yet. When
    // attachToParent is true, addView then attaches it, and a null parent would fail at that
    // point.
    View root = inflater.inflate(R.layout.activity_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceBinding bind(@NonNull View rootView) {
    // findViewById also checks the root itself, so a root carrying main_content would satisfy the
    // lookup.
    FrameLayout mainContent = (FrameLayout) rootView.findViewById(R.id.main_content);
    if (mainContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.main_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new ActivityAttendanceBinding((FrameLayout) rootView, mainContent);
  }
}
