/*
 * Binds the views of the activity_pay layout to typed fields so callers reach them without their
 * own lookups. The static inflate methods build the view tree from R.layout.activity_pay and pass
 * it to bind, which finds each required id below the root in a fixed order and calls the private
 * constructor only when every lookup succeeds. The first absent view stops the lookups and raises
 * a NullPointerException that names its id, so no instance ever exists with a missing view. The
 * user_vip_pay_title view is wrapped in its own WhiteCommonTitleBinding rather than kept as a raw
 * view.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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

/**
 * Holds one final reference for each bound view plus the root. Because the constructor is private,
 * static bind is the only way to get an instance, and the fields never change afterwards.
 */
public final class ActivityPayBinding implements ViewBinding {
    /**
     * Top-level view of the layout, kept private and exposed through getRoot to meet the
     * ViewBinding contract. bind fills it by casting the root it was given to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnVipPayYes;

    @NonNull
    public final ImageView imgPayMineHead;

    @NonNull
    public final ImageView ivAd;

    @NonNull
    public final ImageView ivGongneng;

    @NonNull
    public final ImageView ivKefu;

    @NonNull
    public final ImageView ivVipPayHeadBg;

    @NonNull
    public final ImageView ivWechatCheck;

    @NonNull
    public final ImageView ivWechatIcon;

    @NonNull
    public final ImageView ivWuxian;

    @NonNull
    public final ImageView ivZfbCheck;

    @NonNull
    public final ImageView ivZfbIcon;

    @NonNull
    public final LinearLayout llAgreePart;

    @NonNull
    public final LinearLayout llPayWayPart;

    @NonNull
    public final WebView payWebView;

    @NonNull
    public final ProgressBar pbPolicyLoading;

    @NonNull
    public final RelativeLayout rlPolicyLoading;

    @NonNull
    public final RelativeLayout rlWeChatPaySelect;

    @NonNull
    public final RelativeLayout rlZfbPaySelect;

    @NonNull
    public final TextView tvPayUserId;

    @NonNull
    public final TextView tvPayUserName;

    @NonNull
    public final TextView tvPayVipState;

    /**
     * Holds the binding built by WhiteCommonTitleBinding.bind over the included title view, not
     * the View itself.
     */
    @NonNull
    public final WhiteCommonTitleBinding userVipPayTitle;

    @NonNull
    public final ImageView vipContentBg;

    @NonNull
    public final TextView vipContentTittle;

    @NonNull
    public final TextView vipHint;

    @NonNull
    public final TextView vipPayAgreement;

    @NonNull
    public final CheckBox vipPayCheckbox;

    @NonNull
    public final LinearLayout vipPaySelect;

    @NonNull
    public final TextView vipPayTotalPrice;

