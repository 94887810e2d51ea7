/*
 * Binds the views of the activity_live_plan layout to typed fields, so callers need no
 * findViewById calls. inflate builds the view tree from the layout and passes its root to bind.
 * bind looks up each required child by id, turns the lp_title subtree into its own
 * WebCommonTitleBinding, and then calls the private constructor. Because bind is the only way an
 * instance is made, each public field is assigned once and is never null afterwards.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class ActivityLivePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoNetIcon;

  @NonNull
  public final LinearLayout llWebPlan;

  @NonNull
  public final WebCommonTitleBinding lpTitle;

  @NonNull
  public final ProgressBar pbPlanLoading;

  @NonNull
  public final RelativeLayout rlPlanLoading;

  @NonNull
  public final RelativeLayout rlPlanNoInternet;

  private ActivityLivePlanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNoNetIcon,
      @NonNull LinearLayout llWebPlan, @NonNull WebCommonTitleBinding lpTitle,
      @NonNull ProgressBar pbPlanLoading, @NonNull RelativeLayout rlPlanLoading,
      @NonNull RelativeLayout rlPlanNoInternet) {
    this.rootView = rootView;
    this.ivNoNetIcon = ivNoNetIcon;
    this.llWebPlan = llWebPlan;
    this.lpTitle = lpTitle;
    this.pbPlanLoading = pbPlanLoading;
    this.rlPlanLoading = rlPlanLoading;
    this.rlPlanNoInternet = rlPlanNoInternet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build the root's layout
    // params from parent; the view is added below only when attachToParent is set. In that case
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_live_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePlanBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Every failed lookup jumps out of this labeled block to the shared error path below. id is
    // set before each lookup, so after a break it still holds the id that was not found. Only the
    // first missing view, in this lookup order, is reported.
    missingId: {
      id = R.id.iv_no_net_icon;
      ImageView ivNoNetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNetIcon == null) {
        break missingId;
      }

      id = R.id.ll_web_plan;
      LinearLayout llWebPlan = ViewBindings.findChildViewById(rootView, id);
      if (llWebPlan == null) {
        break missingId;
      }

      id = R.id.lp_title;
      View lpTitle = ViewBindings.findChildViewById(rootView, id);
      if (lpTitle == null) {
        break missingId;
      }
      // Runs only after lp_title itself was found, so bind is never called on null.
      WebCommonTitleBinding binding_lpTitle = WebCommonTitleBinding.bind(lpTitle);

      id = R.id.pb_plan_loading;
      ProgressBar pbPlanLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPlanLoading == null) {
        break missingId;
      }

      id = R.id.rl_plan_loading;
      RelativeLayout rlPlanLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlPlanLoading == null) {
        break missingId;
      }

      id = R.id.rl_plan_no_internet;
      RelativeLayout rlPlanNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (rlPlanNoInternet == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new ActivityLivePlanBinding((ConstraintLayout) rootView, ivNoNetIcon, llWebPlan,
          binding_lpTitle, pbPlanLoading, rlPlanLoading, rlPlanNoInternet);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name; for example, a missing rl_plan_no_internet gives a message that
    // ends in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
