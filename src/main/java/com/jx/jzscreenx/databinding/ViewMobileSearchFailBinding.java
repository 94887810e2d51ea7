/*
 * Wraps the view_mobile_search_fail view tree, a ConstraintLayout root with one ImageView and two
 * TextViews, in a typed holder. Either inflate overload builds the tree and hands its root to
 * bind. LayoutWifiBinding.bind also calls bind directly on its search_fail_view child, so a child
 * missing here makes that outer bind fail too.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class ViewMobileSearchFailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivErrorNetHint;

    @NonNull
    public final TextView tvErrorNetHint;

    @NonNull
    public final TextView tvFixProblem;

    private ViewMobileSearchFailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivErrorNetHint,
            @NonNull TextView tvErrorNetHint, @NonNull TextView tvFixProblem) {
        this.rootView = rootView;
        this.ivErrorNetHint = ivErrorNetHint;
        this.tvErrorNetHint = tvErrorNetHint;
        this.tvFixProblem = tvFixProblem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMobileSearchFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it
     * directly.
     */
    @NonNull
    public static ViewMobileSearchFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_mobile_search_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMobileSearchFailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the exception names the missing view.
        int id;
        // Lookups run in a fixed order, and a failure breaks out with id still set. With both hint
        // views present but tv_fix_problem absent, the throw below names tv_fix_problem.
        missingId: {
            id = R.id.iv_error_net_hint;
            ImageView ivErrorNetHint = ViewBindings.findChildViewById(rootView, id);
            if (ivErrorNetHint == null) {
                break missingId;
            }

            id = R.id.tv_error_net_hint;
            TextView tvErrorNetHint = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorNetHint == null) {
                break missingId;
            }

            id = R.id.tv_fix_problem;
            TextView tvFixProblem = ViewBindings.findChildViewById(rootView, id);
            if (tvFixProblem == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException even
            // when all three children were found.
            return new ViewMobileSearchFailBinding((ConstraintLayout) rootView, ivErrorNetHint, tvErrorNetHint,
                    tvFixProblem);
        }
        // The message carries the id's package:type/entry resource name. Callers nested inside
        // LayoutWifiBinding therefore see this layout's child name, not search_fail_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
