/*
 * Wraps the calendar day cell, whose layout root is itself a TextView, so bind needs no child
 * lookup and cannot fail on a missing ID.
 */
package com.welmeria.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmeria.uikit.R;

public final class DateSelectorCalendarDayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView exTwoDayText;

  private DateSelectorCalendarDayBinding(@NonNull TextView rootView,
      @NonNull TextView exTwoDayText) {
    this.rootView = rootView;
    this.exTwoDayText = exTwoDayText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DateSelectorCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateSelectorCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_selector_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateSelectorCalendarDayBinding bind(@NonNull View rootView) {
    // This is the only check in bind: a null root throws NullPointerException naming rootView
    // rather than failing on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // exTwoDayText is the root, so it and getRoot() return one view. A root of any other type
    // throws ClassCastException.
    TextView exTwoDayText = (TextView) rootView;

    return new DateSelectorCalendarDayBinding((TextView) rootView, exTwoDayText);
  }
}
