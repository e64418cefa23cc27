/*
 * Binds an item_bus row: a FrameLayout root with name and number TextViews. bind checks each id in
 * turn with its own early throw rather than a labelled block, so the first missing view aborts
 * with a NullPointerException naming it and the second is never looked up.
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

public final class ItemBusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView busNameTV;

  @NonNull
  public final TextView busNumberTV;

  private ItemBusBinding(@NonNull FrameLayout rootView, @NonNull TextView busNameTV,
      @NonNull TextView busNumberTV) {
    this.rootView = rootView;
    this.busNameTV = busNameTV;
    this.busNumberTV = busNumberTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so the returned view is always the
    // FrameLayout root; a true value with a null parent throws.
    View root = inflater.inflate(R.layout.item_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusBinding bind(@NonNull View rootView) {
    TextView busNameTV = rootView.findViewById(R.id.busNameTV);
    if (busNameTV == null) {
      int id = R.id.busNameTV;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only once busNameTV is found; if both views were absent, the message would name
    // busNameTV alone.
    TextView busNumberTV = rootView.findViewById(R.id.busNumberTV);
    if (busNumberTV == null) {
      int id = R.id.busNumberTV;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout for this cast to succeed.
    return new ItemBusBinding((FrameLayout) rootView, busNameTV, busNumberTV);
  }
}
