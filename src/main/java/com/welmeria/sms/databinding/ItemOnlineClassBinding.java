/*
 * Binds an online-class card with a CardView root. It exposes the class section, an expandable
 * description, date and time texts, a play button, a subject chip, a title and an uploader text.
 * inflate creates the tree and delegates to bind. bind checks eight child IDs in order and stops
 * at the first one missing, reporting it by resource name. The finished instance only holds final
 * references.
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

/**
 * Generated class from item_online_class.xml. Contains static utilities to bind views from
 * inflated layouts.
 */
public final class ItemOnlineClassBinding implements ViewBinding {
  /**
   * The view given to bind, stored with its CardView type for getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView classSection;

  @NonNull
  public final ExpandableTextView description;

  @NonNull
  public final TextView onlineClassDate;

  @NonNull
  public final TextView onlineClassTime;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final Chip subjectName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadedBy;

  private ItemOnlineClassBinding(@NonNull CardView rootView, @NonNull TextView classSection,
      @NonNull ExpandableTextView description, @NonNull TextView onlineClassDate,
      @NonNull TextView onlineClassTime, @NonNull MaterialButton playButton,
      @NonNull Chip subjectName, @NonNull TextView title, @NonNull TextView uploadedBy) {
    this.rootView = rootView;
    this.classSection = classSection;
    this.description = description;
    this.onlineClassDate = onlineClassDate;
    this.onlineClassTime = onlineClassTime;
    this.playButton = playButton;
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
  public static ItemOnlineClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters without adding
    // the view. The add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_online_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineClassBinding bind(@NonNull View rootView) {
    int id;
    // Each branch records its ID in id before searching, so a break leaves id on the exact view
    // that was not found.
    missingId: {
      id = com.ezvidhya.sunshine.R.id.classSection;
      TextView classSection = rootView.findViewById(id);
      if (classSection == null) {
        break missingId;
      }

      id = com.ezvidhya.sunshine.R.id.description;
      // The view under this ID must be an ExpandableTextView, because the result of findViewById
      // is cast to the declared type. A plain TextView here throws ClassCastException.
      ExpandableTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.onlineClassDate;
      TextView onlineClassDate = rootView.findViewById(id);
      if (onlineClassDate == null) {
        break missingId;
      }

      id = R.id.onlineClassTime;
      TextView onlineClassTime = rootView.findViewById(id);
      if (onlineClassTime == null) {
        break missingId;
      }

      id = R.id.playButton;
      // playButton and subjectName likewise need MaterialButton and Chip in the layout; a plainer
      // widget under these IDs fails the cast at assignment.
      MaterialButton playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.subjectName;
      Chip subjectName = rootView.findViewById(id);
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

      // Only reached after all eight lookups succeed. The root must be a CardView, or the cast
      // throws before a binding is made.
      return new ItemOnlineClassBinding((CardView) rootView, classSection, description,
          onlineClassDate, onlineClassTime, playButton, subjectName, title, uploadedBy);
    }
    // Resolves the stored int to its resource name. If both playButton and title were missing,
    // only playButton would be named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
