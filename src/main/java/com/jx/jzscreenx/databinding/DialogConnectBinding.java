/*
 * Binds dialog_connect, a LinearLayout root with a dismiss button, a plain divider View, an image
 * and eight text views, into final fields so each can be reached without id lookups. inflate
 * always inflates unattached, then either adds the root to the given parent or not, and in both
 * cases hands it to bind. bind looks up the eleven children in the same order as the fields. A
 * missing child aborts the whole bind with a NullPointerException naming it, so no partly filled
 * holder is ever created.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class DialogConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogDismissBtn;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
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

  /**
   * Takes views that bind has already checked for null, and being private it makes bind the only
   * way to create a holder.
   */
  private DialogConnectBinding(@NonNull LinearLayout rootView, @NonNull Button dialogDismissBtn,
      @NonNull View dialogLine, @NonNull ImageView ivConnect, @NonNull TextView tvCodeWrong,
      @NonNull TextView tvConnectFail, @NonNull TextView tvConnectRefuse,
      @NonNull TextView tvConnectState, @NonNull TextView tvConnectSuccessHint,
      @NonNull TextView tvConnectSuccessName, @NonNull TextView tvConnectingHint,
      @NonNull TextView tvScanWrong) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root's own XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_connect, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_dismiss_btn;
      // The result is cast to the declared type on assignment, so a view under this id that is not
      // a Button throws ClassCastException rather than being reported as missing.
      Button dialogDismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogDismissBtn == null) {
        break missingId;
      }

      id = R.id.dialog_line;
      // findChildViewById is generic, so the declared type sets the expected class, and
      // dialog_line is accepted as any View.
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
        // For example, with tv_connect_state absent, id is R.id.tv_connect_state when this break
        // leaves the block, the four later lookups are skipped, and the message ends with that
        // view's resource name.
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

      return new DialogConnectBinding((LinearLayout) rootView, dialogDismissBtn, dialogLine,
          ivConnect, tvCodeWrong, tvConnectFail, tvConnectRefuse, tvConnectState,
          tvConnectSuccessHint, tvConnectSuccessName, tvConnectingHint, tvScanWrong);
    }
    // Reached only through a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
