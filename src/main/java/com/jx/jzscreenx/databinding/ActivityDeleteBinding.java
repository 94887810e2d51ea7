/*
 * Wraps the activity_delete layout as a ViewBinding. It holds a ConstraintLayout root, nine child
 * views and one included header kept as a nested WhiteCommonTitleBinding. inflate creates the view
 * tree and calls bind, which looks up each ID in a fixed order, wraps the header view with
 * WhiteCommonTitleBinding.bind and passes everything to the private constructor. Any missing ID
 * stops bind with a NullPointerException naming that ID, so a returned object has every field set.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class ActivityDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCancelAccount;

  /**
   * Holds a binding object for the included header rather than the header View itself.
   */
  @NonNull
  public final WhiteCommonTitleBinding deleteHead;

  @NonNull
  public final LinearLayout llCancelAccount;

  @NonNull
  public final ProgressBar pbCancelAccountLoading;

  @NonNull
  public final RelativeLayout rlCancelAccountLoading;

  @NonNull
  public final RelativeLayout rlCancelAccountNoInternet;

  @NonNull
  public final RelativeLayout rlNoNetIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDeleteBtn;

  @NonNull
  public final TextView tvWarnHint;

  private ActivityDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCancelAccount, @NonNull WhiteCommonTitleBinding deleteHead,
      @NonNull LinearLayout llCancelAccount, @NonNull ProgressBar pbCancelAccountLoading,
      @NonNull RelativeLayout rlCancelAccountLoading,
      @NonNull RelativeLayout rlCancelAccountNoInternet, @NonNull RelativeLayout rlNoNetIcon,
      @NonNull TextView tvCount, @NonNull TextView tvDeleteBtn, @NonNull TextView tvWarnHint) {
    this.rootView = rootView;
    this.cbCancelAccount = cbCancelAccount;
    this.deleteHead = deleteHead;
    this.llCancelAccount = llCancelAccount;
    this.pbCancelAccountLoading = pbCancelAccountLoading;
    this.rlCancelAccountLoading = rlCancelAccountLoading;
    this.rlCancelAccountNoInternet = rlCancelAccountNoInternet;
    this.rlNoNetIcon = rlNoNetIcon;
    this.tvCount = tvCount;
    this.tvDeleteBtn = tvDeleteBtn;
    this.tvWarnHint = tvWarnHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the root view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it can provide the root's layout params, and attaching
    // happens only through addView below. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it at the first absent
    // view. For example, with cb_cancel_account and delete_head present but ll_cancel_account
    // absent, the third lookup breaks with id = R.id.ll_cancel_account, and that name goes into
    // the exception.
    missingId: {
      id = R.id.cb_cancel_account;
      CheckBox cbCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (cbCancelAccount == null) {
        break missingId;
      }

      id = R.id.delete_head;
      // Looked up as a plain View because it is handed straight to WhiteCommonTitleBinding.bind
      // rather than used as a specific widget type.
      View deleteHead = ViewBindings.findChildViewById(rootView, id);
      if (deleteHead == null) {
        break missingId;
      }
      // The header is bound between lookups, so this call runs before ll_cancel_account and the
      // IDs after it are checked.
      WhiteCommonTitleBinding binding_deleteHead = WhiteCommonTitleBinding.bind(deleteHead);

      id = R.id.ll_cancel_account;
      LinearLayout llCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (llCancelAccount == null) {
        break missingId;
      }

      id = R.id.pb_cancel_account_loading;
      ProgressBar pbCancelAccountLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbCancelAccountLoading == null) {
        break missingId;
      }

      id = R.id.rl_cancel_account_loading;
      RelativeLayout rlCancelAccountLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelAccountLoading == null) {
        break missingId;
      }

      id = R.id.rl_cancel_account_no_internet;
      RelativeLayout rlCancelAccountNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelAccountNoInternet == null) {
        break missingId;
      }

      id = R.id.rl_no_net_icon;
      RelativeLayout rlNoNetIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlNoNetIcon == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_delete_btn;
      TextView tvDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteBtn == null) {
        break missingId;
      }

      id = R.id.tv_warn_hint;
      TextView tvWarnHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnHint == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException even after every lookup succeeds.
      return new ActivityDeleteBinding((ConstraintLayout) rootView, cbCancelAccount,
          binding_deleteHead, llCancelAccount, pbCancelAccountLoading, rlCancelAccountLoading,
          rlCancelAccountNoInternet, rlNoNetIcon, tvCount, tvDeleteBtn, tvWarnHint);
    }
    // Reached only on a break. The numeric ID is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
