/*
 * Binds the views of the activity_new_pay layout to typed fields, among them a WebView and two
 * RelativeLayouts. inflate builds the tree from the layout and passes its root to bind. bind looks
 * up seven children by id, in a fixed order, and stops at the first that is missing. Instances
 * come only from bind, so every field of an existing binding is non-null.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class ActivityNewPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, like npTitle, so any view type under this id is accepted and no
   * type-specific methods are exposed.
   */
  @NonNull
  public final View npFullHeadView;

  @NonNull
  public final ImageView npIvBack;

  @NonNull
  public final View npTitle;

  /**
   * Typed as WebView; the generic lookup casts to this type at assignment, so a view of another
   * type under np_web throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final WebView npWeb;

  @NonNull
  public final ProgressBar pbPolicyLoading;

  @NonNull
  public final RelativeLayout rlPayNoInternet;

  @NonNull
  public final RelativeLayout rlPolicyLoading;

  private ActivityNewPayBinding(@NonNull ConstraintLayout rootView, @NonNull View npFullHeadView,
      @NonNull ImageView npIvBack, @NonNull View npTitle, @NonNull WebView npWeb,
      @NonNull ProgressBar pbPolicyLoading, @NonNull RelativeLayout rlPayNoInternet,
      @NonNull RelativeLayout rlPolicyLoading) {
    this.rootView = rootView;
    this.npFullHeadView = npFullHeadView;
    this.npIvBack = npIvBack;
    this.npTitle = npTitle;
    this.npWeb = npWeb;
    this.pbPolicyLoading = pbPolicyLoading;
    this.rlPayNoInternet = rlPayNoInternet;
    this.rlPolicyLoading = rlPolicyLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent is used only for the root's layout params.
    // attachToParent set to true needs a non-null parent, since addView is called on it below.
    View root = inflater.inflate(R.layout.activity_new_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id is updated before each lookup, so when a null result breaks out of this labeled block, id
    // holds the id that was not found. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.np_full_head_view;
      View npFullHeadView = ViewBindings.findChildViewById(rootView, id);
      if (npFullHeadView == null) {
        break missingId;
      }

      id = R.id.np_iv_back;
      ImageView npIvBack = ViewBindings.findChildViewById(rootView, id);
      if (npIvBack == null) {
        break missingId;
      }

      id = R.id.np_title;
      // Looked up as a plain View, so only a missing id, never a view type mismatch, can stop the
      // binding here.
      View npTitle = ViewBindings.findChildViewById(rootView, id);
      if (npTitle == null) {
        break missingId;
      }

      id = R.id.np_web;
      WebView npWeb = ViewBindings.findChildViewById(rootView, id);
      if (npWeb == null) {
        break missingId;
      }

      id = R.id.pb_policy_loading;
      ProgressBar pbPolicyLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPolicyLoading == null) {
        break missingId;
      }

      id = R.id.rl_pay_no_internet;
      RelativeLayout rlPayNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (rlPayNoInternet == null) {
        break missingId;
      }

      id = R.id.rl_policy_loading;
      RelativeLayout rlPolicyLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlPolicyLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // seven lookups have succeeded.
      return new ActivityNewPayBinding((ConstraintLayout) rootView, npFullHeadView, npIvBack,
          npTitle, npWeb, pbPolicyLoading, rlPayNoInternet, rlPolicyLoading);
    }
    // Only a break reaches here. getResourceName turns the numeric id into its package:type/entry
    // name; for example, a missing np_web gives a message that ends in np_web.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
