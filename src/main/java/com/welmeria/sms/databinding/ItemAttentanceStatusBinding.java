/*
 * Binds an item_attentance_status layout: a ConstraintLayout root holding a CircleView indicator
 * and two TextViews, kept as final public fields. inflate builds the tree and defers to bind,
 * which checks the three ids in order and returns the holder only when all are found. Otherwise it
 * throws NullPointerException naming the first one missing.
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
import com.welmeria.uikit.views.CircleView;

public final class ItemAttentanceStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CircleView, so the view with this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleView statusIndicatorCircle;

  @NonNull
  public final TextView statusLbl;

  @NonNull
  public final TextView totalAttendanceStatusDaysTV;

  private ItemAttentanceStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleView statusIndicatorCircle, @NonNull TextView statusLbl,
      @NonNull TextView totalAttendanceStatusDaysTV) {
    this.rootView = rootView;
    this.statusIndicatorCircle = statusIndicatorCircle;
    this.statusLbl = statusLbl;
    this.totalAttendanceStatusDaysTV = totalAttendanceStatusDaysTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttentanceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttentanceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value as the layout root instead of the parent.
    // Attachment follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_attentance_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttentanceStatusBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.statusIndicatorCircle;
      CircleView statusIndicatorCircle = rootView.findViewById(id);
      if (statusIndicatorCircle == null) {
        break missingId;
      }

      id = R.id.statusLbl;
      TextView statusLbl = rootView.findViewById(id);
      if (statusLbl == null) {
        break missingId;
      }

      id = R.id.totalAttendanceStatusDaysTV;
      TextView totalAttendanceStatusDaysTV = rootView.findViewById(id);
      if (totalAttendanceStatusDaysTV == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, the only root type this holder accepts.
      return new ItemAttentanceStatusBinding((ConstraintLayout) rootView, statusIndicatorCircle,
          statusLbl, totalAttendanceStatusDaysTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
