/*
 * Gives typed access to the views of one leave-request card whose root is a CardView: a title, a
 * description, three date texts and a status chip. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each child by ID in a fixed order and either returns a filled
 * instance or throws, naming the first ID it could not find. Every reference is set once in the
 * constructor and never changes.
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

import com.google.android.material.chip.Chip;
import com.welmeria.sms.R;

/**
 * Generated class from item_leave_requests.xml. Contains static utilities to bind views from
 * inflated layouts.
 */
public final class ItemLeaveRequestsBinding implements ViewBinding {
  /**
   * The view given to bind, stored with its CardView type so getRoot needs no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView leaveRequestDate;

  @NonNull
  public final TextView leaveRequestEndDate;

  @NonNull
  public final TextView leaveRequestStartDate;

  @NonNull
  public final Chip leaveRequestStatus;

  @NonNull
  public final TextView title;

  private ItemLeaveRequestsBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull TextView leaveRequestDate, @NonNull TextView leaveRequestEndDate,
      @NonNull TextView leaveRequestStartDate, @NonNull Chip leaveRequestStatus,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.leaveRequestDate = leaveRequestDate;
    this.leaveRequestEndDate = leaveRequestEndDate;
    this.leaveRequestStartDate = leaveRequestStartDate;
    this.leaveRequestStatus = leaveRequestStatus;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaveRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaveRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from adding the view itself, while a non-null parent still
    // supplies layout parameters. The add happens below only when asked, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_leave_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaveRequestsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it still names the view that was not found.
    // For example, if only leaveRequestEndDate is absent, the first two searches succeed, the
    // third returns null, and id stays R.id.leaveRequestEndDate for the message below.
    missingId: {
      id = com.ezvidhya.sunshine.R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.leaveRequestDate;
      TextView leaveRequestDate = rootView.findViewById(id);
      if (leaveRequestDate == null) {
        break missingId;
      }

      id = R.id.leaveRequestEndDate;
      TextView leaveRequestEndDate = rootView.findViewById(id);
      if (leaveRequestEndDate == null) {
        break missingId;
      }

      id = R.id.leaveRequestStartDate;
      TextView leaveRequestStartDate = rootView.findViewById(id);
      if (leaveRequestStartDate == null) {
        break missingId;
      }

      id = R.id.leaveRequestStatus;
      Chip leaveRequestStatus = rootView.findViewById(id);
      if (leaveRequestStatus == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the bound root is a CardView; any other root type throws
      // ClassCastException here instead of the missing-ID error.
      return new ItemLeaveRequestsBinding((CardView) rootView, description, leaveRequestDate,
          leaveRequestEndDate, leaveRequestStartDate, leaveRequestStatus, title);
    }
    // getResourceName turns the numeric ID into its full resource name. Only one missing view is
    // ever reported, because the checks stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
