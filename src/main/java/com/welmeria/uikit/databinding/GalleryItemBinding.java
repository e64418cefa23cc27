/*
 * Wraps one gallery item, a LinearLayout root holding a TouchImageView. Both inflate overloads
 * build it from R.layout.gallery_item and hand it to bind, which finds the image view by ID and
 * also exposes the root as linearLayout.
 */
package com.welmeria.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmeria.uikit.R;
import com.welmeria.uikit.views.TouchImageView;

public final class GalleryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TouchImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  private GalleryItemBinding(@NonNull LinearLayout rootView, @NonNull TouchImageView imageView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      // If the view under this ID is not a TouchImageView, the assignment throws
      // ClassCastException rather than taking the missing-ID path.
      TouchImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // This is reached only once imageView exists, so a root of the wrong type fails here with
      // ClassCastException.
      LinearLayout linearLayout = (LinearLayout) rootView;

      return new GalleryItemBinding((LinearLayout) rootView, imageView, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
