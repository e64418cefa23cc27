/*
 * Binds the virtual class layout, a FrameLayout root whose one required FrameLayout child,
 * main_content, is exposed as mainContent. inflate creates the tree and bind checks for that
 * child, throwing a NullPointerException with its resource name if it is absent.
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

public final class ActivityVirtualClassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainContent;

  private ActivityVirtualClassBinding(@NonNull FrameLayout rootView,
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
  public static ActivityVirtualClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_virtual_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualClassBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block or id variable: R.id.main_content is
    // used directly in both the lookup and the error message.
    FrameLayout mainContent = rootView.findViewById(R.id.main_content);
    if (mainContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.main_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a FrameLayout.
    return new ActivityVirtualClassBinding((FrameLayout) rootView, mainContent);
  }
}
