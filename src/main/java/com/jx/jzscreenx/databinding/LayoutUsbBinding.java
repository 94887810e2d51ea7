/*
 * Wraps the layout_usb view tree in a typed holder, so callers reach its eleven named children
 * through fields instead of repeated lookups. Either inflate overload builds the tree and passes
 * its root to bind. bind finds every required child in a fixed order, throws on the first one
 * absent, and only then calls the private constructor. The object keeps nothing but final view
 * references, so each field points at the same view for the life of the binding.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class LayoutUsbBinding implements ViewBinding {
    /**
     * Typed ConstraintLayout because bind casts the root to that type, and exposed only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout adUsbView;

    @NonNull
    public final Group groupNotOpen;

    @NonNull
    public final TextView isOpenTurnOn;

    @NonNull
    public final TextView openUsbTest;

    /**
     * Bound as ImageView despite the name, as is text2. If the layout gives either id another view
     * type, the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ImageView text1;

    @NonNull
    public final ImageView text2;

    @NonNull
    public final TextView text2Long;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvFixFindUsb;

    @NonNull
    public final TextView tvUsbTurnOn;

    private LayoutUsbBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout adUsbView,
            @NonNull Group groupNotOpen, @NonNull TextView isOpenTurnOn, @NonNull TextView openUsbTest,
            @NonNull ImageView text1, @NonNull ImageView text2, @NonNull TextView text2Long, @NonNull TextView text3,
            @NonNull TextView tv1, @NonNull TextView tvFixFindUsb, @NonNull TextView tvUsbTurnOn) {
        this.rootView = rootView;
        this.adUsbView = adUsbView;
        this.groupNotOpen = groupNotOpen;
        this.isOpenTurnOn = isOpenTurnOn;
        this.openUsbTest = openUsbTest;
        this.text1 = text1;
        this.text2 = text2;
        this.text2Long = text2Long;
        this.text3 = text3;
        this.tv1 = tv1;
        this.tvFixFindUsb = tvFixFindUsb;
        this.tvUsbTurnOn = tvUsbTurnOn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUsbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it directly.
     * The one-argument overload always passes false with its null parent.
     */
    @NonNull
    public static LayoutUsbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater create layout params that fit the parent's type, while
        // false keeps the root detached until the addView below.
        View root = inflater.inflate(R.layout.layout_usb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each of the eleven ids must be found under rootView. rootView itself must be a
     * ConstraintLayout, or the cast at construction throws ClassCastException.
     */
    @NonNull
    public static LayoutUsbBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the exception names the missing view.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below, with id still
        // holding the id being searched, so only the first missing view in this order is reported.
        // If ad_usb_view is found but group_not_open is not, the exception names group_not_open
        // and no later ids are checked.
        missingId: {
            id = R.id.ad_usb_view;
            RelativeLayout adUsbView = ViewBindings.findChildViewById(rootView, id);
            if (adUsbView == null) {
                break missingId;
            }

            id = R.id.group_not_open;
            Group groupNotOpen = ViewBindings.findChildViewById(rootView, id);
            if (groupNotOpen == null) {
                break missingId;
            }

            id = R.id.is_open_turnOn;
            TextView isOpenTurnOn = ViewBindings.findChildViewById(rootView, id);
            if (isOpenTurnOn == null) {
                break missingId;
            }

            id = R.id.open_usb_test;
            TextView openUsbTest = ViewBindings.findChildViewById(rootView, id);
            if (openUsbTest == null) {
                break missingId;
            }

            id = R.id.text_1;
            ImageView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text_2;
            ImageView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text2_long;
            TextView text2Long = ViewBindings.findChildViewById(rootView, id);
            if (text2Long == null) {
                break missingId;
            }

            id = R.id.text_3;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_fix_find_usb;
            TextView tvFixFindUsb = ViewBindings.findChildViewById(rootView, id);
            if (tvFixFindUsb == null) {
                break missingId;
            }

            id = R.id.tv_usb_turn_on;
            TextView tvUsbTurnOn = ViewBindings.findChildViewById(rootView, id);
            if (tvUsbTurnOn == null) {
                break missingId;
            }

            // Reached only after all eleven lookups returned non-null views, which matches the
            // constructor's @NonNull parameters.
            return new LayoutUsbBinding((ConstraintLayout) rootView, adUsbView, groupNotOpen, isOpenTurnOn,
                    openUsbTest, text1, text2, text2Long, text3, tv1, tvFixFindUsb, tvUsbTurnOn);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // ends in something like id/group_not_open rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
