/*
 * Binds the book_item layout, a LinearLayout holding one ImageView and six TextViews. bind runs
 * seven lookups in field order and returns the binding only if all succeed; otherwise it throws
 * with the name of the first id not found. inflate gives the same result starting from a
 * LayoutInflater instead of an existing view.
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

/**
 * The root is a LinearLayout rather than a card, so getRoot returns LinearLayout and bind casts to
 * that type.
 */
public final class BookItemBinding implements ViewBinding {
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

  private BookItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookImageIV,
      @NonNull TextView bookPriceTV, @NonNull TextView bookPublisherTV,
      @NonNull TextView bookTitleTV, @NonNull TextView bookWriterTV, @NonNull TextView classNameTV,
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
  public static BookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_item, parent, false);
    // When false, the caller must add getRoot to a container itself, for example by returning it
    // from a list adapter.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches rootView and its descendants. If the layout repeats an id, the lookup
    // resolves to whichever match that search returns first.
    missingId: {
      id = R.id.bookImageIV;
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

      // The constructor arguments follow the same alphabetical order as the lookups above; keep
      // both in step when adding a view.
      return new BookItemBinding((LinearLayout) rootView, bookImageIV, bookPriceTV, bookPublisherTV,
          bookTitleTV, bookWriterTV, classNameTV, subjectNameTV);
    }
    // id here is the first of the seven ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
