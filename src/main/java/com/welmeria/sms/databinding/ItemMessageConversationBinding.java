/*
 * Binds a chat-message row whose FrameLayout root holds two matching halves. The sent side has a
 * container, profile image, content layout, text, file text, attachment image and time. The
 * received side has the same set. bind resolves all fourteen children in the order the fields are
 * declared, so both halves must exist in the layout even if a row only shows one of them. The two
 * inflate overloads end in bind. The constructor only stores the references, and they are never
 * reassigned.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welmeria.sms.R;

/**
 * Generated class from item_message_conversation.xml. Contains static utilities to bind views from
 * inflated layouts.
 */
public final class ItemMessageConversationBinding implements ViewBinding {
  /**
   * The view handed to bind, kept with its FrameLayout type for getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView receivedAttachmentImageView;

  @NonNull
  public final LinearLayout receivedContent;

  @NonNull
  public final TextView receivedFileTextView;

  @NonNull
  public final TextView receivedTextView;

  @NonNull
  public final TextView receivedTimeTextView;

  @NonNull
  public final ConstraintLayout receiverContainer;

  @NonNull
  public final ImageView receiverProfileImage;

  @NonNull
  public final ImageView sendAttachmentImageView;

  @NonNull
  public final TextView sendFileTextView;

  @NonNull
  public final TextView sendTextView;

  @NonNull
  public final ConstraintLayout senderContainer;

  @NonNull
  public final ImageView senderProfileImage;

  @NonNull
  public final LinearLayout sentContent;

  @NonNull
  public final TextView sentTimeTextView;

  /**
   * Parameter order matches the field order and the lookup order in bind. Adding a view means
   * changing all three together, or references end up in the wrong fields.
   */
  private ItemMessageConversationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView receivedAttachmentImageView, @NonNull LinearLayout receivedContent,
      @NonNull TextView receivedFileTextView, @NonNull TextView receivedTextView,
      @NonNull TextView receivedTimeTextView, @NonNull ConstraintLayout receiverContainer,
      @NonNull ImageView receiverProfileImage, @NonNull ImageView sendAttachmentImageView,
      @NonNull TextView sendFileTextView, @NonNull TextView sendTextView,
      @NonNull ConstraintLayout senderContainer, @NonNull ImageView senderProfileImage,
      @NonNull LinearLayout sentContent, @NonNull TextView sentTimeTextView) {
    this.rootView = rootView;
    this.receivedAttachmentImageView = receivedAttachmentImageView;
    this.receivedContent = receivedContent;
    this.receivedFileTextView = receivedFileTextView;
    this.receivedTextView = receivedTextView;
    this.receivedTimeTextView = receivedTimeTextView;
    this.receiverContainer = receiverContainer;
    this.receiverProfileImage = receiverProfileImage;
    this.sendAttachmentImageView = sendAttachmentImageView;
    this.sendFileTextView = sendFileTextView;
    this.sendTextView = sendTextView;
    this.senderContainer = senderContainer;
    this.senderProfileImage = senderProfileImage;
    this.sentContent = sentContent;
    this.sentTimeTextView = sentTimeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout parameters from a container, and nothing
    // is attached; the caller adds the root where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach the view, so the returned binding always wraps the
    // inflated layout root itself. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_message_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageConversationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, skipping the
    // constructor call. id always holds the ID of the search that just ran.
    missingId: {
      id = R.id.receivedAttachmentImageView;
      // findViewById searches this view and its descendants, and its result is cast to the
      // declared type. A view found with this ID but of a different class throws
      // ClassCastException here rather than breaking out.
      ImageView receivedAttachmentImageView = rootView.findViewById(id);
      if (receivedAttachmentImageView == null) {
        break missingId;
      }

      id = R.id.receivedContent;
      LinearLayout receivedContent = rootView.findViewById(id);
      if (receivedContent == null) {
        break missingId;
      }

      id = R.id.receivedFileTextView;
      TextView receivedFileTextView = rootView.findViewById(id);
      if (receivedFileTextView == null) {
        break missingId;
      }

      id = R.id.receivedTextView;
      TextView receivedTextView = rootView.findViewById(id);
      if (receivedTextView == null) {
        break missingId;
      }

      id = R.id.receivedTimeTextView;
      TextView receivedTimeTextView = rootView.findViewById(id);
      if (receivedTimeTextView == null) {
        break missingId;
      }

      id = R.id.receiverContainer;
      // The two containers are ConstraintLayouts, while the content groups are LinearLayouts; the
      // declared types here must match the layout, or the assignment fails.
      ConstraintLayout receiverContainer = rootView.findViewById(id);
      if (receiverContainer == null) {
        break missingId;
      }

      id = R.id.receiverProfileImage;
      ImageView receiverProfileImage = rootView.findViewById(id);
      if (receiverProfileImage == null) {
        break missingId;
      }

      id = R.id.sendAttachmentImageView;
      ImageView sendAttachmentImageView = rootView.findViewById(id);
      if (sendAttachmentImageView == null) {
        break missingId;
      }

      id = R.id.sendFileTextView;
      TextView sendFileTextView = rootView.findViewById(id);
      if (sendFileTextView == null) {
        break missingId;
      }

      id = R.id.sendTextView;
      TextView sendTextView = rootView.findViewById(id);
      if (sendTextView == null) {
        break missingId;
      }

      id = R.id.senderContainer;
      ConstraintLayout senderContainer = rootView.findViewById(id);
      if (senderContainer == null) {
        break missingId;
      }

      id = R.id.senderProfileImage;
      ImageView senderProfileImage = rootView.findViewById(id);
      if (senderProfileImage == null) {
        break missingId;
      }

      id = R.id.sentContent;
      LinearLayout sentContent = rootView.findViewById(id);
      if (sentContent == null) {
        break missingId;
      }

      id = R.id.sentTimeTextView;
      TextView sentTimeTextView = rootView.findViewById(id);
      if (sentTimeTextView == null) {
        break missingId;
      }

      // Reached only when all fourteen searches returned non-null. The root cast requires a
      // FrameLayout, so binding a view of another type fails here even if every child is present.
      return new ItemMessageConversationBinding((FrameLayout) rootView, receivedAttachmentImageView,
          receivedContent, receivedFileTextView, receivedTextView, receivedTimeTextView,
          receiverContainer, receiverProfileImage, sendAttachmentImageView, sendFileTextView,
          sendTextView, senderContainer, senderProfileImage, sentContent, sentTimeTextView);
    }
    // Converts the int ID left in id into a readable resource name for the exception. For example,
    // if senderContainer were the first missing view, the message would name that ID, not any
    // later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
