/*
 * Binds the dialog_disconnect layout: a ConstraintLayout root holding a Button, a plain View, an
 * ImageView and eight TextViews, all required. inflate turns the layout into views and passes the
 * root to bind. bind looks up the eleven children one by one in a fixed order and builds the
 * binding only if all are found. When one is missing, it stops there, converts the saved ID to its
 * resource name and throws NullPointerException, so callers never see a binding with a null field.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class DialogDisconnectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as Button, so the view with this ID must be a Button or a subclass, or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final Button dialogDismissBtn;

  @NonNull
  public final View dialogLine;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final TextView tvCodeWrong;

  @NonNull
  public final TextView tvConnectFail;

  @NonNull
  public final TextView tvConnectRefuse;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvConnectSuccessHint;

  @NonNull
  public final TextView tvConnectSuccessName;

  @NonNull
  public final TextView tvConnectingHint;

  @NonNull
  public final TextView tvScanWrong;

  private DialogDisconnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogDismissBtn, @NonNull View dialogLine, @NonNull ImageView ivConnect,
      @NonNull TextView tvCodeWrong, @NonNull TextView tvConnectFail,
      @NonNull TextView tvConnectRefuse, @NonNull TextView tvConnectState,
      @NonNull TextView tvConnectSuccessHint, @NonNull TextView tvConnectSuccessName,
      @NonNull TextView tvConnectingHint, @NonNull TextView tvScanWrong) {
    this.rootView = rootView;
    this.dialogDismissBtn = dialogDismissBtn;
    this.dialogLine = dialogLine;
    this.ivConnect = ivConnect;
    this.tvCodeWrong = tvCodeWrong;
    this.tvConnectFail = tvConnectFail;
    this.tvConnectRefuse = tvConnectRefuse;
    this.tvConnectState = tvConnectState;
    this.tvConnectSuccessHint = tvConnectSuccessHint;
    this.tvConnectSuccessName = tvConnectSuccessName;
    this.tvConnectingHint = tvConnectingHint;
    this.tvScanWrong = tvScanWrong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attach, so the root's layout params from the XML
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then calling addView separately, keeps the returned root
    // as the inflated view rather than the parent. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisconnectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id so the shared error path after the block knows which
    // view failed. For example, if tv_connect_state is absent, the six views before it were found,
    // the four after it are never searched, and the message ends in tv_connect_state.
    missingId: {
      id = R.id.dialog_dismiss_btn;
      Button dialogDismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogDismissBtn == null) {
        break missingId;
      }

      id = R.id.dialog_line;
      View dialogLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogLine == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.tv_code_wrong;
      TextView tvCodeWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeWrong == null) {
        break missingId;
      }

      id = R.id.tv_connect_fail;
      TextView tvConnectFail = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectFail == null) {
        break missingId;
      }

      id = R.id.tv_connect_refuse;
      TextView tvConnectRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectRefuse == null) {
        break missingId;
      }

      id = R.id.tv_connect_state;
      TextView tvConnectState = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectState == null) {
        break missingId;
      }

      id = R.id.tv_connect_success_hint;
      TextView tvConnectSuccessHint = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectSuccessHint == null) {
        break missingId;
      }

      id = R.id.tv_connect_success_name;
      TextView tvConnectSuccessName = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectSuccessName == null) {
        break missingId;
      }

      id = R.id.tv_connecting_hint;
      TextView tvConnectingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectingHint == null) {
        break missingId;
      }

      id = R.id.tv_scan_wrong;
      TextView tvScanWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvScanWrong == null) {
        break missingId;
      }

      // All eleven lookups succeeded at this point; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogDisconnectBinding((ConstraintLayout) rootView, dialogDismissBtn, dialogLine,
          ivConnect, tvCodeWrong, tvConnectFail, tvConnectRefuse, tvConnectState,
          tvConnectSuccessHint, tvConnectSuccessName, tvConnectingHint, tvScanWrong);
    }
    // Only reached through a break. getResourceName throws Resources.NotFoundException instead if
    // the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
