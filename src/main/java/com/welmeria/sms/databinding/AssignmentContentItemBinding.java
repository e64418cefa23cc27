/*
 * Binds one assignment content item, a FrameLayout root with five required child views, to final
 * fields. inflate builds the item from assignment_content_item and passes its root to bind. All
 * five ids come from this app's R class and are looked up in order, and the first absent one is
 * reported in a NullPointerException.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmeria.sms.R;
import com.welmeria.uikit.views.FontAwesome;

public final class AssignmentContentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontAwesome downloadIcon;

  @NonNull
  public final FontAwesome icon;

  @NonNull
  public final TextView identifierLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FontAwesome removeIcon;

  private AssignmentContentItemBinding(@NonNull FrameLayout rootView,
      @NonNull FontAwesome downloadIcon, @NonNull FontAwesome icon,
      @NonNull TextView identifierLabel, @NonNull ProgressBar progressBar,
      @NonNull FontAwesome removeIcon) {
    this.rootView = rootView;
    this.downloadIcon = downloadIcon;
    this.icon = icon;
    this.identifierLabel = identifierLabel;
    this.progressBar = progressBar;
    this.removeIcon = removeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the item layout params from that parent without
    // adding it; with attachToParent true the item is added by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.assignment_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentContentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed null check breaks out to the throw, leaving id on the view that was missing; for
    // example, it names removeIcon if the first four views were found.
    missingId: {
      id = R.id.downloadIcon;
      FontAwesome downloadIcon = rootView.findViewById(id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      FontAwesome icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.identifierLabel;
      TextView identifierLabel = rootView.findViewById(id);
      if (identifierLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.removeIcon;
      FontAwesome removeIcon = rootView.findViewById(id);
      if (removeIcon == null) {
        break missingId;
      }

      // The cast requires the item layout's root element to be a FrameLayout.
      return new AssignmentContentItemBinding((FrameLayout) rootView, downloadIcon, icon,
          identifierLabel, progressBar, removeIcon);
    }
    // Resolves the failed id to its package:id/entry name, and only on this error path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
