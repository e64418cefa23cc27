/*
 * Gives typed access to the eighteen child views of the reading material creation screen, so
 * activity code never calls findViewById for them. The inflate overloads build the view tree from
 * activity_reading_material_create and pass its root to bind. bind checks each required id in a
 * fixed order and stops at the first one that is absent. A missing view ends in a
 * NullPointerException that names the resource, so removing or renaming one of these ids in the
 * layout fails when the screen is built rather than at first use.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeria.sms.R;
import com.welmeria.uikit.views.ErrorView;
import com.welmeria.uikit.views.FontAwesome;

public final class ActivityReadingMaterialCreateBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and handed out only through getRoot, so callers
   * display or attach the whole tree through that method.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout addFile;

  @NonNull
  public final FrameLayout classSectionContainer;

  @NonNull
  public final TextView contentLabel;

  @NonNull
  public final MaterialButton createReadingMaterialBtn;

  @NonNull
  public final View curveDesign;

  @NonNull
  public final TextInputEditText edtLink;

  @NonNull
  public final TextInputEditText edtTitle;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final NestedScrollView fileContentContainer;

  @NonNull
  public final RecyclerView fileContentRecyclerView;

  @NonNull
  public final FrameLayout formContainer;

  @NonNull
  public final FontAwesome icon;

  @NonNull
  public final TextInputLayout linkTIL;

  @NonNull
  public final AutoCompleteTextView subjectAutoComplete;

  @NonNull
  public final TextInputLayout subjectTIL;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextInputLayout titleTIL;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; that
   * is what lets the NonNull annotations on the public fields hold.
   */
  private ActivityReadingMaterialCreateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout addFile, @NonNull FrameLayout classSectionContainer,
      @NonNull TextView contentLabel, @NonNull MaterialButton createReadingMaterialBtn,
      @NonNull View curveDesign, @NonNull TextInputEditText edtLink,
      @NonNull TextInputEditText edtTitle, @NonNull ErrorView errorView,
      @NonNull NestedScrollView fileContentContainer,
      @NonNull RecyclerView fileContentRecyclerView, @NonNull FrameLayout formContainer,
      @NonNull FontAwesome icon, @NonNull TextInputLayout linkTIL,
      @NonNull AutoCompleteTextView subjectAutoComplete, @NonNull TextInputLayout subjectTIL,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextInputLayout titleTIL,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addFile = addFile;
    this.classSectionContainer = classSectionContainer;
    this.contentLabel = contentLabel;
    this.createReadingMaterialBtn = createReadingMaterialBtn;
    this.curveDesign = curveDesign;
    this.edtLink = edtLink;
    this.edtTitle = edtTitle;
    this.errorView = errorView;
    this.fileContentContainer = fileContentContainer;
    this.fileContentRecyclerView = fileContentRecyclerView;
    this.formContainer = formContainer;
    this.icon = icon;
    this.linkTIL = linkTIL;
    this.subjectAutoComplete = subjectAutoComplete;
    this.subjectTIL = subjectTIL;
    this.swipeToRefresh = swipeToRefresh;
    this.titleTIL = titleTIL;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view bind was given, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityReadingMaterialCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the returned root gets no layout
    // params from a container until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadingMaterialCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true, so LayoutInflater returns the
    // layout's own root, which bind needs, rather than parent; a non-null parent still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.activity_reading_material_create, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadingMaterialCreateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, and the code after the block can report it.
    int id;
    // Every failed lookup breaks out of this block to the throw below, and only a run in which all
    // lookups succeed reaches the return inside it. Only the first missing id in this order is
    // ever reported, even if several are absent.
    missingId: {
      // Some ids come from com.ezvidhya.sunshine.R and others from com.welmeria.sms.R; both must
      // resolve to views inside this layout for bind to succeed.
      id = com.ezvidhya.sunshine.R.id.addFile;
      FrameLayout addFile = rootView.findViewById(id);
      if (addFile == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.classSectionContainer;
      FrameLayout classSectionContainer = rootView.findViewById(id);
      if (classSectionContainer == null) {
        break missingId;
      }

      id = R.id.contentLabel;
      TextView contentLabel = rootView.findViewById(id);
      if (contentLabel == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.createReadingMaterialBtn;
      MaterialButton createReadingMaterialBtn = rootView.findViewById(id);
      if (createReadingMaterialBtn == null) {
        break missingId;
      }

      id = R.id.curveDesign;
      View curveDesign = rootView.findViewById(id);
      if (curveDesign == null) {
        break missingId;
      }

      id = R.id.edtLink;
      TextInputEditText edtLink = rootView.findViewById(id);
      if (edtLink == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.edtTitle;
      TextInputEditText edtTitle = rootView.findViewById(id);
      if (edtTitle == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.errorView;
      ErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fileContentContainer;
      NestedScrollView fileContentContainer = rootView.findViewById(id);
      if (fileContentContainer == null) {
        break missingId;
      }

      id = R.id.fileContentRecyclerView;
      RecyclerView fileContentRecyclerView = rootView.findViewById(id);
      if (fileContentRecyclerView == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.formContainer;
      FrameLayout formContainer = rootView.findViewById(id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      FontAwesome icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.linkTIL;
      TextInputLayout linkTIL = rootView.findViewById(id);
      if (linkTIL == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.subjectAutoComplete;
      AutoCompleteTextView subjectAutoComplete = rootView.findViewById(id);
      if (subjectAutoComplete == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.subjectTIL;
      TextInputLayout subjectTIL = rootView.findViewById(id);
      if (subjectTIL == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.titleTIL;
      TextInputLayout titleTIL = rootView.findViewById(id);
      if (titleTIL == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CoordinatorLayout; given a root of another
      // type, bind would throw ClassCastException here, after every child lookup has already
      // succeeded.
      return new ActivityReadingMaterialCreateBinding((CoordinatorLayout) rootView, addFile,
          classSectionContainer, contentLabel, createReadingMaterialBtn, curveDesign, edtLink,
          edtTitle, errorView, fileContentContainer, fileContentRecyclerView, formContainer, icon,
          linkTIL, subjectAutoComplete, subjectTIL, swipeToRefresh, titleTIL, toolbar);
    }
    // Runs only on failure and turns the numeric id into its full package:type/entry resource
    // name; for a missing toolbar the message is Missing required view with ID: followed by the
    // package name and :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
