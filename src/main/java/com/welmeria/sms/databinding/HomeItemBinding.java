/*
 * Wraps a home_item card: a CardView root holding four TextViews and an ImageView that describe a
 * notification, kept in final public fields so callers avoid repeated lookups. Both inflate
 * overloads funnel into bind, which resolves each child by id in a fixed order and builds the
 * holder only if all five are found.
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

/**
 * Every field is set once by the private constructor, which is reached only from bind after all
 * five lookups succeed.
 */
public final class HomeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView notificationDescTV;

  @NonNull
  public final TextView notificationTimeTV;

  @NonNull
  public final TextView notificationTitleTV;

  @NonNull
  public final ImageView notificationTypeIcon;

  @NonNull
  public final TextView notificationTypeTV;

  private HomeItemBinding(@NonNull CardView rootView, @NonNull TextView notificationDescTV,
      @NonNull TextView notificationTimeTV, @NonNull TextView notificationTitleTV,
      @NonNull ImageView notificationTypeIcon, @NonNull TextView notificationTypeTV) {
    this.rootView = rootView;
    this.notificationDescTV = notificationDescTV;
    this.notificationTimeTV = notificationTimeTV;
    this.notificationTitleTV = notificationTitleTV;
    this.notificationTypeIcon = notificationTypeIcon;
    this.notificationTypeTV = notificationTypeTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the return value as the card root rather than the
    // parent, which is what bind needs. Attaching is done by hand afterwards, so a true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.notificationDescTV;
      TextView notificationDescTV = rootView.findViewById(id);
      if (notificationDescTV == null) {
        break missingId;
      }

      id = R.id.notificationTimeTV;
      TextView notificationTimeTV = rootView.findViewById(id);
      if (notificationTimeTV == null) {
        break missingId;
      }

      id = R.id.notificationTitleTV;
      TextView notificationTitleTV = rootView.findViewById(id);
      if (notificationTitleTV == null) {
        break missingId;
      }

      id = R.id.notificationTypeIcon;
      ImageView notificationTypeIcon = rootView.findViewById(id);
      if (notificationTypeIcon == null) {
        break missingId;
      }

      id = R.id.notificationTypeTV;
      TextView notificationTypeTV = rootView.findViewById(id);
      if (notificationTypeTV == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new HomeItemBinding((CardView) rootView, notificationDescTV, notificationTimeTV,
          notificationTitleTV, notificationTypeIcon, notificationTypeTV);
    }
    // This is reached only by a break. For example, if notificationTimeTV and notificationTypeTV
    // were both absent, the search stops at the second lookup and the message names
    // notificationTimeTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
