/*
 * Binds the login layout, which holds two ConstraintLayout sections, login_cl and logout_cl,
 * together with their edit fields and buttons. inflate finds each required id in order and stops
 * at the first missing one with an exception naming it. It then builds the binding, whose final
 * fields let the screen read the account and code inputs and attach click handlers without calling
 * findViewById. Both sections must be present in the same layout, since each is looked up
 * unconditionally; which one is visible at a time is decided outside this class.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name keeps the capitalised id TextInputAccount exactly as it is declared in the
   * layout.
   */
  @NonNull
  public final TextInputLayout TextInputAccount;

  @NonNull
  public final TextInputEditText accountEdit;

  @NonNull
  public final EditText accountLogoutEdit;

  @NonNull
  public final ImageButton backBt;

  @NonNull
  public final Button codeBt;

  @NonNull
  public final TextInputEditText codeEdit;

  @NonNull
  public final Button loginBt;

  @NonNull
  public final ConstraintLayout loginCl;

  @NonNull
  public final Button logoutBt;

  @NonNull
  public final ConstraintLayout logoutCl;

  @NonNull
  public final TextView titleTv;

  public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout TextInputAccount, @NonNull TextInputLayout TextInputPassword,
      @NonNull TextInputEditText accountEdit, @NonNull EditText accountLogoutEdit,
      @NonNull TextView accountLogoutTv, @NonNull ImageButton backBt, @NonNull Button codeBt,
      @NonNull TextInputEditText codeEdit, @NonNull Button loginBt,
      @NonNull ConstraintLayout loginCl, @NonNull Button logoutBt,
      @NonNull ConstraintLayout logoutCl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.TextInputAccount = TextInputAccount;
    this.accountEdit = accountEdit;
    this.accountLogoutEdit = accountLogoutEdit;
    this.backBt = backBt;
    this.codeBt = codeBt;
    this.codeEdit = codeEdit;
    this.loginBt = loginBt;
    this.loginCl = loginCl;
    this.logoutBt = logoutBt;
    this.logoutCl = logoutCl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller gets a detached root and must attach
    // it.
    final View rootView = inflater.inflate(R.layout.activity_login, null, false);
    int id;
    // id is set before every lookup so that the break below leaves it naming the view that was not
    // found. Example: if code_edit is missing, the steps for login_bt onward never run, and the
    // message names code_edit.
    missingId: {
      id = R.id.TextInputAccount;
      // The target type is inferred from the assignment, so an id that exists but refers to a view
      // that is not a TextInputLayout fails with ClassCastException here, not with the
      // missing-view error.
      TextInputLayout TextInputAccount = ViewBindings.findChildViewById(rootView, id);
      if (TextInputAccount == null) {
        break missingId;
      }

      id = R.id.TextInputPassword;
      TextInputLayout TextInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (TextInputPassword == null) {
        break missingId;
      }

      id = R.id.account_edit;
      TextInputEditText accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      // account_logout_edit is a plain EditText, unlike the TextInputEditText used for
      // account_edit and code_edit, so the matching field types differ.
      id = R.id.account_logout_edit;
      EditText accountLogoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoutEdit == null) {
        break missingId;
      }

      id = R.id.account_logout_tv;
      TextView accountLogoutTv = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoutTv == null) {
        break missingId;
      }

      id = R.id.back_bt;
      ImageButton backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.code_bt;
      Button codeBt = ViewBindings.findChildViewById(rootView, id);
      if (codeBt == null) {
        break missingId;
      }

      id = R.id.code_edit;
      TextInputEditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.login_bt;
      Button loginBt = ViewBindings.findChildViewById(rootView, id);
      if (loginBt == null) {
        break missingId;
      }

      // login_cl and logout_cl are both looked up unconditionally, so both containers must exist
      // in this one layout even when only one is in use.
      id = R.id.login_cl;
      ConstraintLayout loginCl = ViewBindings.findChildViewById(rootView, id);
      if (loginCl == null) {
        break missingId;
      }

      id = R.id.logout_bt;
      Button logoutBt = ViewBindings.findChildViewById(rootView, id);
      if (logoutBt == null) {
        break missingId;
      }

      id = R.id.logout_cl;
      ConstraintLayout logoutCl = ViewBindings.findChildViewById(rootView, id);
      if (logoutCl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, TextInputAccount,
          TextInputPassword, accountEdit, accountLogoutEdit, accountLogoutTv, backBt, codeBt,
          codeEdit, loginBt, loginCl, logoutBt, logoutCl, titleTv);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
