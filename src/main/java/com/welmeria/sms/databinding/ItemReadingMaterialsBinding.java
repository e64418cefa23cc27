/*
 * Binds a reading-material card with a CardView root. It exposes a contents LinearLayout plus
 * description, subject, title and uploader texts. Both inflate overloads create the tree and pass
 * it to bind. bind finds the five children in a fixed order and either builds the binding or
 * throws, naming the first missing ID.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.welmeria.sms.R;

/**
 * Generated class from item_reading_materials.xml. Contains static utilities to bind views from
 * inflated layouts.
 */
public final class ItemReadingMaterialsBinding implements ViewBinding {
  /**
   * The view passed to bind, kept with its CardView type for getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A LinearLayout rather than a text view, so the layout must declare a LinearLayout or a
   * subclass under this ID.
   */
  @NonNull
  public final LinearLayout contents;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final TextView subjectName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadedBy;

  private ItemReadingMaterialsBinding(@NonNull CardView rootView, @NonNull LinearLayout contents,
      @NonNull TextView descriptionTV, @NonNull TextView subjectName, @NonNull TextView title,
      @NonNull TextView uploadedBy) {
    this.rootView = rootView;
    this.contents = contents;
    this.descriptionTV = descriptionTV;
    this.subjectName = subjectName;
    this.title = title;
    this.uploadedBy = uploadedBy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadingMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadingMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. When requested, the view is added separately below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_reading_materials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadingMaterialsBinding bind(@NonNull View rootView) {
    int id;
    // A failed search breaks out with id still holding the ID searched for. For example, a missing
    // subjectName leaves id at R.id.subjectName, and title and uploadedBy are never looked up.
    missingId: {
      id = R.id.contents;
      LinearLayout contents = rootView.findViewById(id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = rootView.findViewById(id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.subjectName;
      TextView subjectName = rootView.findViewById(id);
      if (subjectName == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.uploadedBy;
      TextView uploadedBy = rootView.findViewById(id);
      if (uploadedBy == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The cast requires a CardView root, or
      // ClassCastException is thrown.
      return new ItemReadingMaterialsBinding((CardView) rootView, contents, descriptionTV,
          subjectName, title, uploadedBy);
    }
    // The message holds the full resource name of the single view that stopped the checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
