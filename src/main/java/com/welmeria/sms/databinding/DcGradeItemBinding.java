/*
 * Binds a dc_grade_item card holding a CircleImageView and a title TextView. bind checks that both
 * exist and otherwise throws, naming the first missing id. The inflate overloads create the card
 * and optionally attach it before calling bind.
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

import com.welmeria.sms.R;
import com.welmeria.uikit.views.CircleImageView;

public final class DcGradeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView gradeBackgroundImageView;

  @NonNull
  public final TextView gradeTitleTV;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private DcGradeItemBinding(@NonNull CardView rootView,
      @NonNull CircleImageView gradeBackgroundImageView, @NonNull TextView gradeTitleTV) {
    this.rootView = rootView;
    this.gradeBackgroundImageView = gradeBackgroundImageView;
    this.gradeTitleTV = gradeTitleTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DcGradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcGradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because it receives the card through
    // addView after inflation.
    View root = inflater.inflate(R.layout.dc_grade_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcGradeItemBinding bind(@NonNull View rootView) {
    int id;
    // The image view is checked before the title. If both are missing, gradeBackgroundImageView is
    // the one named in the exception.
    missingId: {
      id = R.id.gradeBackgroundImageView;
      CircleImageView gradeBackgroundImageView = rootView.findViewById(id);
      if (gradeBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.gradeTitleTV;
      TextView gradeTitleTV = rootView.findViewById(id);
      if (gradeTitleTV == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a CardView.
      return new DcGradeItemBinding((CardView) rootView, gradeBackgroundImageView, gradeTitleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
