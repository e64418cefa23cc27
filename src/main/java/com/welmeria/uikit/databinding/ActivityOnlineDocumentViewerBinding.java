/*
 * Binds the error view, toolbar and web view of the activity_online_document_viewer layout to
 * typed final fields. A caller either inflates the layout through inflate or passes an already
 * inflated view to bind, and both paths end in bind. bind returns an instance only if all three
 * lookups succeed.
 */
package com.welmeria.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.welmeria.uikit.R;
import com.welmeria.uikit.views.ErrorView;

public final class ActivityOnlineDocumentViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private ActivityOnlineDocumentViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ErrorView errorView, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineDocumentViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineDocumentViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to build the root's layout params.
    // The manual addView below attaches it, and that call requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_online_document_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineDocumentViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order errorView, toolbar, webView decides which id the exception reports when several
    // views are missing at once.
    missingId: {
      id = R.id.errorView;
      // findViewById searches rootView and its descendants. If the view with this id is not an
      // ErrorView, the cast throws ClassCastException rather than reporting it as missing.
      ErrorView errorView = (ErrorView) rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityOnlineDocumentViewerBinding((CoordinatorLayout) rootView, errorView,
          toolbar, webView);
    }
    // The message carries the resource name of the id that failed, in "package:id/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
