/*
 * Binds the selection_class_section layout, a ConstraintLayout with two AutoCompleteTextViews and
 * two TextInputLayouts, to typed final fields. inflate builds the tree and calls bind. bind
 * resolves classAutoComplete, classTIL, sectionAutoComplete and sectionTIL in that order and
 * throws with the resource name of the first missing one.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeria.sms.R;

public final class SelectionClassSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView classAutoComplete;

  @NonNull
  public final TextInputLayout classTIL;

  @NonNull
  public final AutoCompleteTextView sectionAutoComplete;

  @NonNull
  public final TextInputLayout sectionTIL;

  private SelectionClassSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView classAutoComplete, @NonNull TextInputLayout classTIL,
      @NonNull AutoCompleteTextView sectionAutoComplete, @NonNull TextInputLayout sectionTIL) {
    this.rootView = rootView;
    this.classAutoComplete = classAutoComplete;
    this.classTIL = classTIL;
    this.sectionAutoComplete = sectionAutoComplete;
    this.sectionTIL = sectionTIL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionClassSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionClassSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is done once by addView below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.selection_class_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionClassSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup so the message matches the failing view; if only
    // sectionTIL is missing, three lookups succeed and id ends as R.id.sectionTIL.
    missingId: {
      id = R.id.classAutoComplete;
      // The result is cast to AutoCompleteTextView by the assignment; a different view type under
      // this ID throws ClassCastException.
      AutoCompleteTextView classAutoComplete = rootView.findViewById(id);
      if (classAutoComplete == null) {
        break missingId;
      }

      id = R.id.classTIL;
      TextInputLayout classTIL = rootView.findViewById(id);
      if (classTIL == null) {
        break missingId;
      }

      id = R.id.sectionAutoComplete;
      AutoCompleteTextView sectionAutoComplete = rootView.findViewById(id);
      if (sectionAutoComplete == null) {
        break missingId;
      }

      id = R.id.sectionTIL;
      TextInputLayout sectionTIL = rootView.findViewById(id);
      if (sectionTIL == null) {
        break missingId;
      }

      return new SelectionClassSectionBinding((ConstraintLayout) rootView, classAutoComplete,
          classTIL, sectionAutoComplete, sectionTIL);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
