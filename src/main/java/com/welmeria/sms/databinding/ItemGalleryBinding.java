/*
 * Binds an item_gallery tile: a FrameLayout root with an image, a title TextView and a second
 * ImageView for a play button, each found once and kept in final public fields. bind checks the
 * three ids in order and throws NullPointerException naming the first one absent, so a returned
 * holder always has all three views.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmeria.sms.R;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView galleryImageView;

  @NonNull
  public final TextView galleryTitleTV;

  /**
   * Both galleryImageView and playButton are ImageViews, so only their ids tell them apart in
   * bind.
   */
  @NonNull
  public final ImageView playButton;

  private ItemGalleryBinding(@NonNull FrameLayout rootView, @NonNull ImageView galleryImageView,
      @NonNull TextView galleryTitleTV, @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.galleryImageView = galleryImageView;
    this.galleryTitleTV = galleryTitleTV;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the FrameLayout root rather than the
    // parent, which is what bind casts. Attachment then happens via addView and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.galleryImageView;
      ImageView galleryImageView = rootView.findViewById(id);
      if (galleryImageView == null) {
        break missingId;
      }

      id = R.id.galleryTitleTV;
      TextView galleryTitleTV = rootView.findViewById(id);
      if (galleryTitleTV == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      return new ItemGalleryBinding((FrameLayout) rootView, galleryImageView, galleryTitleTV,
          playButton);
    }
    // If galleryTitleTV is the only view absent, the break fires at the second lookup and the
    // message names galleryTitleTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
