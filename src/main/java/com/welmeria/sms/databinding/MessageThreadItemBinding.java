/*
 * Binds the message_thread_item layout, rooted in a FrameLayout, to typed fields for a subject, a
 * time, a sender name and a sender image. Creation goes through inflate, then bind. bind checks
 * the four IDs in order and throws with the resource name of the first missing one, so a returned
 * instance always has all four views.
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

public final class MessageThreadItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageSubjectTV;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView senderNameTV;

  @NonNull
  public final ImageView senderProfileImage;

  private MessageThreadItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView messageSubjectTV, @NonNull TextView messageTime,
      @NonNull TextView senderNameTV, @NonNull ImageView senderProfileImage) {
    this.rootView = rootView;
    this.messageSubjectTV = messageSubjectTV;
    this.messageTime = messageTime;
    this.senderNameTV = senderNameTV;
    this.senderProfileImage = senderProfileImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageThreadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and not attaching; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageThreadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_thread_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageThreadItemBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup so the error names the failing view; for a
    // layout missing only senderNameTV, the first two lookups succeed, id becomes
    // R.id.senderNameTV and the break skips senderProfileImage.
    missingId: {
      id = R.id.messageSubjectTV;
      TextView messageSubjectTV = rootView.findViewById(id);
      if (messageSubjectTV == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = rootView.findViewById(id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.senderNameTV;
      TextView senderNameTV = rootView.findViewById(id);
      if (senderNameTV == null) {
        break missingId;
      }

      id = R.id.senderProfileImage;
      ImageView senderProfileImage = rootView.findViewById(id);
      if (senderProfileImage == null) {
        break missingId;
      }

      return new MessageThreadItemBinding((FrameLayout) rootView, messageSubjectTV, messageTime,
          senderNameTV, senderProfileImage);
    }
    // getResourceName turns the integer ID into a package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
