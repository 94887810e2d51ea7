/*
 * Binds the seven required views of the activity_sale_pay layout to typed fields: an ImageView, a
 * WebView, a ProgressBar, two RelativeLayouts and two plain Views. inflate builds the tree from
 * R.layout.activity_sale_pay and hands it to bind. bind resolves every id in declaration order and
 * constructs the binding only when all seven are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class ActivitySalePayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView npIvBack;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast. The same
     * holds for spFullHeadView.
     */
    @NonNull
    public final View npTitle;

    @NonNull
    public final WebView npWeb;

    @NonNull
    public final ProgressBar pbPolicyLoading;

    @NonNull
    public final RelativeLayout rlPayNoInternet;

    @NonNull
    public final RelativeLayout rlPolicyLoading;

    @NonNull
    public final View spFullHeadView;

    private ActivitySalePayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView npIvBack,
            @NonNull View npTitle, @NonNull WebView npWeb, @NonNull ProgressBar pbPolicyLoading,
            @NonNull RelativeLayout rlPayNoInternet, @NonNull RelativeLayout rlPolicyLoading,
            @NonNull View spFullHeadView) {
        this.rootView = rootView;
        this.npIvBack = npIvBack;
        this.npTitle = npTitle;
        this.npWeb = npWeb;
        this.pbPolicyLoading = pbPolicyLoading;
        this.rlPayNoInternet = rlPayNoInternet;
        this.rlPolicyLoading = rlPolicyLoading;
        this.spFullHeadView = spFullHeadView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySalePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySalePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout root, which bind needs.
        // Attaching happens only through addView, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_sale_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySalePayBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // A break skips the constructor call and falls to the throw with id holding the failed
        // lookup. For example, a missing rl_pay_no_internet is reported after np_iv_back through
        // pb_policy_loading were found, and sp_full_head_view is never looked up.
        missingId: {
            id = R.id.np_iv_back;
            // The result is cast to ImageView on assignment, so a different view class under
            // np_iv_back throws ClassCastException rather than breaking.
            ImageView npIvBack = ViewBindings.findChildViewById(rootView, id);
            if (npIvBack == null) {
                break missingId;
            }

            id = R.id.np_title;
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

            id = R.id.sp_full_head_view;
            View spFullHeadView = ViewBindings.findChildViewById(rootView, id);
            if (spFullHeadView == null) {
                break missingId;
            }

            // All seven views were found here. The cast assumes the bound root is a
            // ConstraintLayout.
            return new ActivitySalePayBinding((ConstraintLayout) rootView, npIvBack, npTitle, npWeb, pbPolicyLoading,
                    rlPayNoInternet, rlPolicyLoading, spFullHeadView);
        }
        // The resource name ends in :id/ plus the entry, so the message identifies which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
