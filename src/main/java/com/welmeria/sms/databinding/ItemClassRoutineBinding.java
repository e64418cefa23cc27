/*
 * Binds an item_class_routine row whose FrameLayout root holds six TextViews for class and subject
 * details, plus a RelativeLayout and two LinearLayouts named from and to. Callers either inflate
 * the layout, which passes straight to bind, or bind an existing root. bind resolves the nine ids
 * in alphabetical order and builds the holder only if every one is present, so no field is ever
 * null. The first absent id ends the search and is named in the thrown NullPointerException.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmeria.sms.R;

public final class ItemClassRoutineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView classEndTV;

  @NonNull
  public final TextView classNameTV;

  @NonNull
  public final TextView classPeriodTV;

  @NonNull
  public final TextView classStartTV;

  /**
   * Exposed as a RelativeLayout, so the layout must use that class or a subclass for this id.
   */
  @NonNull
  public final RelativeLayout classTimeContainer;

  /**
   * from and to are LinearLayout containers, not text views; the view with each id must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout from;

  @NonNull
  public final TextView subjectNameTV;

  @NonNull
  public final TextView teacherNameTV;

  @NonNull
  public final LinearLayout to;

  private ItemClassRoutineBinding(@NonNull FrameLayout rootView, @NonNull TextView classEndTV,
      @NonNull TextView classNameTV, @NonNull TextView classPeriodTV,
      @NonNull TextView classStartTV, @NonNull RelativeLayout classTimeContainer,
      @NonNull LinearLayout from, @NonNull TextView subjectNameTV,
      @NonNull TextView teacherNameTV, @NonNull LinearLayout to) {
    this.rootView = rootView;
    this.classEndTV = classEndTV;
    this.classNameTV = classNameTV;
    this.classPeriodTV = classPeriodTV;
    this.classStartTV = classStartTV;
    this.classTimeContainer = classTimeContainer;
    this.from = from;
    this.subjectNameTV = subjectNameTV;
    this.teacherNameTV = teacherNameTV;
    this.to = to;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassRoutineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent-derived layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassRoutineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Passing false to the inflater keeps the FrameLayout
    // root as the returned view, and it is attached below only on request, with parent then
    // required to be non-null.
    View root = inflater.inflate(R.layout.item_class_routine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassRoutineBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.classEndTV;
      TextView classEndTV = rootView.findViewById(id);
      if (classEndTV == null) {
        break missingId;
      }

      id = R.id.classNameTV;
      TextView classNameTV = rootView.findViewById(id);
      if (classNameTV == null) {
        break missingId;
      }

      id = R.id.classPeriodTV;
      TextView classPeriodTV = rootView.findViewById(id);
      if (classPeriodTV == null) {
        break missingId;
      }

      id = R.id.classStartTV;
      TextView classStartTV = rootView.findViewById(id);
      if (classStartTV == null) {
        break missingId;
      }

      id = R.id.classTimeContainer;
      RelativeLayout classTimeContainer = rootView.findViewById(id);
      if (classTimeContainer == null) {
        break missingId;
      }

      id = R.id.from;
      LinearLayout from = rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = R.id.subjectNameTV;
      TextView subjectNameTV = rootView.findViewById(id);
      if (subjectNameTV == null) {
        break missingId;
      }

      id = R.id.teacherNameTV;
      TextView teacherNameTV = rootView.findViewById(id);
      if (teacherNameTV == null) {
        break missingId;
      }

      id = R.id.to;
      LinearLayout to = rootView.findViewById(id);
      if (to == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root cast requires a FrameLayout.
      return new ItemClassRoutineBinding((FrameLayout) rootView, classEndTV, classNameTV,
          classPeriodTV, classStartTV, classTimeContainer, from, subjectNameTV, teacherNameTV, to);
    }
    // With from, subjectNameTV and to all absent, the block breaks at the sixth lookup and the
    // message names from, since later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
