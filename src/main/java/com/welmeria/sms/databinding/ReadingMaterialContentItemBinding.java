/*
 * Holds typed references for the reading_material_content_item layout: a ConstraintLayout root
 * with a title and two MaterialButtons. inflate creates the tree and calls bind. bind resolves
 * downloadButton, title and viewButton in that order and throws with the first missing one's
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

import com.google.android.material.button.MaterialButton;
import com.welmeria.sms.R;

public final class ReadingMaterialContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton viewButton;

  private ReadingMaterialContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton downloadButton, @NonNull TextView title,
      @NonNull MaterialButton viewButton) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.title = title;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadingMaterialContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadingMaterialContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only; addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.reading_material_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadingMaterialContentItemBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so if title is missing the break leaves id at R.id.title
    // and viewButton is never looked up.
    missingId: {
      id = R.id.downloadButton;
      MaterialButton downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewButton;
      MaterialButton viewButton = rootView.findViewById(id);
      if (viewButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ReadingMaterialContentItemBinding((ConstraintLayout) rootView, downloadButton,
          title, viewButton);
    }
    // The message names the missing view by its resource name rather than its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
