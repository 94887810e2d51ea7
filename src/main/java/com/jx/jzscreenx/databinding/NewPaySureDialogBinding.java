/*
 * Wraps the new_pay_sure_dialog view tree in a typed holder that exposes its twelve named
 * children: three ImageViews, seven TextViews and two plain Views. Either inflate overload builds
 * the tree and passes its root to bind. bind looks up each id in a fixed order, throws on the
 * first absent one, and only then calls the private constructor. The binding keeps only final
 * references, so each field points at the same view for as long as the binding lives.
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

public final class NewPaySureDialogBinding implements ViewBinding {
    /**
     * Typed ConstraintLayout because bind casts the root to it, and reached through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAlipaySelect;

    @NonNull
    public final ImageView ivCancelPay;

    @NonNull
    public final ImageView ivWcSelect;

    @NonNull
    public final TextView tvAlipayView;

    @NonNull
    public final TextView tvBigMoney;

    @NonNull
    public final TextView tvFlower;

    @NonNull
    public final TextView tvPayPackage;

    @NonNull
    public final TextView tvPaySureBtn;

    @NonNull
    public final TextView tvSmallMoney;

    @NonNull
    public final TextView tvWcView;

    /**
     * Declared as plain View, as is viewPaylistLine. bind therefore accepts a view of any class
     * under this id, and callers get only View methods unless they cast.
     */
    @NonNull
    public final View viewDialogBg;

    @NonNull
    public final View viewPaylistLine;

    private NewPaySureDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAlipaySelect,
            @NonNull ImageView ivCancelPay, @NonNull ImageView ivWcSelect, @NonNull TextView tvAlipayView,
            @NonNull TextView tvBigMoney, @NonNull TextView tvFlower, @NonNull TextView tvPayPackage,
            @NonNull TextView tvPaySureBtn, @NonNull TextView tvSmallMoney, @NonNull TextView tvWcView,
            @NonNull View viewDialogBg, @NonNull View viewPaylistLine) {
        this.rootView = rootView;
        this.ivAlipaySelect = ivAlipaySelect;
        this.ivCancelPay = ivCancelPay;
        this.ivWcSelect = ivWcSelect;
        this.tvAlipayView = tvAlipayView;
        this.tvBigMoney = tvBigMoney;
        this.tvFlower = tvFlower;
        this.tvPayPackage = tvPayPackage;
        this.tvPaySureBtn = tvPaySureBtn;
        this.tvSmallMoney = tvSmallMoney;
        this.tvWcView = tvWcView;
        this.viewDialogBg = viewDialogBg;
        this.viewPaylistLine = viewPaylistLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewPaySureDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params unless attachToParent is true. In that case it must be
     * non-null, because addView is called on it directly. The one-argument overload passes null
     * with false.
     */
    @NonNull
    public static NewPaySureDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_pay_sure_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose descendants carry all twelve ids. Otherwise bind
     * throws ClassCastException for the root or NullPointerException for a missing child.
     */
    @NonNull
    public static NewPaySureDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the exception names the missing view.
        int id;
        // Each failed lookup breaks out of this labeled block with id still naming the view
        // searched. If the first seven are found but tv_pay_sure_btn is not, the message names
        // tv_pay_sure_btn and the last four ids are never looked up.
        missingId: {
            id = R.id.iv_alipay_select;
            ImageView ivAlipaySelect = ViewBindings.findChildViewById(rootView, id);
            if (ivAlipaySelect == null) {
                break missingId;
            }

            id = R.id.iv_cancel_pay;
            ImageView ivCancelPay = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelPay == null) {
                break missingId;
            }

            id = R.id.iv_wc_select;
            ImageView ivWcSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivWcSelect == null) {
                break missingId;
            }

            id = R.id.tv_alipay_view;
            TextView tvAlipayView = ViewBindings.findChildViewById(rootView, id);
            if (tvAlipayView == null) {
                break missingId;
            }

            id = R.id.tv_big_money;
            TextView tvBigMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvBigMoney == null) {
                break missingId;
            }

            id = R.id.tv_flower;
            TextView tvFlower = ViewBindings.findChildViewById(rootView, id);
            if (tvFlower == null) {
                break missingId;
            }

            id = R.id.tv_pay_package;
            TextView tvPayPackage = ViewBindings.findChildViewById(rootView, id);
            if (tvPayPackage == null) {
                break missingId;
            }

            id = R.id.tv_pay_sure_btn;
            TextView tvPaySureBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvPaySureBtn == null) {
                break missingId;
            }

            id = R.id.tv_small_money;
            TextView tvSmallMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallMoney == null) {
                break missingId;
            }

            id = R.id.tv_wc_view;
            TextView tvWcView = ViewBindings.findChildViewById(rootView, id);
            if (tvWcView == null) {
                break missingId;
            }

            id = R.id.view_dialog_bg;
            View viewDialogBg = ViewBindings.findChildViewById(rootView, id);
            if (viewDialogBg == null) {
                break missingId;
            }

            id = R.id.view_paylist_line;
            View viewPaylistLine = ViewBindings.findChildViewById(rootView, id);
            if (viewPaylistLine == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The positional arguments must stay
            // in constructor order, because many neighbours share a type and a swap would still
            // compile.
            return new NewPaySureDialogBinding((ConstraintLayout) rootView, ivAlipaySelect, ivCancelPay, ivWcSelect,
                    tvAlipayView, tvBigMoney, tvFlower, tvPayPackage, tvPaySureBtn, tvSmallMoney, tvWcView,
                    viewDialogBg, viewPaylistLine);
        }
        // getResourceName gives the id's package:type/entry name, so in the case above the message
        // ends in id/tv_pay_sure_btn instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
