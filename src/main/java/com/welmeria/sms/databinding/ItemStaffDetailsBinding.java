/*
 * Binds a staff entry with a ConstraintLayout root showing a designation, a name and a circular
 * photo view. The inflate overloads create the tree and call bind. bind looks up the three
 * children in order and throws on the first one not found.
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
import com.welmeria.uikit.views.CircleImageView;

/**
 * Generated class from item_staff_details.xml. Contains static utilities to bind views from
 * inflated layouts.
 */
public final class ItemStaffDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, stored as a ConstraintLayout for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView staffDesignation;

  @NonNull
  public final TextView staffName;

  @NonNull
  public final CircleImageView staffPhoto;

  private ItemStaffDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView staffDesignation, @NonNull TextView staffName,
      @NonNull CircleImageView staffPhoto) {
    this.rootView = rootView;
    this.staffDesignation = staffDesignation;
    this.staffName = staffName;
    this.staffPhoto = staffPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaffDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaffDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so a non-null parent only lends layout parameters. If attachToParent is
    // true, the parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.item_staff_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaffDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id still holding that view's ID. For example, a missing
    // staffName skips the staffPhoto lookup and reports staffName.
    missingId: {
      id = R.id.staffDesignation;
      TextView staffDesignation = rootView.findViewById(id);
      if (staffDesignation == null) {
        break missingId;
      }

      id = R.id.staffName;
      TextView staffName = rootView.findViewById(id);
      if (staffName == null) {
        break missingId;
      }

      id = R.id.staffPhoto;
      // The view under this ID must be a CircleImageView, or the assignment throws
      // ClassCastException.
      CircleImageView staffPhoto = rootView.findViewById(id);
      if (staffPhoto == null) {
        break missingId;
      }

      // Reached only when all three were found; a non-ConstraintLayout root fails this cast.
      return new ItemStaffDetailsBinding((ConstraintLayout) rootView, staffDesignation, staffName,
          staffPhoto);
    }
    // Converts the int in id to its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
