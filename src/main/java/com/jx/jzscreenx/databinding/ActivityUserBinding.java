/*
 * Gives field access to the views of the activity_user layout. inflate creates the layout and
 * passes its root to bind, which resolves eight children by id in a fixed order and builds the
 * object only if every one is found. Otherwise it throws, naming the first id that is absent. The
 * included user_agree_title is wrapped by WebCommonTitleBinding, so its children are reached
 * through that nested binding, not through this class.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class ActivityUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions constraints and is never drawn, yet bind still requires it to be
   * present under guideline2.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final ProgressBar pbPolicyLoading;

  @NonNull
  public final ImageView rlNoNetIcon;

  @NonNull
  public final RelativeLayout rlPolicyLoading;

  @NonNull
  public final RelativeLayout rlPolicyNoInternet;

  @NonNull
  public final TextView tvNoNet;

  /**
   * Holds the nested binding of the included title layout, not the included View itself.
   */
  @NonNull
  public final WebCommonTitleBinding userAgreeTitle;

  private ActivityUserBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline2,
      @NonNull LinearLayout llPolicy, @NonNull ProgressBar pbPolicyLoading,
      @NonNull ImageView rlNoNetIcon, @NonNull RelativeLayout rlPolicyLoading,
      @NonNull RelativeLayout rlPolicyNoInternet, @NonNull TextView tvNoNet,
      @NonNull WebCommonTitleBinding userAgreeTitle) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.llPolicy = llPolicy;
    this.pbPolicyLoading = pbPolicyLoading;
    this.rlNoNetIcon = rlNoNetIcon;
    this.rlPolicyLoading = rlPolicyLoading;
    this.rlPolicyNoInternet = rlPolicyNoInternet;
    this.tvNoNet = tvNoNet;
    this.userAgreeTitle = userAgreeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout's own root; with true the
    // inflater would return parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order fixes which id is reported when several are missing; each lookup searches
   * beneath rootView, not rootView itself.
   */
  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.pb_policy_loading;
      ProgressBar pbPolicyLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPolicyLoading == null) {
        break missingId;
      }

      id = R.id.rl_no_net_icon;
      ImageView rlNoNetIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlNoNetIcon == null) {
        break missingId;
      }

      id = R.id.rl_policy_loading;
      RelativeLayout rlPolicyLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlPolicyLoading == null) {
        break missingId;
      }

      id = R.id.rl_policy_no_internet;
      RelativeLayout rlPolicyNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (rlPolicyNoInternet == null) {
        break missingId;
      }

      id = R.id.tvNoNet;
      TextView tvNoNet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNet == null) {
        break missingId;
      }

      id = R.id.user_agree_title;
      View userAgreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (userAgreeTitle == null) {
        break missingId;
      }
      // Bound after every other child has been found, so the nested binding's checks run last.
      WebCommonTitleBinding binding_userAgreeTitle = WebCommonTitleBinding.bind(userAgreeTitle);

      // The cast assumes the root of activity_user is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ActivityUserBinding((ConstraintLayout) rootView, guideline2, llPolicy,
          pbPolicyLoading, rlNoNetIcon, rlPolicyLoading, rlPolicyNoInternet, tvNoNet,
          binding_userAgreeTitle);
    }
    // Example: if tvNoNet is absent, id still holds R.id.tvNoNet, and the message ends with a
    // resource name of the form package:id/tvNoNet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
