/*
 * Wraps the toast_pay_status view tree, a LinearLayout root with one ImageView and one TextView,
 * in a typed holder. Either inflate overload builds the tree and passes its root to bind. bind
 * looks up both children, throws naming the first one absent, and only then calls the private
 * constructor.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class ToastPayStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPayStatus;

    @NonNull
    public final TextView tvPayStatusContent;

    private ToastPayStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPayStatus,
            @NonNull TextView tvPayStatusContent) {
        this.rootView = rootView;
        this.ivPayStatus = ivPayStatus;
        this.tvPayStatusContent = tvPayStatusContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastPayStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it
     * directly. Otherwise parent only informs the root's layout params.
     */
    @NonNull
    public static ToastPayStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.toast_pay_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastPayStatusBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the exception names the missing view.
        int id;
        // A failed lookup breaks out with id still set. If iv_pay_status is found but
        // tv_pay_status_content is not, the message names tv_pay_status_content.
        missingId: {
            id = R.id.iv_pay_status;
            ImageView ivPayStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivPayStatus == null) {
                break missingId;
            }

            id = R.id.tv_pay_status_content;
            TextView tvPayStatusContent = ViewBindings.findChildViewById(rootView, id);
            if (tvPayStatusContent == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException even after
            // both children were found.
            return new ToastPayStatusBinding((LinearLayout) rootView, ivPayStatus, tvPayStatusContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
