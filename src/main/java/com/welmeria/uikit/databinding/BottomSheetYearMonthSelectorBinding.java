/*
 * Wraps the year-and-month selector bottom-sheet view tree and gives callers direct references to
 * its six named child views, so each view is looked up once instead of on every use. Both inflate
 * overloads build the tree from R.layout.bottom_sheet_year_month_selector and pass it to bind, and
 * bind can also take a tree inflated elsewhere. bind either fills every field or throws, so a
 * built instance never holds a null view.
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

public final class BottomSheetYearMonthSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private BottomSheetYearMonthSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView monthAutoComplete, @NonNull TextInputLayout monthTIL,
      @NonNull MaterialButton selectBtn, @NonNull TextView titleTV,
      @NonNull AutoCompleteTextView yearAutoComplete, @NonNull TextInputLayout yearTIL) {
    this.rootView = rootView;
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
  public static BottomSheetYearMonthSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetYearMonthSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply layout parameters
    // without adding the view, and the add happens below instead. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_year_month_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetYearMonthSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first absent
    // view and later views go unsearched. If monthTIL is absent, id is R.id.monthTIL and selectBtn
    // onward are skipped.
    missingId: {
      id = R.id.monthAutoComplete;
      AutoCompleteTextView monthAutoComplete = rootView.findViewById(id);
      if (monthAutoComplete == null) {
        break missingId;
      }

      id = R.id.monthTIL;
      TextInputLayout monthTIL = rootView.findViewById(id);
      if (monthTIL == null) {
        break missingId;
      }

      id = R.id.selectBtn;
      MaterialButton selectBtn = rootView.findViewById(id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = rootView.findViewById(id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.yearAutoComplete;
      AutoCompleteTextView yearAutoComplete = rootView.findViewById(id);
      if (yearAutoComplete == null) {
        break missingId;
      }

      id = R.id.yearTIL;
      TextInputLayout yearTIL = rootView.findViewById(id);
      if (yearTIL == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Any other type throws ClassCastException here
      // even after all six children were found.
      return new BottomSheetYearMonthSelectorBinding((ConstraintLayout) rootView, monthAutoComplete,
          monthTIL, selectBtn, titleTV, yearAutoComplete, yearTIL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
