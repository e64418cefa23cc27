/*
 * Binds the toolbar and the view pager of the activity_gallery layout to typed final fields.
 * inflate builds the layout and hands its root to bind, which looks up both children by id. bind
 * returns a binding only when both are found; otherwise it throws a NullPointerException naming
 * the first missing one.
 */
package com.welmeria.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.welmeria.uikit.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar galleryToolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar galleryToolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.galleryToolbar = galleryToolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the attach is left to the next step. That step
    // dereferences parent, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // galleryToolbar is checked first, so if both views are missing, the exception names
    // galleryToolbar.
    missingId: {
      id = R.id.galleryToolbar;
      Toolbar galleryToolbar = (Toolbar) rootView.findViewById(id);
      if (galleryToolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // CoordinatorLayout.
      return new ActivityGalleryBinding((CoordinatorLayout) rootView, galleryToolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
