/*
 * Binds a staff section header with a ConstraintLayout root holding a title text and an underline
 * view. inflate creates the tree and calls bind. bind requires both children, checked title first,
 * and throws naming the first ID not found.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welmeria.sms.R;

/**
 * Generated class from item_staff_header.xml. Contains static utilities to bind views from
 * inflated layouts.
 */
public final class ItemStaffHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView staffHeaderTitle;

  /**
   * Typed as plain View, so any widget class under this ID satisfies the lookup.
   */
  @NonNull
  public final View underline;

  private ItemStaffHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView staffHeaderTitle, @NonNull View underline) {
    this.rootView = rootView;
    this.staffHeaderTitle = staffHeaderTitle;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaffHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaffHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is only added to parent below when asked, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_staff_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaffHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID searched, so if both children were missing, staffHeaderTitle is the one
    // reported.
    missingId: {
      id = R.id.staffHeaderTitle;
      TextView staffHeaderTitle = rootView.findViewById(id);
      if (staffHeaderTitle == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = rootView.findViewById(id);
      if (underline == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or ClassCastException is thrown.
      return new ItemStaffHeaderBinding((ConstraintLayout) rootView, staffHeaderTitle, underline);
    }
    // Turns the int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
