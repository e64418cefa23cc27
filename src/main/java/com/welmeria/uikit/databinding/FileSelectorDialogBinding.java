/*
 * Wraps the file selector dialog layout: a ConstraintLayout root with camera and files containers,
 * a close button, a title and a vertical guideline. Either inflate overload builds the tree from
 * R.layout.file_selector_dialog and passes it to bind. bind resolves five children by ID, reuses
 * the root as container, and throws with the resource name of the first absent child.
 */
package com.welmeria.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.welmeria.uikit.R;

public final class FileSelectorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cameraContainer;

  @NonNull
  public final MaterialButton closeBtn;

  /**
   * Not looked up: container is the root cast in bind, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout filesContainer;

  @NonNull
  public final TextView title;

  /**
   * A Guideline is a ConstraintLayout helper, yet bind still requires it to exist under its ID
   * like any other child.
   */
  @NonNull
  public final Guideline verticalGuideline50;

  private FileSelectorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cameraContainer, @NonNull MaterialButton closeBtn,
      @NonNull ConstraintLayout container, @NonNull LinearLayout filesContainer,
      @NonNull TextView title, @NonNull Guideline verticalGuideline50) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.closeBtn = closeBtn;
    this.container = container;
    this.filesContainer = filesContainer;
    this.title = title;
    this.verticalGuideline50 = verticalGuideline50;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileSelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileSelectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_selector_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileSelectorDialogBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so the code after the labeled block can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.cameraContainer;
      LinearLayout cameraContainer = rootView.findViewById(id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      MaterialButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after cameraContainer and closeBtn were found. If either of those
      // was missing, the missing-ID exception is thrown first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.filesContainer;
      LinearLayout filesContainer = rootView.findViewById(id);
      if (filesContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verticalGuideline50;
      Guideline verticalGuideline50 = rootView.findViewById(id);
      if (verticalGuideline50 == null) {
        break missingId;
      }

      return new FileSelectorDialogBinding((ConstraintLayout) rootView, cameraContainer, closeBtn,
          container, filesContainer, title, verticalGuideline50);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
