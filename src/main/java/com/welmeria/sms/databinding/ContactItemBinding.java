/*
 * Gives typed access to a contact_item card: name, email and phone TextViews and a
 * CircleImageView. bind resolves these four children, then wraps the CardView root with them. It
 * throws, naming the first absent id, if any lookup fails. The inflate overloads only create that
 * root and decide whether to add it to a parent before calling bind.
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

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView emailTV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView phoneTV;

  @NonNull
  public final CircleImageView profileIV;

  /**
   * Reachable only from bind, which guarantees that the four child views exist.
   */
  private ContactItemBinding(@NonNull CardView rootView, @NonNull TextView emailTV,
      @NonNull TextView nameTV, @NonNull TextView phoneTV, @NonNull CircleImageView profileIV) {
    this.rootView = rootView;
    this.emailTV = emailTV;
    this.nameTV = nameTV;
    this.phoneTV = phoneTV;
    this.profileIV = profileIV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching applies parent-appropriate layout params while
    // still returning the card as the root.
    View root = inflater.inflate(R.layout.contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run email, name, phone, then profile image. A layout missing both phoneTV and
    // profileIV reports phoneTV.
    missingId: {
      id = R.id.emailTV;
      TextView emailTV = rootView.findViewById(id);
      if (emailTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = rootView.findViewById(id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.phoneTV;
      TextView phoneTV = rootView.findViewById(id);
      if (phoneTV == null) {
        break missingId;
      }

      id = R.id.profileIV;
      CircleImageView profileIV = rootView.findViewById(id);
      if (profileIV == null) {
        break missingId;
      }

      // rootView must be a CardView; any other root type throws ClassCastException.
      return new ContactItemBinding((CardView) rootView, emailTV, nameTV, phoneTV, profileIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
