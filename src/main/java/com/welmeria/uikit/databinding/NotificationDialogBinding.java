/*
 * Wraps the notification dialog layout, a CardView root holding a title, message, time row, image,
 * file link row, two extra text fields, dividers, a close button and a scroll container. Both
 * inflate overloads build the tree from R.layout.notification_dialog and pass it to bind. bind
 * resolves fourteen children by ID in a fixed order, reuses the root as rootContainer, and throws
 * with the resource name of the first absent child. Fields are final and set once in the private
 * constructor.
 */
package com.welmeria.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.welmeria.uikit.R;
import com.welmeria.uikit.views.MaxHeightScrollView;

public final class NotificationDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View, so whatever view class carries this ID is accepted. Typed fields such as
   * dialogCloseBtn instead throw ClassCastException in bind if the view under their ID is of
   * another class.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final MaterialButton dialogCloseBtn;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogMessageTV;

  @NonNull
  public final TextView dialogTimeTV;

  @NonNull
  public final TextView dialogTitleTV;

  @NonNull
  public final View dialogTitleUnderline;

  @NonNull
  public final TextView extraField;

  @NonNull
  public final TextView extraField1;

  @NonNull
  public final LinearLayout fileLinkLyt;

  @NonNull
  public final TextView fileLinkTV;

  @NonNull
  public final TextView linkLabel;

  /**
   * Not looked up by ID: bind casts the root into this field, so it and getRoot() return the same
   * CardView.
   */
  @NonNull
  public final CardView rootContainer;

  /**
   * Declared as MaxHeightScrollView, so the view under scrollContainer must be that class or a
   * subclass of it.
   */
  @NonNull
  public final MaxHeightScrollView scrollContainer;

  @NonNull
  public final ImageView timeIV;

  /**
   * Parameters follow the order in which bind passes its locals. Adjacent same-typed ones such as
   * extraField and extraField1 would still compile if swapped, so the call and the signature must
   * change together.
   */
  private NotificationDialogBinding(@NonNull CardView rootView, @NonNull View bottomDivider,
      @NonNull MaterialButton dialogCloseBtn, @NonNull ImageView dialogImage,
      @NonNull TextView dialogMessageTV, @NonNull TextView dialogTimeTV,
      @NonNull TextView dialogTitleTV, @NonNull View dialogTitleUnderline,
      @NonNull TextView extraField, @NonNull TextView extraField1,
      @NonNull LinearLayout fileLinkLyt, @NonNull TextView fileLinkTV, @NonNull TextView linkLabel,
      @NonNull CardView rootContainer, @NonNull MaxHeightScrollView scrollContainer,
      @NonNull ImageView timeIV) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.dialogCloseBtn = dialogCloseBtn;
    this.dialogImage = dialogImage;
    this.dialogMessageTV = dialogMessageTV;
    this.dialogTimeTV = dialogTimeTV;
    this.dialogTitleTV = dialogTitleTV;
    this.dialogTitleUnderline = dialogTitleUnderline;
    this.extraField = extraField;
    this.extraField1 = extraField1;
    this.fileLinkLyt = fileLinkLyt;
    this.fileLinkTV = fileLinkTV;
    this.linkLabel = linkLabel;
    this.rootContainer = rootContainer;
    this.scrollContainer = scrollContainer;
    this.timeIV = timeIV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets parent shape the layout parameters. The explicit
    // addView below attaches only when asked, and it throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its search, so a break carries the failing ID out of the
    // block. For example, if fileLinkTV is absent, the ten views before it are found, id becomes
    // R.id.fileLinkTV, and linkLabel, scrollContainer and timeIV are never searched.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.dialogCloseBtn;
      MaterialButton dialogCloseBtn = rootView.findViewById(id);
      if (dialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialogImage;
      ImageView dialogImage = rootView.findViewById(id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialogMessageTV;
      TextView dialogMessageTV = rootView.findViewById(id);
      if (dialogMessageTV == null) {
        break missingId;
      }

      id = R.id.dialogTimeTV;
      TextView dialogTimeTV = rootView.findViewById(id);
      if (dialogTimeTV == null) {
        break missingId;
      }

      id = R.id.dialogTitleTV;
      TextView dialogTitleTV = rootView.findViewById(id);
      if (dialogTitleTV == null) {
        break missingId;
      }

      id = R.id.dialogTitleUnderline;
      View dialogTitleUnderline = rootView.findViewById(id);
      if (dialogTitleUnderline == null) {
        break missingId;
      }

      id = R.id.extraField;
      TextView extraField = rootView.findViewById(id);
      if (extraField == null) {
        break missingId;
      }

      id = R.id.extraField1;
      TextView extraField1 = rootView.findViewById(id);
      if (extraField1 == null) {
        break missingId;
      }

      id = R.id.fileLinkLyt;
      LinearLayout fileLinkLyt = rootView.findViewById(id);
      if (fileLinkLyt == null) {
        break missingId;
      }

      id = R.id.fileLinkTV;
      TextView fileLinkTV = rootView.findViewById(id);
      if (fileLinkTV == null) {
        break missingId;
      }

      id = R.id.linkLabel;
      TextView linkLabel = rootView.findViewById(id);
      if (linkLabel == null) {
        break missingId;
      }

      // This cast sits between the linkLabel and scrollContainer lookups, so a root that is not a
      // CardView throws ClassCastException only after the first twelve lookups succeed.
      CardView rootContainer = (CardView) rootView;

      id = R.id.scrollContainer;
      MaxHeightScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.timeIV;
      ImageView timeIV = rootView.findViewById(id);
      if (timeIV == null) {
        break missingId;
      }

      return new NotificationDialogBinding((CardView) rootView, bottomDivider, dialogCloseBtn,
          dialogImage, dialogMessageTV, dialogTimeTV, dialogTitleTV, dialogTitleUnderline,
          extraField, extraField1, fileLinkLyt, fileLinkTV, linkLabel, rootContainer, scrollContainer,
          timeIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
