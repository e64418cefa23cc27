/*
 * Binds the assignment_section layout, whose ConstraintLayout root holds one header TextView.
 * inflate delegates to bind. bind checks only that header exists and otherwise throws with its
 * resource name.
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

public final class AssignmentSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout headerContainer;

  private AssignmentSectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull ConstraintLayout headerContainer) {
    this.rootView = rootView;
    this.header = header;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignment_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // headerContainer is the root itself, not a child found by id. So headerContainer and
      // getRoot return the same object, and no lookup can fail for it.
      ConstraintLayout headerContainer = (ConstraintLayout) rootView;

      // Because headerContainer was already cast from the same root on the line above, a root that
      // is not a ConstraintLayout fails at that earlier cast first.
      return new AssignmentSectionBinding((ConstraintLayout) rootView, header, headerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
