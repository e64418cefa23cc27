/*
 * Binds one day's school schedule row with a RelativeLayout root and nine TextViews. The rows
 * cover the day name, arrival, assembly, class start, break and lunch times, plus a separator.
 * Both inflate overloads call bind. bind resolves the nine IDs in declaration order, fails on the
 * first one absent, and otherwise builds an instance whose references never change.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmeria.sms.R;

/**
 * Generated class from item_school_schedule.xml. Contains static utilities to bind views from
 * inflated layouts.
 */
public final class ItemSchoolScheduleBinding implements ViewBinding {
  /**
   * The root passed to bind, kept as a RelativeLayout for getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arrivalTimeTV;

  @NonNull
  public final TextView classStartTimeTV;

  @NonNull
  public final TextView dayNameTV;

  @NonNull
  public final TextView earlyAssemblyTimeTV;

  @NonNull
  public final TextView lateAssemblyTimeTV;

  @NonNull
  public final TextView lunchBreakEndTimeTV;

  @NonNull
  public final TextView lunchBreakStartTimeTV;

  @NonNull
  public final TextView schoolBreakTimeTV;

  /**
   * Declared as a TextView, so the separator in the layout must be a TextView or a subclass; any
   * other view class under this ID fails the cast in bind.
   */
  @NonNull
  public final TextView separator;

  private ItemSchoolScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView arrivalTimeTV, @NonNull TextView classStartTimeTV,
      @NonNull TextView dayNameTV, @NonNull TextView earlyAssemblyTimeTV,
      @NonNull TextView lateAssemblyTimeTV, @NonNull TextView lunchBreakEndTimeTV,
      @NonNull TextView lunchBreakStartTimeTV, @NonNull TextView schoolBreakTimeTV,
      @NonNull TextView separator) {
    this.rootView = rootView;
    this.arrivalTimeTV = arrivalTimeTV;
    this.classStartTimeTV = classStartTimeTV;
    this.dayNameTV = dayNameTV;
    this.earlyAssemblyTimeTV = earlyAssemblyTimeTV;
    this.lateAssemblyTimeTV = lateAssemblyTimeTV;
    this.lunchBreakEndTimeTV = lunchBreakEndTimeTV;
    this.lunchBreakStartTimeTV = lunchBreakStartTimeTV;
    this.schoolBreakTimeTV = schoolBreakTimeTV;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent only supplies layout parameters, and
    // the explicit add below runs when attachToParent is true, which then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_school_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolScheduleBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search and never after a null result. So if dayNameTV were
    // absent, the third search would break with id equal to R.id.dayNameTV, and the six later
    // searches would not run.
    missingId: {
      id = R.id.arrivalTimeTV;
      TextView arrivalTimeTV = rootView.findViewById(id);
      if (arrivalTimeTV == null) {
        break missingId;
      }

      id = R.id.classStartTimeTV;
      TextView classStartTimeTV = rootView.findViewById(id);
      if (classStartTimeTV == null) {
        break missingId;
      }

      id = R.id.dayNameTV;
      TextView dayNameTV = rootView.findViewById(id);
      if (dayNameTV == null) {
        break missingId;
      }

      id = R.id.earlyAssemblyTimeTV;
      TextView earlyAssemblyTimeTV = rootView.findViewById(id);
      if (earlyAssemblyTimeTV == null) {
        break missingId;
      }

      id = R.id.lateAssemblyTimeTV;
      TextView lateAssemblyTimeTV = rootView.findViewById(id);
      if (lateAssemblyTimeTV == null) {
        break missingId;
      }

      id = R.id.lunchBreakEndTimeTV;
      TextView lunchBreakEndTimeTV = rootView.findViewById(id);
      if (lunchBreakEndTimeTV == null) {
        break missingId;
      }

      id = R.id.lunchBreakStartTimeTV;
      TextView lunchBreakStartTimeTV = rootView.findViewById(id);
      if (lunchBreakStartTimeTV == null) {
        break missingId;
      }

      id = R.id.schoolBreakTimeTV;
      TextView schoolBreakTimeTV = rootView.findViewById(id);
      if (schoolBreakTimeTV == null) {
        break missingId;
      }

      id = R.id.separator;
      // findViewById casts its result to the declared type, so a wrong class here throws
      // ClassCastException rather than reaching the missing-ID path.
      TextView separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // Arguments follow the field order. The cast needs a RelativeLayout root; another root type
      // throws ClassCastException here.
      return new ItemSchoolScheduleBinding((RelativeLayout) rootView, arrivalTimeTV,
          classStartTimeTV, dayNameTV, earlyAssemblyTimeTV, lateAssemblyTimeTV, lunchBreakEndTimeTV,
          lunchBreakStartTimeTV, schoolBreakTimeTV, separator);
    }
    // Reports the resource name of the first missing view as a NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
