/*
 * Wraps the calendar header layout, a ConstraintLayout holding one text view, exTwoHeaderText.
 * Both inflate overloads build the tree from R.layout.date_selector_calendar_header and hand it to
 * bind, which finds that single child and throws if it is absent.
 */
package com.welmeria.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welmeria.uikit.R;

public final class DateSelectorCalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exTwoHeaderText;

  private DateSelectorCalendarHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exTwoHeaderText) {
    this.rootView = rootView;
    this.exTwoHeaderText = exTwoHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateSelectorCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateSelectorCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_selector_calendar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateSelectorCalendarHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break can only mean exTwoHeaderText was not found, and id names it
      // for the message below.
      id = R.id.exTwoHeaderText;
      TextView exTwoHeaderText = rootView.findViewById(id);
      if (exTwoHeaderText == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that holds the text view but is not a
      // ConstraintLayout fails with ClassCastException.
      return new DateSelectorCalendarHeaderBinding((ConstraintLayout) rootView, exTwoHeaderText);
    }
    // getResourceName turns the numeric ID into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