    /**
     * Only stores what bind hands over and checks nothing. The non-null promise on every field
     * therefore rests on bind having verified each lookup first.
     */
    private ActivityPayBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnVipPayYes,
            @NonNull ImageView imgPayMineHead, @NonNull ImageView ivAd, @NonNull ImageView ivGongneng,
            @NonNull ImageView ivKefu, @NonNull ImageView ivVipPayHeadBg, @NonNull ImageView ivWechatCheck,
            @NonNull ImageView ivWechatIcon, @NonNull ImageView ivWuxian, @NonNull ImageView ivZfbCheck,
            @NonNull ImageView ivZfbIcon, @NonNull LinearLayout llAgreePart, @NonNull LinearLayout llPayWayPart,
            @NonNull WebView payWebView, @NonNull ProgressBar pbPolicyLoading,
            @NonNull RelativeLayout rlPolicyLoading, @NonNull RelativeLayout rlWeChatPaySelect,
            @NonNull RelativeLayout rlZfbPaySelect, @NonNull TextView tvPayUserId, @NonNull TextView tvPayUserName,
            @NonNull TextView tvPayVipState, @NonNull WhiteCommonTitleBinding userVipPayTitle,
            @NonNull ImageView vipContentBg, @NonNull TextView vipContentTittle, @NonNull TextView vipHint,
            @NonNull TextView vipPayAgreement, @NonNull CheckBox vipPayCheckbox, @NonNull LinearLayout vipPaySelect,
            @NonNull TextView vipPayTotalPrice) {
        this.rootView = rootView;
        this.btnVipPayYes = btnVipPayYes;
        this.imgPayMineHead = imgPayMineHead;
        this.ivAd = ivAd;
        this.ivGongneng = ivGongneng;
        this.ivKefu = ivKefu;
        this.ivVipPayHeadBg = ivVipPayHeadBg;
        this.ivWechatCheck = ivWechatCheck;
        this.ivWechatIcon = ivWechatIcon;
        this.ivWuxian = ivWuxian;
        this.ivZfbCheck = ivZfbCheck;
        this.ivZfbIcon = ivZfbIcon;
        this.llAgreePart = llAgreePart;
        this.llPayWayPart = llPayWayPart;
        this.payWebView = payWebView;
        this.pbPolicyLoading = pbPolicyLoading;
        this.rlPolicyLoading = rlPolicyLoading;
        this.rlWeChatPaySelect = rlWeChatPaySelect;
        this.rlZfbPaySelect = rlZfbPaySelect;
        this.tvPayUserId = tvPayUserId;
        this.tvPayUserName = tvPayUserName;
        this.tvPayVipState = tvPayVipState;
        this.userVipPayTitle = userVipPayTitle;
        this.vipContentBg = vipContentBg;
        this.vipContentTittle = vipContentTittle;
        this.vipHint = vipHint;
        this.vipPayAgreement = vipPayAgreement;
        this.vipPayCheckbox = vipPayCheckbox;
        this.vipPaySelect = vipPaySelect;
        this.vipPayTotalPrice = vipPayTotalPrice;
    }

    /**
     * Returns the root captured at bind time, the view that contains every bound child.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment. The root gets no layout params
     * from a container, and the caller must place it.
     */
    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a fresh view tree on each call and binds it. parent may be null only when
     * attachToParent is false; a true flag with a null parent fails at parent.addView with a
     * NullPointerException.
     */
    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params suited to that container, while
        // false stops the inflater from adding the view itself. The explicit addView below does
        // the attaching, so bind always gets the layout's own root and not the parent the inflater
        // would otherwise return.
        View root = inflater.inflate(R.layout.activity_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry all 29 required ids. Lookups run in field
     * declaration order, so when several views are absent only the first one in that order is
     * reported.
     */
    @NonNull
    public static ActivityPayBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Each break leaves this labeled block and skips the return, landing on the throw below
        // with id still set to the failed lookup. Reaching the end of the block means every view
        // was found. Example: if iv_ad is missing, btn_vip_pay_yes and img_pay_mine_head are
        // found, the break happens with id equal to R.id.iv_ad, and the remaining 26 lookups never
        // run.
        missingId: {
            id = R.id.btn_vip_pay_yes;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null on no match. The result is cast to Button on
            // assignment, so a view of another class under this id throws ClassCastException
            // instead of reaching the break.
            Button btnVipPayYes = ViewBindings.findChildViewById(rootView, id);
            if (btnVipPayYes == null) {
                break missingId;
            }

            id = R.id.img_pay_mine_head;
            ImageView imgPayMineHead = ViewBindings.findChildViewById(rootView, id);
            if (imgPayMineHead == null) {
                break missingId;
            }

            id = R.id.iv_ad;
            ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
            if (ivAd == null) {
                break missingId;
            }

            id = R.id.iv_gongneng;
            ImageView ivGongneng = ViewBindings.findChildViewById(rootView, id);
            if (ivGongneng == null) {
                break missingId;
            }

            id = R.id.iv_kefu;
            ImageView ivKefu = ViewBindings.findChildViewById(rootView, id);
            if (ivKefu == null) {
                break missingId;
            }

            id = R.id.iv_vip_pay_head_bg;
            ImageView ivVipPayHeadBg = ViewBindings.findChildViewById(rootView, id);
            if (ivVipPayHeadBg == null) {
                break missingId;
            }

            id = R.id.iv_wechat_check;
            ImageView ivWechatCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivWechatCheck == null) {
                break missingId;
            }

            id = R.id.iv_wechat_icon;
            ImageView ivWechatIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWechatIcon == null) {
                break missingId;
            }

            id = R.id.iv_wuxian;
            ImageView ivWuxian = ViewBindings.findChildViewById(rootView, id);
            if (ivWuxian == null) {
                break missingId;
            }

            id = R.id.iv_zfb_check;
            ImageView ivZfbCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivZfbCheck == null) {
                break missingId;
            }

            id = R.id.iv_zfb_icon;
            ImageView ivZfbIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivZfbIcon == null) {
                break missingId;
            }

            id = R.id.ll_agree_part;
            LinearLayout llAgreePart = ViewBindings.findChildViewById(rootView, id);
            if (llAgreePart == null) {
                break missingId;
            }

            id = R.id.ll_pay_way_part;
            LinearLayout llPayWayPart = ViewBindings.findChildViewById(rootView, id);
            if (llPayWayPart == null) {
                break missingId;
            }

            id = R.id.pay_webView;
            WebView payWebView = ViewBindings.findChildViewById(rootView, id);
            if (payWebView == null) {
                break missingId;
            }

            id = R.id.pb_policy_loading;
            ProgressBar pbPolicyLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbPolicyLoading == null) {
                break missingId;
            }

            id = R.id.rl_policy_loading;
            RelativeLayout rlPolicyLoading = ViewBindings.findChildViewById(rootView, id);
            if (rlPolicyLoading == null) {
                break missingId;
            }

            id = R.id.rl_weChat_pay_select;
            RelativeLayout rlWeChatPaySelect = ViewBindings.findChildViewById(rootView, id);
            if (rlWeChatPaySelect == null) {
                break missingId;
            }

            id = R.id.rl_zfb_pay_select;
            RelativeLayout rlZfbPaySelect = ViewBindings.findChildViewById(rootView, id);
            if (rlZfbPaySelect == null) {
                break missingId;
            }

            id = R.id.tv_pay_user_id;
            TextView tvPayUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvPayUserId == null) {
                break missingId;
            }

            id = R.id.tv_pay_user_name;
            TextView tvPayUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvPayUserName == null) {
                break missingId;
            }

            id = R.id.tv_pay_vip_state;
            TextView tvPayVipState = ViewBindings.findChildViewById(rootView, id);
            if (tvPayVipState == null) {
                break missingId;
            }

            id = R.id.user_vip_pay_title;
            View userVipPayTitle = ViewBindings.findChildViewById(rootView, id);
            if (userVipPayTitle == null) {
                break missingId;
            }
            // Only the included root is null-checked here. Its inner views are resolved by
            // WhiteCommonTitleBinding.bind, and that binding object is what the constructor
            // receives.
            WhiteCommonTitleBinding binding_userVipPayTitle = WhiteCommonTitleBinding.bind(userVipPayTitle);

            id = R.id.vip_content_bg;
            ImageView vipContentBg = ViewBindings.findChildViewById(rootView, id);
            if (vipContentBg == null) {
                break missingId;
            }

            id = R.id.vip_content_tittle;
            TextView vipContentTittle = ViewBindings.findChildViewById(rootView, id);
            if (vipContentTittle == null) {
                break missingId;
            }

            id = R.id.vip_hint;
            TextView vipHint = ViewBindings.findChildViewById(rootView, id);
            if (vipHint == null) {
                break missingId;
            }

            id = R.id.vip_pay_agreement;
            TextView vipPayAgreement = ViewBindings.findChildViewById(rootView, id);
            if (vipPayAgreement == null) {
                break missingId;
            }

            id = R.id.vip_pay_checkbox;
            CheckBox vipPayCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (vipPayCheckbox == null) {
                break missingId;
            }

            id = R.id.vip_pay_select;
            LinearLayout vipPaySelect = ViewBindings.findChildViewById(rootView, id);
            if (vipPaySelect == null) {
                break missingId;
            }

            id = R.id.vip_pay_total_price;
            TextView vipPayTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (vipPayTotalPrice == null) {
                break missingId;
            }

            // Reached only when all 29 lookups succeeded. The cast requires the root given to bind
            // to be a ConstraintLayout; otherwise a ClassCastException is thrown instead of the
            // missing-view error.
            return new ActivityPayBinding((ConstraintLayout) rootView, btnVipPayYes, imgPayMineHead, ivAd, ivGongneng,
                    ivKefu, ivVipPayHeadBg, ivWechatCheck, ivWechatIcon, ivWuxian, ivZfbCheck, ivZfbIcon, llAgreePart,
                    llPayWayPart, payWebView, pbPolicyLoading, rlPolicyLoading, rlWeChatPaySelect, rlZfbPaySelect,
                    tvPayUserId, tvPayUserName, tvPayVipState, binding_userVipPayTitle, vipContentBg, vipContentTittle,
                    vipHint, vipPayAgreement, vipPayCheckbox, vipPaySelect, vipPayTotalPrice);
        }
        // getResourceName turns the numeric id into its full package, type and entry name. The
        // message then ends in something like :id/iv_ad rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A mismatched layout therefore fails at bind time rather than later on a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
