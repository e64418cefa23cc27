/*
 * Holds the views of the activity_online_admission form as final fields. inflate hands the
 * inflated root to bind, which looks up all twenty-two views by id in field order and throws at
 * the first one missing. A constructed binding therefore has no null field. The constructor is
 * private, so bind is the only way to get a binding.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeria.sms.R;
import com.welmeria.uikit.views.ErrorView;

/**
 * Binding for activity_online_admission: the admission form of OnlineAdmissionActivity.
 */
public final class ActivityOnlineAdmissionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout addressTIL;

  /**
   * The consent checkbox and chkConfirmInformationError are separate views; this binding does not
   * link them in any way.
   */
  @NonNull
  public final CheckBox chkConfirmInformation;

  @NonNull
  public final TextView chkConfirmInformationError;

  @NonNull
  public final TextInputLayout dobTIL;

  /**
   * edtDob is the only text field bound directly. The other inputs are reachable here only through
   * their TextInputLayout fields.
   */
  @NonNull
  public final TextInputEditText edtDob;

  @NonNull
  public final TextInputLayout emailAddressTIL;

  @NonNull
  public final ErrorView errorView;

  /**
   * female, male and other are bound as separate fields in addition to genderGroup.
   */
  @NonNull
  public final RadioButton female;

  @NonNull
  public final TextInputLayout firstNameTIL;

  @NonNull
  public final FrameLayout formContainer;

  /**
   * genderError is a plain TextView separate from the radio group, and like every field here it
   * must exist in the layout.
   */
  @NonNull
  public final TextView genderError;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final TextInputLayout guardianNameTIL;

  @NonNull
  public final TextInputLayout lastNameTIL;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final RadioButton other;

  @NonNull
  public final TextInputLayout phoneNumberTIL;

  /**
   * The class picker's text view is bound separately from preferredClassTIL, so it can be reached
   * without going through that layout.
   */
  @NonNull
  public final AutoCompleteTextView preferredClassAutoComplete;

  @NonNull
  public final TextInputLayout preferredClassTIL;

  @NonNull
  public final TextInputLayout previousSchoolNameTIL;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the field order, and bind passes its views in the same order, so adding a
   * view means changing both.
   */
  private ActivityOnlineAdmissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout addressTIL, @NonNull CheckBox chkConfirmInformation,
      @NonNull TextView chkConfirmInformationError, @NonNull TextInputLayout dobTIL,
      @NonNull TextInputEditText edtDob, @NonNull TextInputLayout emailAddressTIL,
      @NonNull ErrorView errorView, @NonNull RadioButton female,
      @NonNull TextInputLayout firstNameTIL, @NonNull FrameLayout formContainer,
      @NonNull TextView genderError, @NonNull RadioGroup genderGroup,
      @NonNull TextInputLayout guardianNameTIL, @NonNull TextInputLayout lastNameTIL,
      @NonNull RadioButton male, @NonNull RadioButton other,
      @NonNull TextInputLayout phoneNumberTIL,
      @NonNull AutoCompleteTextView preferredClassAutoComplete,
      @NonNull TextInputLayout preferredClassTIL, @NonNull TextInputLayout previousSchoolNameTIL,
      @NonNull MaterialButton submitButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addressTIL = addressTIL;
    this.chkConfirmInformation = chkConfirmInformation;
    this.chkConfirmInformationError = chkConfirmInformationError;
    this.dobTIL = dobTIL;
    this.edtDob = edtDob;
    this.emailAddressTIL = emailAddressTIL;
    this.errorView = errorView;
    this.female = female;
    this.firstNameTIL = firstNameTIL;
    this.formContainer = formContainer;
    this.genderError = genderError;
    this.genderGroup = genderGroup;
    this.guardianNameTIL = guardianNameTIL;
    this.lastNameTIL = lastNameTIL;
    this.male = male;
    this.other = other;
    this.phoneNumberTIL = phoneNumberTIL;
    this.preferredClassAutoComplete = preferredClassAutoComplete;
    this.preferredClassTIL = preferredClassTIL;
    this.previousSchoolNameTIL = previousSchoolNameTIL;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineAdmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineAdmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind receives the form's root and not the
    // parent; addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_online_admission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineAdmissionBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twenty-two lookups sets id first and breaks out of this block on a null result,
    // which leaves id at the missing view's id.
    missingId: {
      id = R.id.addressTIL;
      TextInputLayout addressTIL = rootView.findViewById(id);
      if (addressTIL == null) {
        break missingId;
      }

      id = R.id.chkConfirmInformation;
      CheckBox chkConfirmInformation = rootView.findViewById(id);
      if (chkConfirmInformation == null) {
        break missingId;
      }

      id = R.id.chkConfirmInformationError;
      TextView chkConfirmInformationError = rootView.findViewById(id);
      if (chkConfirmInformationError == null) {
        break missingId;
      }

      id = R.id.dobTIL;
      TextInputLayout dobTIL = rootView.findViewById(id);
      if (dobTIL == null) {
        break missingId;
      }

      id = R.id.edtDob;
      TextInputEditText edtDob = rootView.findViewById(id);
      if (edtDob == null) {
        break missingId;
      }

      id = R.id.emailAddressTIL;
      TextInputLayout emailAddressTIL = rootView.findViewById(id);
      if (emailAddressTIL == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.female;
      RadioButton female = rootView.findViewById(id);
      if (female == null) {
        break missingId;
      }

      id = R.id.firstNameTIL;
      TextInputLayout firstNameTIL = rootView.findViewById(id);
      if (firstNameTIL == null) {
        break missingId;
      }

      // formContainer is found anywhere under the root by findViewById, not only among the root's
      // direct children.
      id = R.id.formContainer;
      FrameLayout formContainer = rootView.findViewById(id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.genderError;
      TextView genderError = rootView.findViewById(id);
      if (genderError == null) {
        break missingId;
      }

      id = R.id.genderGroup;
      RadioGroup genderGroup = rootView.findViewById(id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.guardianNameTIL;
      TextInputLayout guardianNameTIL = rootView.findViewById(id);
      if (guardianNameTIL == null) {
        break missingId;
      }

      id = R.id.lastNameTIL;
      TextInputLayout lastNameTIL = rootView.findViewById(id);
      if (lastNameTIL == null) {
        break missingId;
      }

      id = R.id.male;
      RadioButton male = rootView.findViewById(id);
      if (male == null) {
        break missingId;
      }

      id = R.id.other;
      RadioButton other = rootView.findViewById(id);
      if (other == null) {
        break missingId;
      }

      id = R.id.phoneNumberTIL;
      TextInputLayout phoneNumberTIL = rootView.findViewById(id);
      if (phoneNumberTIL == null) {
        break missingId;
      }

      // preferredClassAutoComplete is looked up separately from preferredClassTIL, so a layout
      // that keeps only one of them still fails here.
      id = R.id.preferredClassAutoComplete;
      AutoCompleteTextView preferredClassAutoComplete = rootView.findViewById(id);
      if (preferredClassAutoComplete == null) {
        break missingId;
      }

      id = R.id.preferredClassTIL;
      TextInputLayout preferredClassTIL = rootView.findViewById(id);
      if (preferredClassTIL == null) {
        break missingId;
      }

      id = R.id.previousSchoolNameTIL;
      TextInputLayout previousSchoolNameTIL = rootView.findViewById(id);
      if (previousSchoolNameTIL == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // toolbar is the last lookup, so a missing toolbar is reported only when every other view
      // exists.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-two views were found. The cast assumes a LinearLayout root
      // and throws ClassCastException otherwise.
      return new ActivityOnlineAdmissionBinding((LinearLayout) rootView, addressTIL,
          chkConfirmInformation, chkConfirmInformationError, dobTIL, edtDob, emailAddressTIL,
          errorView, female, firstNameTIL, formContainer, genderError, genderGroup, guardianNameTIL,
          lastNameTIL, male, other, phoneNumberTIL, preferredClassAutoComplete, preferredClassTIL,
          previousSchoolNameTIL, submitButton, toolbar);
    }
    // If the layout lacked genderError, for example, the checks before it would pass, the block
    // would be left with id set to genderError's id, and the message would carry that resource's
    // full name. None of the later views would be looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws a NullPointerException instead of returning null, so callers of bind and inflate
    // get either a binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
