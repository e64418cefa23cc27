/*
 * Binds the notice_item layout, a CardView containing a description, an image and a title, to
 * final typed fields. inflate delegates to bind, which resolves the three children in order and
 * throws NullPointerException carrying the name of the first missing ID.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.welmeria.sms.R;

public final class NoticeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView noticeDescription;

  @NonNull
  public final ImageView noticeImageView;

  @NonNull
  public final TextView noticeTitle;

  private NoticeItemBinding(@NonNull CardView rootView, @NonNull TextView noticeDescription,
      @NonNull ImageView noticeImageView, @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.noticeDescription = noticeDescription;
    this.noticeImageView = noticeImageView;
    this.noticeTitle = noticeTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached with no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing noticeImageView, for example, leaves id at R.id.noticeImageView, and the
    // noticeTitle lookup is skipped.
    missingId: {
      id = R.id.noticeDescription;
      TextView noticeDescription = rootView.findViewById(id);
      if (noticeDescription == null) {
        break missingId;
      }

      id = R.id.noticeImageView;
      ImageView noticeImageView = rootView.findViewById(id);
      if (noticeImageView == null) {
        break missingId;
      }

      id = R.id.noticeTitle;
      TextView noticeTitle = rootView.findViewById(id);
      if (noticeTitle == null) {
        break missingId;
      }

      // All three lookups succeeded here; the cast expects the root to be a CardView.
      return new NoticeItemBinding((CardView) rootView, noticeDescription, noticeImageView,
          noticeTitle);
    }
    // findViewById returns null rather than throwing, so this step turns the absence into an
    // exception with a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
