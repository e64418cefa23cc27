/*
 * Binds the item_virtual_class layout, whose root is a CardView, to seven typed fields: text
 * views, an ExpandableTextView, a MaterialButton and a Chip. Inflating goes through bind, which
 * resolves the children by ID one after another. bind stops at the first absent child and throws
 * with its resource name; otherwise every field is non-null and fixed for the life of the
 * instance.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.welmeria.sms.R;
import com.welmeria.uikit.views.ExpandableTextView;

public final class ItemVirtualClassBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView classSection;

  @NonNull
  public final ExpandableTextView description;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final Chip subjectName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadedBy;

  @NonNull
  public final TextView virtualClassTime;

  private ItemVirtualClassBinding(@NonNull CardView rootView, @NonNull TextView classSection,
      @NonNull ExpandableTextView description, @NonNull MaterialButton playButton,
      @NonNull Chip subjectName, @NonNull TextView title, @NonNull TextView uploadedBy,
      @NonNull TextView virtualClassTime) {
    this.rootView = rootView;
    this.classSection = classSection;
    this.description = description;
    this.playButton = playButton;
    this.subjectName = subjectName;
    this.title = title;
    this.uploadedBy = uploadedBy;
    this.virtualClassTime = virtualClassTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVirtualClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach give a detached root whose layout params are not set from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVirtualClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params for it without
    // adding the view, so attaching happens once, in addView below.
    View root = inflater.inflate(R.layout.item_virtual_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVirtualClassBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and each one overwrites id first, so after a break id names
    // the first missing view; a layout lacking both playButton and title reports playButton, since
    // the search stops before title.
    missingId: {
      id = R.id.classSection;
      TextView classSection = rootView.findViewById(id);
      if (classSection == null) {
        break missingId;
      }

      id = R.id.description;
      // findViewById is generic, so the result is cast to ExpandableTextView by the assignment; a
      // view with this ID of another type throws ClassCastException.
      ExpandableTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.playButton;
      MaterialButton playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.subjectName;
      Chip subjectName = rootView.findViewById(id);
      if (subjectName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uploadedBy;
      TextView uploadedBy = rootView.findViewById(id);
      if (uploadedBy == null) {
        break missingId;
      }

      id = R.id.virtualClassTime;
      TextView virtualClassTime = rootView.findViewById(id);
      if (virtualClassTime == null) {
        break missingId;
      }

      return new ItemVirtualClassBinding((CardView) rootView, classSection, description, playButton,
          subjectName, title, uploadedBy, virtualClassTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
