/*
 * Gives typed access to the message_user_item layout: a CardView root holding a name TextView and
 * a CircleImageView. bind finds both by ID and throws with the missing ID's name if either is
 * absent; inflate builds the tree and calls bind.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.welmeria.sms.R;
import com.welmeria.uikit.views.CircleImageView;

public final class MessageUserItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final CircleImageView profileIV;

  private MessageUserItemBinding(@NonNull CardView rootView, @NonNull TextView nameTV,
      @NonNull CircleImageView profileIV) {
    this.rootView = rootView;
    this.nameTV = nameTV;
    this.profileIV = profileIV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the view is added at most once, by addView below; that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.message_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nameTV;
      TextView nameTV = rootView.findViewById(id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.profileIV;
      CircleImageView profileIV = rootView.findViewById(id);
      if (profileIV == null) {
        break missingId;
      }

      // The root is cast to CardView; a layout whose root is another type throws
      // ClassCastException.
      return new MessageUserItemBinding((CardView) rootView, nameTV, profileIV);
    }
    // Reached only by a break, so id is the last one tried, the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
