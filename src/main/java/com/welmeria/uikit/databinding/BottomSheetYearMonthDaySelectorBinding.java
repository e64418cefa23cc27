/*
 * Binds the views of the bottom_sheet_year_month_day_selector layout to typed final fields. These
 * are three AutoCompleteTextView fields, three TextInputLayout fields, a title, an error text and
 * a select button. inflate builds the layout and passes its root to bind. bind can also take a
 * view inflated elsewhere. bind looks up each child by id and either returns a binding in which
 * every field is set, or throws a NullPointerException naming the first id it could not find.
 */
package com.welmeria.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeria.uikit.R;

public final class BottomSheetYearMonthDaySelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateError;

  @NonNull
  public final AutoCompleteTextView dayAutoComplete;

  @NonNull
  public final TextInputLayout dayTIL;

  @NonNull
  public final AutoCompleteTextView monthAutoComplete;

  @NonNull
  public final TextInputLayout monthTIL;

  @NonNull
  public final MaterialButton selectBtn;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final AutoCompleteTextView yearAutoComplete;

  @NonNull
  public final TextInputLayout yearTIL;

  /**
   * Several parameters share a type: the three AutoCompleteTextView fields, the three
   * TextInputLayout fields, and dateError with titleTV. An argument swap in bind's call would
   * compile and silently bind, for example, the month field to the day slot, so the order must
   * match this signature.
   */
  private BottomSheetYearMonthDaySelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateError, @NonNull AutoCompleteTextView dayAutoComplete,
      @NonNull TextInputLayout dayTIL, @NonNull AutoCompleteTextView monthAutoComplete,
      @NonNull TextInputLayout monthTIL, @NonNull MaterialButton selectBtn,
      @NonNull TextView titleTV, @NonNull AutoCompleteTextView yearAutoComplete,
      @NonNull TextInputLayout yearTIL) {
    this.rootView = rootView;
    this.dateError = dateError;
    this.dayAutoComplete = dayAutoComplete;
    this.dayTIL = dayTIL;
    this.monthAutoComplete = monthAutoComplete;
    this.monthTIL = monthTIL;
    this.selectBtn = selectBtn;
    this.titleTV = titleTV;
    this.yearAutoComplete = yearAutoComplete;
    this.yearTIL = yearTIL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetYearMonthDaySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetYearMonthDaySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root. The attach follows separately and
    // dereferences parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_year_month_day_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetYearMonthDaySelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order dateError, dayAutoComplete, dayTIL, monthAutoComplete, monthTIL,
    // selectBtn, titleTV, yearAutoComplete, yearTIL. When several views are missing, only the
    // first in this order appears in the message; missing dayTIL and yearTIL yields dayTIL.
    missingId: {
      id = R.id.dateError;
      TextView dateError = (TextView) rootView.findViewById(id);
      if (dateError == null) {
        break missingId;
      }

      id = R.id.dayAutoComplete;
      // findViewById searches the root and its descendants. A view with this id that is not an
      // AutoCompleteTextView makes the cast throw ClassCastException instead of taking the
      // missing-view path.
      AutoCompleteTextView dayAutoComplete = (AutoCompleteTextView) rootView.findViewById(id);
      if (dayAutoComplete == null) {
        break missingId;
      }

      id = R.id.dayTIL;
      TextInputLayout dayTIL = (TextInputLayout) rootView.findViewById(id);
      if (dayTIL == null) {
        break missingId;
      }

      id = R.id.monthAutoComplete;
      AutoCompleteTextView monthAutoComplete = (AutoCompleteTextView) rootView.findViewById(id);
      if (monthAutoComplete == null) {
        break missingId;
      }

      id = R.id.monthTIL;
      TextInputLayout monthTIL = (TextInputLayout) rootView.findViewById(id);
      if (monthTIL == null) {
        break missingId;
      }

      id = R.id.selectBtn;
      // This cast needs a MaterialButton; a plain Button with this id fails with
      // ClassCastException.
      MaterialButton selectBtn = (MaterialButton) rootView.findViewById(id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = (TextView) rootView.findViewById(id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.yearAutoComplete;
      AutoCompleteTextView yearAutoComplete = (AutoCompleteTextView) rootView.findViewById(id);
      if (yearAutoComplete == null) {
        break missingId;
      }

      id = R.id.yearTIL;
      TextInputLayout yearTIL = (TextInputLayout) rootView.findViewById(id);
      if (yearTIL == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout top element. The arguments follow the
      // constructor's order exactly.
      return new BottomSheetYearMonthDaySelectorBinding((ConstraintLayout) rootView, dateError,
          dayAutoComplete, dayTIL, monthAutoComplete, monthTIL, selectBtn, titleTV,
          yearAutoComplete, yearTIL);
    }
    // getResourceName gives the "package:id/entry" name of the failed id, which the message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
