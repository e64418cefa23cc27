/*
 * Binds an item_album row: a FrameLayout root with date and title TextViews and a thumbnail
 * ImageView, each resolved once and kept in final public fields. inflate creates the view tree and
 * passes it to bind, which checks the three ids in order and fails fast on the first one absent,
 * so a returned instance never holds a null view.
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

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView albumDateTV;

  @NonNull
  public final ImageView albumThumbnailIV;

  @NonNull
  public final TextView albumTitleTV;

  private ItemAlbumBinding(@NonNull FrameLayout rootView, @NonNull TextView albumDateTV,
      @NonNull ImageView albumThumbnailIV, @NonNull TextView albumTitleTV) {
    this.rootView = rootView;
    this.albumDateTV = albumDateTV;
    this.albumThumbnailIV = albumThumbnailIV;
    this.albumTitleTV = albumTitleTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is always the
    // FrameLayout root. It is added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.albumDateTV;
      TextView albumDateTV = rootView.findViewById(id);
      if (albumDateTV == null) {
        break missingId;
      }

      id = R.id.albumThumbnailIV;
      ImageView albumThumbnailIV = rootView.findViewById(id);
      if (albumThumbnailIV == null) {
        break missingId;
      }

      id = R.id.albumTitleTV;
      TextView albumTitleTV = rootView.findViewById(id);
      if (albumTitleTV == null) {
        break missingId;
      }

      return new ItemAlbumBinding((FrameLayout) rootView, albumDateTV, albumThumbnailIV,
          albumTitleTV);
    }
    // If both albumThumbnailIV and albumTitleTV were absent, the search stops at albumThumbnailIV,
    // the second id checked, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
