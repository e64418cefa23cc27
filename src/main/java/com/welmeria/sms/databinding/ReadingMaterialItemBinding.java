/*
 * Binds the reading_material_item layout, a LinearLayout, to seven typed fields: one ImageView and
 * six TextViews. Creation always passes through bind, which checks the IDs in declaration order.
 * On the first absent ID, bind throws NullPointerException naming it, so a returned instance has
 * every field non-null.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmeria.sms.R;

public final class ReadingMaterialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookImageIV;

  @NonNull
  public final TextView bookPriceTV;

  @NonNull
  public final TextView bookPublisherTV;

  @NonNull
  public final TextView bookTitleTV;

  @NonNull
  public final TextView bookWriterTV;

  @NonNull
  public final TextView classNameTV;

  @NonNull
  public final TextView subjectNameTV;

  private ReadingMaterialItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bookImageIV, @NonNull TextView bookPriceTV,
      @NonNull TextView bookPublisherTV, @NonNull TextView bookTitleTV,
      @NonNull TextView bookWriterTV, @NonNull TextView classNameTV,
      @NonNull TextView subjectNameTV) {
    this.rootView = rootView;
    this.bookImageIV = bookImageIV;
    this.bookPriceTV = bookPriceTV;
    this.bookPublisherTV = bookPublisherTV;
    this.bookTitleTV = bookTitleTV;
    this.bookWriterTV = bookWriterTV;
    this.classNameTV = classNameTV;
    this.subjectNameTV = subjectNameTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadingMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params are not derived from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadingMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater does not add the view; addView below attaches it once
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.reading_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadingMaterialItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one exit, and each sets id first; a layout lacking bookWriterTV passes
    // the first four, sets id to R.id.bookWriterTV and breaks without looking up classNameTV or
    // subjectNameTV.
    missingId: {
      id = R.id.bookImageIV;
      // The assignment casts the generic result to ImageView; a view with this ID of another type
      // throws ClassCastException.
      ImageView bookImageIV = rootView.findViewById(id);
      if (bookImageIV == null) {
        break missingId;
      }

      id = R.id.bookPriceTV;
      TextView bookPriceTV = rootView.findViewById(id);
      if (bookPriceTV == null) {
        break missingId;
      }

      id = R.id.bookPublisherTV;
      TextView bookPublisherTV = rootView.findViewById(id);
      if (bookPublisherTV == null) {
        break missingId;
      }

      id = R.id.bookTitleTV;
      TextView bookTitleTV = rootView.findViewById(id);
      if (bookTitleTV == null) {
        break missingId;
      }

      id = R.id.bookWriterTV;
      TextView bookWriterTV = rootView.findViewById(id);
      if (bookWriterTV == null) {
        break missingId;
      }

      id = R.id.classNameTV;
      TextView classNameTV = rootView.findViewById(id);
      if (classNameTV == null) {
        break missingId;
      }

      id = R.id.subjectNameTV;
      TextView subjectNameTV = rootView.findViewById(id);
      if (subjectNameTV == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast expects a LinearLayout root and throws ClassCastException
      // otherwise.
      return new ReadingMaterialItemBinding((LinearLayout) rootView, bookImageIV, bookPriceTV,
          bookPublisherTV, bookTitleTV, bookWriterTV, classNameTV, subjectNameTV);
    }
    // Only a break reaches here, so id names the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
