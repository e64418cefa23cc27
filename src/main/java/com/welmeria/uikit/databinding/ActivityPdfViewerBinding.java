/*
 * Binds the PDF view pager and toolbar of the activity_pdf_viewer layout to typed final fields.
 * inflate creates the layout and passes its root to bind, which finds both children by id. bind
 * throws a NullPointerException naming the first child it cannot find, so no binding is returned
 * with an absent view.
 */
package com.welmeria.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.welmeria.uikit.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PDFViewPager pdfViewPager;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPdfViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PDFViewPager pdfViewPager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pdfViewPager = pdfViewPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching is done separately below and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // pdfViewPager is looked up first, so a layout lacking both views reports pdfViewPager in the
    // exception.
    missingId: {
      id = R.id.pdfViewPager;
      PDFViewPager pdfViewPager = (PDFViewPager) rootView.findViewById(id);
      if (pdfViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // A top element that is not a CoordinatorLayout makes this cast throw ClassCastException.
      return new ActivityPdfViewerBinding((CoordinatorLayout) rootView, pdfViewPager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
