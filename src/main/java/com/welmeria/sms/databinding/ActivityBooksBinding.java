/*
 * Binds the activity_books screen: a CoordinatorLayout root with an error view, a list, a
 * swipe-to-refresh container and a toolbar. inflate creates the layout and calls bind, which looks
 * up the four views in a fixed order. bind stops at the first one that is missing and reports its
 * id, so the returned binding always has all four fields set.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.welmeria.sms.R;
import com.welmeria.uikit.views.ErrorView;

public final class ActivityBooksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBooksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ErrorView errorView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent. The parent is passed with false so the
    // root gets matching layout params while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.activity_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBooksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block to the error code below it; the return
    // inside the block runs only when all four views are found.
    missingId: {
      // All four IDs come from the com.ezvidhya.sunshine R class, not from com.welmeria.sms.R, which
      // is used for the layout.
      id = com.ezvidhya.sunshine.R.id.errorView;
      ErrorView errorView = (ErrorView) rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      // The order of the lookups decides which id is reported when several are missing, since only
      // the first failure is seen.
      id = com.ezvidhya.sunshine.R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so the layout's root must be of that type.
      return new ActivityBooksBinding((CoordinatorLayout) rootView, errorView, recyclerView,
          swipeToRefresh, toolbar);
    }
    // Example: if the layout lacks swipeToRefresh, the first two lookups succeed, id is left at
    // swipeToRefresh's id, and the message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
