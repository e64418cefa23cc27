/*
 * Binds the splash layout's two LinearLayout children to final fields under a RelativeLayout root.
 * inflate creates the tree from activity_splash and passes it to bind. bind looks up
 * schoolDetailsLyt and then supportedByContainer, and throws a NullPointerException naming
 * whichever one it finds missing first.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmeria.sms.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout schoolDetailsLyt;

  @NonNull
  public final LinearLayout supportedByContainer;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout schoolDetailsLyt, @NonNull LinearLayout supportedByContainer) {
    this.rootView = rootView;
    this.schoolDetailsLyt = schoolDetailsLyt;
    this.supportedByContainer = supportedByContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the splash root itself; when attachToParent is
    // true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // A break goes straight to the throw below, with id holding the lookup that failed; reaching
    // the return means both views were found.
    missingId: {
      id = R.id.schoolDetailsLyt;
      LinearLayout schoolDetailsLyt = rootView.findViewById(id);
      if (schoolDetailsLyt == null) {
        break missingId;
      }

      id = R.id.supportedByContainer;
      LinearLayout supportedByContainer = rootView.findViewById(id);
      if (supportedByContainer == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, schoolDetailsLyt,
          supportedByContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
