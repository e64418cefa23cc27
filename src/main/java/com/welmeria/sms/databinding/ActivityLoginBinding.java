/*
 * Wraps the inflated activity_login layout and keeps its named views as final fields. Callers
 * either inflate the layout here or pass an already inflated root to bind. bind looks up each view
 * by id and throws if any is absent, so every field is set once and is never null afterwards.
 */
package com.welmeria.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeria.sms.R;

/**
 * Binding for activity_login: the sign-in form of LoginActivity.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so the layout root must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnOnlineAdmission;

  @NonNull
  public final CheckBox chkRememberMe;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final TextInputEditText edtUserName;

  @NonNull
  public final TextInputLayout passwordTIL;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout usernameTIL;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnLogin,
      @NonNull MaterialButton btnOnlineAdmission, @NonNull CheckBox chkRememberMe,
      @NonNull TextInputEditText edtPassword, @NonNull TextInputEditText edtUserName,
      @NonNull TextInputLayout passwordTIL, @NonNull Toolbar toolbar,
      @NonNull TextInputLayout usernameTIL) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnOnlineAdmission = btnOnlineAdmission;
    this.chkRememberMe = chkRememberMe;
    this.edtPassword = edtPassword;
    this.edtUserName = edtUserName;
    this.passwordTIL = passwordTIL;
    this.toolbar = toolbar;
    this.usernameTIL = usernameTIL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and adds the view itself afterwards, so the parent still
    // supplies layout params while bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the shared throw below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.btnLogin;
      // findViewById searches the root and all of its descendants, so the views need not be direct
      // children.
      MaterialButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnOnlineAdmission;
      MaterialButton btnOnlineAdmission = rootView.findViewById(id);
      if (btnOnlineAdmission == null) {
        break missingId;
      }

      id = R.id.chkRememberMe;
      CheckBox chkRememberMe = rootView.findViewById(id);
      if (chkRememberMe == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      TextInputEditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtUserName;
      TextInputEditText edtUserName = rootView.findViewById(id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.passwordTIL;
      TextInputLayout passwordTIL = rootView.findViewById(id);
      if (passwordTIL == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usernameTIL;
      TextInputLayout usernameTIL = rootView.findViewById(id);
      if (usernameTIL == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, btnOnlineAdmission,
          chkRememberMe, edtPassword, edtUserName, passwordTIL, toolbar, usernameTIL);
    }
    // If, say, chkRememberMe is missing, the lookups stop there and the message gives that id's
    // full resource name; views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
