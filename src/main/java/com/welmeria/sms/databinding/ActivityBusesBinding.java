/*
 * Wraps the activity_buses layout, whose root frame doubles as its main container. inflate creates
 * the layout and optionally attaches it to a parent, and bind checks the root and builds the
 * binding from the root alone, without looking up any child view.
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

public final class ActivityBusesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  private ActivityBusesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true requires a parent that is not null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_buses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusesBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException labelled rootView before any cast or use of
    // the view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the main container.
    FrameLayout mainContainer = (FrameLayout) rootView;
    // Both fields get the same object, so getRoot and mainContainer are the same view; a root that
    // is not a FrameLayout fails at the cast above.
    return new ActivityBusesBinding(mainContainer, mainContainer);
  }
}
