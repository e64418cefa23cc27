/*
 * Binds the notice_section layout to a header TextView and to headerContainer, which is the
 * ConstraintLayout root itself. bind looks up only the header by ID and throws with its name if it
 * is absent.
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

public final class NoticeSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  /**
   * Holds the same object as getRoot, since bind assigns the root to it without a lookup.
   */
  @NonNull
  public final ConstraintLayout headerContainer;

  private NoticeSectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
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
  public static NoticeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only through addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.notice_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // No ID lookup here: the container is taken to be the root view, so this cast, like the one
      // below, throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout headerContainer = (ConstraintLayout) rootView;

      return new NoticeSectionBinding((ConstraintLayout) rootView, header, headerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
