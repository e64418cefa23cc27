/*
 * Binds the views of the activity_date_selector layout to typed final fields, so callers reach
 * them without their own lookups. Both inflate overloads create the layout and pass its root to
 * bind. bind can also be called directly on a view that is already inflated. It finds each
 * required child by id, casts it, and wraps the legend child in a nested binding before building
 * the instance. If any child is missing, construction stops with a NullPointerException that names
 * that id, and the caller gets no partial binding.
 */
package com.welmeria.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.welmeria.calendar.ui.CalendarView;
import com.welmeria.uikit.R;

public final class ActivityDateSelectorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CalendarView dateSelectorCalendar;

  @NonNull
  public final Toolbar dateSelectorToolbar;

  @NonNull
  public final AppBarLayout exTwoAppBarLayout;

  /**
   * Holds a nested binding object rather than a view, so the legend's own children are reached
   * through this field's members.
   */
  @NonNull
  public final CalendarDayLegendBinding legendLayout;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TextView selectedYear;

  /**
   * The constructor is private and bind is its only caller here, and bind null-checks every view
   * first, so each field of a constructed instance is non-null.
   */
  private ActivityDateSelectorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CalendarView dateSelectorCalendar, @NonNull Toolbar dateSelectorToolbar,
      @NonNull AppBarLayout exTwoAppBarLayout, @NonNull CalendarDayLegendBinding legendLayout,
      @NonNull TextView selectedDate, @NonNull TextView selectedYear) {
    this.rootView = rootView;
    this.dateSelectorCalendar = dateSelectorCalendar;
    this.dateSelectorToolbar = dateSelectorToolbar;
    this.exTwoAppBarLayout = exTwoAppBarLayout;
    this.legendLayout = legendLayout;
    this.selectedDate = selectedDate;
    this.selectedYear = selectedYear;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent without attaching it; the attach happens in the next step, which dereferences
    // parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_date_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDateSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. Only the
    // first missing view in this order is reported: if both dateSelectorToolbar and selectedYear
    // are absent, the message names dateSelectorToolbar.
    missingId: {
      id = R.id.dateSelectorCalendar;
      CalendarView dateSelectorCalendar = (CalendarView) rootView.findViewById(id);
      if (dateSelectorCalendar == null) {
        break missingId;
      }

      id = R.id.dateSelectorToolbar;
      Toolbar dateSelectorToolbar = (Toolbar) rootView.findViewById(id);
      if (dateSelectorToolbar == null) {
        break missingId;
      }

      id = R.id.exTwoAppBarLayout;
      AppBarLayout exTwoAppBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (exTwoAppBarLayout == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      View legendLayout = rootView.findViewById(id);
      if (legendLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the legend view has been found. Any exception it throws
      // propagates before the remaining lookups run.
      CalendarDayLegendBinding binding_legendLayout = CalendarDayLegendBinding.bind(legendLayout);

      id = R.id.selectedDate;
      TextView selectedDate = (TextView) rootView.findViewById(id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.selectedYear;
      TextView selectedYear = (TextView) rootView.findViewById(id);
      if (selectedYear == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a CoordinatorLayout; any other type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ActivityDateSelectorBinding((CoordinatorLayout) rootView, dateSelectorCalendar,
          dateSelectorToolbar, exTwoAppBarLayout, binding_legendLayout, selectedDate,
          selectedYear);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing selectedDate yields
    // a message ending in ":id/selectedDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
