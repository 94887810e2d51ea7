/*
 * Binds the views of the activity_login layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up seventeen children by id, one after another, and stops at
 * the first one it cannot find. Only when every lookup succeeds does bind call the private
 * constructor, so an existing instance has no null fields.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnQQLogin;

  @NonNull
  public final ImageButton btnWXLogin;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etRegisterCodeId;

  @NonNull
  public final EditText etRegisterUsernameId;

  @NonNull
  public final ImageView ivCodeClear;

  @NonNull
  public final ImageView ivNumberClear;

  @NonNull
  public final Button login;

  /**
   * Declared as plain View, like loginViewHead and registerBackLogin, so this lookup accepts any
   * view type, and callers get only View methods unless they cast it.
   */
  @NonNull
  public final View loginLine;

  @NonNull
  public final View loginViewHead;

  @NonNull
  public final TextView loginViewHint;

  @NonNull
  public final TextView loginViewName;

  @NonNull
  public final TextView loginViewTextHint;

  @NonNull
  public final View registerBackLogin;

  @NonNull
  public final TextView tvAgree;

  /**
   * Filled from the id tv__getcode_id; the double underscore in that id does not appear in this
   * field name.
   */
  @NonNull
  public final TextView tvGetcodeId;

  @NonNull
  public final LinearLayout userInfoLoading;

  /**
   * Private, so instances come only from bind; the arguments follow the same order as the lookups
   * there.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnQQLogin,
      @NonNull ImageButton btnWXLogin, @NonNull CheckBox checkbox,
      @NonNull EditText etRegisterCodeId, @NonNull EditText etRegisterUsernameId,
      @NonNull ImageView ivCodeClear, @NonNull ImageView ivNumberClear, @NonNull Button login,
      @NonNull View loginLine, @NonNull View loginViewHead, @NonNull TextView loginViewHint,
      @NonNull TextView loginViewName, @NonNull TextView loginViewTextHint,
      @NonNull View registerBackLogin, @NonNull TextView tvAgree, @NonNull TextView tvGetcodeId,
      @NonNull LinearLayout userInfoLoading) {
    this.rootView = rootView;
    this.btnQQLogin = btnQQLogin;
    this.btnWXLogin = btnWXLogin;
    this.checkbox = checkbox;
    this.etRegisterCodeId = etRegisterCodeId;
    this.etRegisterUsernameId = etRegisterUsernameId;
    this.ivCodeClear = ivCodeClear;
    this.ivNumberClear = ivNumberClear;
    this.login = login;
    this.loginLine = loginLine;
    this.loginViewHead = loginViewHead;
    this.loginViewHint = loginViewHint;
    this.loginViewName = loginViewName;
    this.loginViewTextHint = loginViewTextHint;
    this.registerBackLogin = registerBackLogin;
    this.tvAgree = tvAgree;
    this.tvGetcodeId = tvGetcodeId;
    this.userInfoLoading = userInfoLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself; parent is used only for the root's layout params. The
    // root is added by hand below, so attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it names the lookup
    // that failed. Views are checked in the order written, so if several are missing, only the
    // first one is reported.
    missingId: {
      id = R.id.btn_QQLogin;
      // findChildViewById is generic, and its result type comes from this variable. If a view with
      // this id exists but is of another type, the failure is a ClassCastException at this
      // assignment, not the missing-view exception.
      ImageButton btnQQLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnQQLogin == null) {
        break missingId;
      }

      id = R.id.btn_WXLogin;
      ImageButton btnWXLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWXLogin == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_register_code_id;
      EditText etRegisterCodeId = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterCodeId == null) {
        break missingId;
      }

      id = R.id.et_register_username_id;
      EditText etRegisterUsernameId = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterUsernameId == null) {
        break missingId;
      }

      id = R.id.iv_code_clear;
      ImageView ivCodeClear = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeClear == null) {
        break missingId;
      }

      id = R.id.iv_number_clear;
      ImageView ivNumberClear = ViewBindings.findChildViewById(rootView, id);
      if (ivNumberClear == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_line;
      // Typed as View, so this lookup can fail only when the id is absent, not because of a view
      // type mismatch.
      View loginLine = ViewBindings.findChildViewById(rootView, id);
      if (loginLine == null) {
        break missingId;
      }

      id = R.id.login_view_head;
      View loginViewHead = ViewBindings.findChildViewById(rootView, id);
      if (loginViewHead == null) {
        break missingId;
      }

      id = R.id.login_view_hint;
      TextView loginViewHint = ViewBindings.findChildViewById(rootView, id);
      if (loginViewHint == null) {
        break missingId;
      }

      id = R.id.login_view_name;
      TextView loginViewName = ViewBindings.findChildViewById(rootView, id);
      if (loginViewName == null) {
        break missingId;
      }

      id = R.id.login_view_text_hint;
      TextView loginViewTextHint = ViewBindings.findChildViewById(rootView, id);
      if (loginViewTextHint == null) {
        break missingId;
      }

      id = R.id.register_back_login;
      View registerBackLogin = ViewBindings.findChildViewById(rootView, id);
      if (registerBackLogin == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      // The lookup uses the id exactly as written, with its double underscore.
      id = R.id.tv__getcode_id;
      TextView tvGetcodeId = ViewBindings.findChildViewById(rootView, id);
      if (tvGetcodeId == null) {
        break missingId;
      }

      id = R.id.user_info_loading;
      LinearLayout userInfoLoading = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the inflated or supplied tree is not a
      // ConstraintLayout, even after all seventeen lookups succeeded.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnQQLogin, btnWXLogin, checkbox,
          etRegisterCodeId, etRegisterUsernameId, ivCodeClear, ivNumberClear, login, loginLine,
          loginViewHead, loginViewHint, loginViewName, loginViewTextHint, registerBackLogin,
          tvAgree, tvGetcodeId, userInfoLoading);
    }
    // Only a break reaches here. getResourceName gives the full package:type/entry form of the id,
    // so the message names the layout id that was not found, such as one ending in
    // user_info_loading when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
