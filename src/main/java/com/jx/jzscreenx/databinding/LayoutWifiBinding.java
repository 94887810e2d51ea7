/*
 * Wraps the layout_wifi view tree in a typed holder with seventeen fields: fourteen direct child
 * views and three included sub-layouts, each exposed as its own binding object. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up each id in a fixed order,
 * hands each included sub-layout's view to that layout's own bind, and throws on the first missing
 * id. The private constructor runs only when every lookup and nested bind succeeds, so no direct
 * child field is left null.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class LayoutWifiBinding implements ViewBinding {
    /**
     * Typed ConstraintLayout because bind casts the root to it; it is returned by getRoot and not
     * otherwise exposed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout adWifiView;

    @NonNull
    public final ImageView btnRefreshWifi;

    @NonNull
    public final TextView currentWifiHint;

    @NonNull
    public final AppCompatEditText etProjectionCode;

    /**
     * A ConstraintLayout Guideline is a positioning aid, yet bind still requires it. Removing it
     * from the layout makes every bind of this layout throw.
     */
    @NonNull
    public final Guideline guideline2;

    /**
     * Bound as TextView despite the iv prefix. The layout must keep a TextView under this id, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView ivQuestion;

    @NonNull
    public final TextView projectionBtn;

    @NonNull
    public final ImageButton scanOrcBtn;

    /**
     * Holds a binding rather than a view. The included layout's root is reached through
     * searchErrorView.getRoot(), and its children through that binding's fields; the same holds
     * for searchFailView and searchingView.
     */
    @NonNull
    public final ViewNoNetSearchBinding searchErrorView;

    @NonNull
    public final ViewMobileSearchFailBinding searchFailView;

    @NonNull
    public final ViewWifiSearchingBinding searchingView;

    @NonNull
    public final TextView tvCurrentWifiName;

    @NonNull
    public final TextView tvMobileNet;

    @NonNull
    public final TextView tvNoNet;

    @NonNull
    public final TextView wifiColorfulText;

    @NonNull
    public final TextView wifiConnectListBg;

    @NonNull
    public final RecyclerView wifiList;

    private LayoutWifiBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout adWifiView,
            @NonNull ImageView btnRefreshWifi, @NonNull TextView currentWifiHint,
            @NonNull AppCompatEditText etProjectionCode, @NonNull Guideline guideline2, @NonNull TextView ivQuestion,
            @NonNull TextView projectionBtn, @NonNull ImageButton scanOrcBtn,
            @NonNull ViewNoNetSearchBinding searchErrorView, @NonNull ViewMobileSearchFailBinding searchFailView,
            @NonNull ViewWifiSearchingBinding searchingView, @NonNull TextView tvCurrentWifiName,
            @NonNull TextView tvMobileNet, @NonNull TextView tvNoNet, @NonNull TextView wifiColorfulText,
            @NonNull TextView wifiConnectListBg, @NonNull RecyclerView wifiList) {
        this.rootView = rootView;
        this.adWifiView = adWifiView;
        this.btnRefreshWifi = btnRefreshWifi;
        this.currentWifiHint = currentWifiHint;
        this.etProjectionCode = etProjectionCode;
        this.guideline2 = guideline2;
        this.ivQuestion = ivQuestion;
        this.projectionBtn = projectionBtn;
        this.scanOrcBtn = scanOrcBtn;
        this.searchErrorView = searchErrorView;
        this.searchFailView = searchFailView;
        this.searchingView = searchingView;
        this.tvCurrentWifiName = tvCurrentWifiName;
        this.tvMobileNet = tvMobileNet;
        this.tvNoNet = tvNoNet;
        this.wifiColorfulText = wifiColorfulText;
        this.wifiConnectListBg = wifiConnectListBg;
        this.wifiList = wifiList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent because addView is called on it directly.
     * Otherwise the inflater receives parent only to build layout params for that parent type, and
     * false leaves attachment to the addView below.
     */
    @NonNull
    public static LayoutWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose descendants carry every id below, including the
     * roots of the three included layouts.
     */
    @NonNull
    public static LayoutWifiBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the exception names the missing view.
        int id;
        // A failed lookup breaks out of this labeled block with id still set to the id searched,
        // so the throw reports the first missing view in this order. If every id up to
        // scan_orc_btn is found but search_error_view is not, the message names search_error_view
        // and nothing later is checked.
        missingId: {
            id = R.id.ad_wifi_view;
            RelativeLayout adWifiView = ViewBindings.findChildViewById(rootView, id);
            if (adWifiView == null) {
                break missingId;
            }

            id = R.id.btn_refresh_wifi;
            ImageView btnRefreshWifi = ViewBindings.findChildViewById(rootView, id);
            if (btnRefreshWifi == null) {
                break missingId;
            }

            id = R.id.current_wifi_hint;
            TextView currentWifiHint = ViewBindings.findChildViewById(rootView, id);
            if (currentWifiHint == null) {
                break missingId;
            }

            id = R.id.et_projection_code;
            AppCompatEditText etProjectionCode = ViewBindings.findChildViewById(rootView, id);
            if (etProjectionCode == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.iv_question;
            TextView ivQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion == null) {
                break missingId;
            }

            id = R.id.projection_btn;
            TextView projectionBtn = ViewBindings.findChildViewById(rootView, id);
            if (projectionBtn == null) {
                break missingId;
            }

            id = R.id.scan_orc_btn;
            ImageButton scanOrcBtn = ViewBindings.findChildViewById(rootView, id);
            if (scanOrcBtn == null) {
                break missingId;
            }

            id = R.id.search_error_view;
            View searchErrorView = ViewBindings.findChildViewById(rootView, id);
            if (searchErrorView == null) {
                break missingId;
            }
            // Runs straight after its lookup, inside the block. An exception thrown by the nested
            // bind leaves this method directly and is not turned into this layout's missing-id
            // message.
            ViewNoNetSearchBinding searchErrorViewBinding = ViewNoNetSearchBinding.bind(searchErrorView);

            id = R.id.search_fail_view;
            View searchFailView = ViewBindings.findChildViewById(rootView, id);
            if (searchFailView == null) {
                break missingId;
            }
            // ViewMobileSearchFailBinding.bind checks its own three children. A layout missing
            // tv_fix_problem therefore fails here, with a message naming tv_fix_problem rather
            // than search_fail_view.
            ViewMobileSearchFailBinding searchFailViewBinding = ViewMobileSearchFailBinding.bind(searchFailView);

            id = R.id.searching_view;
            View searchingView = ViewBindings.findChildViewById(rootView, id);
            if (searchingView == null) {
                break missingId;
            }
            ViewWifiSearchingBinding searchingViewBinding = ViewWifiSearchingBinding.bind(searchingView);

            id = R.id.tv_current_wifi_name;
            TextView tvCurrentWifiName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentWifiName == null) {
                break missingId;
            }

            id = R.id.tv_mobile_net;
            TextView tvMobileNet = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileNet == null) {
                break missingId;
            }

            id = R.id.tv_no_net;
            TextView tvNoNet = ViewBindings.findChildViewById(rootView, id);
            if (tvNoNet == null) {
                break missingId;
            }

            id = R.id.wifi_colorful_text;
            TextView wifiColorfulText = ViewBindings.findChildViewById(rootView, id);
            if (wifiColorfulText == null) {
                break missingId;
            }

            id = R.id.wifi_connect_list_bg;
            TextView wifiConnectListBg = ViewBindings.findChildViewById(rootView, id);
            if (wifiConnectListBg == null) {
                break missingId;
            }

            id = R.id.wifi_list;
            RecyclerView wifiList = ViewBindings.findChildViewById(rootView, id);
            if (wifiList == null) {
                break missingId;
            }

            // All seventeen fields are ready here. The argument order must match the
            // constructor's, because several neighbouring parameters share the type TextView and a
            // swap would still compile.
            return new LayoutWifiBinding((ConstraintLayout) rootView, adWifiView, btnRefreshWifi, currentWifiHint,
                    etProjectionCode, guideline2, ivQuestion, projectionBtn, scanOrcBtn, searchErrorViewBinding,
                    searchFailViewBinding, searchingViewBinding, tvCurrentWifiName, tvMobileNet, tvNoNet,
                    wifiColorfulText, wifiConnectListBg, wifiList);
        }
        // Turns the numeric id into its package:type/entry resource name for the message, for
        // example one ending in id/wifi_list when only the last lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
