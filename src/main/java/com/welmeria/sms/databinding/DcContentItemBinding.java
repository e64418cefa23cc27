/*
 * Binds a dc_content_item card. It holds a title and page-number TextView, a play ImageView, a
 * ProgressBar, a FrameLayout container and a thumbnail ImageView. Callers reach these six children
 * through the fields instead of repeated findViewById calls. bind verifies all six in field order
 * and throws, naming the first absent id. inflate builds the card first and optionally attaches
 * it.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.welmeria.sms.R;

public final class DcContentItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ProgressBar thumbnailProgress;

  /**
   * Typed as FrameLayout, so the layout must declare this view as a FrameLayout or a subclass; a
   * different type would fail on assignment at runtime.
   */
  @NonNull
  public final FrameLayout videoContentContainer;

  @NonNull
  public final ImageView videoThumbnail;

  private DcContentItemBinding(@NonNull CardView rootView, @NonNull TextView contentTitle,
      @NonNull TextView pageNumber, @NonNull ImageView playButton,
      @NonNull ProgressBar thumbnailProgress, @NonNull FrameLayout videoContentContainer,
      @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.contentTitle = contentTitle;
    this.pageNumber = pageNumber;
    this.playButton = playButton;
    this.thumbnailProgress = thumbnailProgress;
    this.videoContentContainer = videoContentContainer;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DcContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is created without attachment so the returned root is always the card itself.
    View root = inflater.inflate(R.layout.dc_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcContentItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the message after this block can name whichever view was
    // missing.
    missingId: {
      id = R.id.contentTitle;
      TextView contentTitle = rootView.findViewById(id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.pageNumber;
      TextView pageNumber = rootView.findViewById(id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.thumbnailProgress;
      ProgressBar thumbnailProgress = rootView.findViewById(id);
      if (thumbnailProgress == null) {
        break missingId;
      }

      id = R.id.videoContentContainer;
      FrameLayout videoContentContainer = rootView.findViewById(id);
      if (videoContentContainer == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = rootView.findViewById(id);
      if (videoThumbnail == null) {
        break missingId;
      }

      // All six children were found; the root cast is the last check that can fail.
      return new DcContentItemBinding((CardView) rootView, contentTitle, pageNumber, playButton,
          thumbnailProgress, videoContentContainer, videoThumbnail);
    }
    // The resource name from getResourceName identifies the missing view in the crash message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
