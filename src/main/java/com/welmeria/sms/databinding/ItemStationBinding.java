/*
 * Gives typed, final references to the four text views of the item_station layout, whose root is a
 * FrameLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each child by ID in a fixed order and throws with the name of the first one not found. The
 * constructor is private, so bind is the only way to get an instance.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmeria.sms.R;

public final class ItemStationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView destinationAddressLabel;

  @NonNull
  public final TextView destinationAddressTV;

  @NonNull
  public final TextView sourceAddressLabel;

  @NonNull
  public final TextView sourceAddressTV;

  private ItemStationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView destinationAddressLabel, @NonNull TextView destinationAddressTV,
      @NonNull TextView sourceAddressLabel, @NonNull TextView sourceAddressTV) {
    this.rootView = rootView;
    this.destinationAddressLabel = destinationAddressLabel;
    this.destinationAddressTV = destinationAddressTV;
    this.sourceAddressLabel = sourceAddressLabel;
    this.sourceAddressTV = sourceAddressTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the parent only supplies layout params; addView below attaches on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that failed; if
    // sourceAddressLabel is absent, id is R.id.sourceAddressLabel and the last lookup never runs.
    missingId: {
      id = R.id.destinationAddressLabel;
      TextView destinationAddressLabel = rootView.findViewById(id);
      if (destinationAddressLabel == null) {
        break missingId;
      }

      id = R.id.destinationAddressTV;
      TextView destinationAddressTV = rootView.findViewById(id);
      if (destinationAddressTV == null) {
        break missingId;
      }

      id = R.id.sourceAddressLabel;
      TextView sourceAddressLabel = rootView.findViewById(id);
      if (sourceAddressLabel == null) {
        break missingId;
      }

      id = R.id.sourceAddressTV;
      TextView sourceAddressTV = rootView.findViewById(id);
      if (sourceAddressTV == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise it throws
      // ClassCastException.
      return new ItemStationBinding((FrameLayout) rootView, destinationAddressLabel,
          destinationAddressTV, sourceAddressLabel, sourceAddressTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
