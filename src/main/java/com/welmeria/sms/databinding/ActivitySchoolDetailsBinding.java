/*
 * Holds typed references to the ten child views of the school details screen, among them a
 * CollapsingToolbarLayout, an AppBarLayout, tabs and a ViewPager2. The inflate overloads create
 * the tree from activity_school_details and pass its root to bind. bind finds every required child
 * by id, in declaration order, and throws a NullPointerException naming the first id it cannot
 * find. The fields are final and set once in the private constructor, so a binding always points
 * at the views of the single inflation it was built from.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welmeria.sms.R;
import com.welmeria.uikit.views.ErrorView;

public final class ActivitySchoolDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot rather than as a public field like the
   * children.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout aboutCollapseToolbar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager2 contentViewPager;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final ImageView schoolBgImageView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind, after each argument has passed its null check.
   */
  private ActivitySchoolDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout aboutCollapseToolbar, @NonNull AppBarLayout appBar,
      @NonNull ViewPager2 contentViewPager, @NonNull ErrorView errorView,
      @NonNull LinearLayout profileContainer, @NonNull ImageView refreshButton,
      @NonNull ImageView schoolBgImageView, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aboutCollapseToolbar = aboutCollapseToolbar;
    this.appBar = appBar;
    this.contentViewPager = contentViewPager;
    this.errorView = errorView;
    this.profileContainer = profileContainer;
    this.refreshButton = refreshButton;
    this.schoolBgImageView = schoolBgImageView;
    this.swipeToRefresh = swipeToRefresh;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot into the view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than parent, which is
    // what bind must receive; parent, when given, only provides layout params before the manual
    // addView below.
    View root = inflater.inflate(R.layout.activity_school_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must supply parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check below jumps past the return to the throw, with id still set to
    // the view that was not found.
    missingId: {
      id = R.id.aboutCollapseToolbar;
      CollapsingToolbarLayout aboutCollapseToolbar = rootView.findViewById(id);
      if (aboutCollapseToolbar == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // These ids are taken from com.ezvidhya.sunshine.R while the first two use com.welmeria.sms.R;
      // each must exist in this layout.
      id = com.ezvidhya.sunshine.R.id.contentViewPager;
      ViewPager2 contentViewPager = rootView.findViewById(id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.errorView;
      ErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.profileContainer;
      LinearLayout profileContainer = rootView.findViewById(id);
      if (profileContainer == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.refreshButton;
      ImageView refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.schoolBgImageView;
      ImageView schoolBgImageView = rootView.findViewById(id);
      if (schoolBgImageView == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to CoordinatorLayout relies on the layout's root element being that type; any
      // other root passed to bind fails here with ClassCastException.
      return new ActivitySchoolDetailsBinding((CoordinatorLayout) rootView, aboutCollapseToolbar,
          appBar, contentViewPager, errorView, profileContainer, refreshButton, schoolBgImageView,
          swipeToRefresh, tabs, toolbar);
    }
    // getResourceName expands the stored id into a package:id/name string; for example, a missing
    // tabs view gives a message ending in :id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
