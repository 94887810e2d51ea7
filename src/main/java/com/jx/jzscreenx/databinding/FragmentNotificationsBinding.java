/*
 * Wraps a view tree inflated from R.layout.fragment_notifications and exposes its required child
 * views as typed final fields under a ConstraintLayout root. Callers either use an inflate
 * overload, which inflates the layout and passes the root to bind, or call bind directly on a tree
 * they already hold. bind looks up every required id in a fixed order and then either builds the
 * object through the private constructor or throws, naming the first id it could not find. After
 * construction an instance holds no other state, and getRoot returns the stored root.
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

/**
 * The constructor is private, so instances come only from bind, and every public field refers to a
 * view that bind found and checked for null.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot; the cast in bind is what guarantees
   * it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adMineView;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of the views it references in the layout.
   */
  @NonNull
  public final Group groupLoginUser;

  @NonNull
  public final ImageView ivCopyId;

  @NonNull
  public final ImageView ivLiveBg;

  @NonNull
  public final ImageView ivMineHead;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivVipBg;

  /**
   * listLine1 through listLine5 are typed as plain View, so only View methods are available on
   * them without a cast, yet bind still requires each one to be present.
   */
  @NonNull
  public final View listLine1;

  @NonNull
  public final View listLine2;

  @NonNull
  public final View listLine3;

  @NonNull
  public final View listLine4;

  @NonNull
  public final View listLine5;

  @NonNull
  public final View mineViewHead;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvLiveBold;

  @NonNull
  public final TextView tvMineAbout;

  @NonNull
  public final TextView tvMineHelp;

  @NonNull
  public final TextView tvMineName;

  @NonNull
  public final TextView tvMineQq1;

  @NonNull
  public final TextView tvMineQq2;

  @NonNull
  public final TextView tvMineService;

  @NonNull
  public final TextView tvMineSetting;

  @NonNull
  public final TextView tvMineShare;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipBanner;

  @NonNull
  public final TextView tvVipBannerContent;

  @NonNull
  public final TextView tvVipBannerTitle;

  @NonNull
  public final View viewListBg;

  /**
   * Takes the root and every child bind has already found and performs no checks of its own, so
   * the non-null guarantee on the fields rests entirely on bind.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adMineView, @NonNull Group groupLoginUser, @NonNull ImageView ivCopyId,
      @NonNull ImageView ivLiveBg, @NonNull ImageView ivMineHead, @NonNull ImageView ivQq,
      @NonNull ImageView ivVipBg, @NonNull View listLine1, @NonNull View listLine2,
      @NonNull View listLine3, @NonNull View listLine4, @NonNull View listLine5,
      @NonNull View mineViewHead, @NonNull TextView textView, @NonNull TextView tvLiveBold,
      @NonNull TextView tvMineAbout, @NonNull TextView tvMineHelp, @NonNull TextView tvMineName,
      @NonNull TextView tvMineQq1, @NonNull TextView tvMineQq2, @NonNull TextView tvMineService,
      @NonNull TextView tvMineSetting, @NonNull TextView tvMineShare, @NonNull TextView tvUserId,
      @NonNull TextView tvUsername, @NonNull TextView tvVipBanner,
      @NonNull TextView tvVipBannerContent, @NonNull TextView tvVipBannerTitle,
      @NonNull View viewListBg) {
    this.rootView = rootView;
    this.adMineView = adMineView;
    this.groupLoginUser = groupLoginUser;
    this.ivCopyId = ivCopyId;
    this.ivLiveBg = ivLiveBg;
    this.ivMineHead = ivMineHead;
    this.ivQq = ivQq;
    this.ivVipBg = ivVipBg;
    this.listLine1 = listLine1;
    this.listLine2 = listLine2;
    this.listLine3 = listLine3;
    this.listLine4 = listLine4;
    this.listLine5 = listLine5;
    this.mineViewHead = mineViewHead;
    this.textView = textView;
    this.tvLiveBold = tvLiveBold;
    this.tvMineAbout = tvMineAbout;
    this.tvMineHelp = tvMineHelp;
    this.tvMineName = tvMineName;
    this.tvMineQq1 = tvMineQq1;
    this.tvMineQq2 = tvMineQq2;
    this.tvMineService = tvMineService;
    this.tvMineSetting = tvMineSetting;
    this.tvMineShare = tvMineShare;
    this.tvUserId = tvUserId;
    this.tvUsername = tvUsername;
    this.tvVipBanner = tvVipBanner;
    this.tvVipBannerContent = tvVipBannerContent;
    this.tvVipBannerTitle = tvVipBannerTitle;
    this.viewListBg = viewListBg;
  }

  /**
   * Fulfils the ViewBinding contract and narrows the return type to ConstraintLayout, so callers
   * can use the root as a layout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater builds no LayoutParams for the root and its own
   * layout_width and layout_height attributes are dropped.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets LayoutInflater build LayoutParams for
    // that parent type while leaving the adding to the next step, so one code path serves both
    // attach choices.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      // addView appends the root as the last child of parent, using the LayoutParams prepared
      // during inflation.
      parent.addView(root);
    }
    // Every inflation goes through bind, so a layout that lacks a required id fails here with
    // bind's exception rather than later at a field access.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one inflated by this class, as long as rootView is a
   * ConstraintLayout containing every required id; it neither inflates nor attaches anything.
   */
  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup jumps out of the labeled block to the shared error code below it, so the
    // message is built in one place, and only the path where every lookup succeeds reaches the
    // return inside.
    missingId: {
      // Each step writes id before its lookup, so the order of steps decides which id is reported
      // when several are missing: if both iv_qq and list_line_3 are absent, only iv_qq is named,
      // because its check runs first and ends the block.
      id = R.id.ad_mine_view;
      // findChildViewById returns the matching view under rootView or null; the declared local
      // type determines the cast, so a view with this id but a different class causes a
      // ClassCastException instead of the missing-view message.
      RelativeLayout adMineView = ViewBindings.findChildViewById(rootView, id);
      if (adMineView == null) {
        break missingId;
      }

      id = R.id.group_login_user;
      Group groupLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (groupLoginUser == null) {
        break missingId;
      }

      id = R.id.iv_copy_id;
      ImageView ivCopyId = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyId == null) {
        break missingId;
      }

      id = R.id.iv_live_bg;
      ImageView ivLiveBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveBg == null) {
        break missingId;
      }

      id = R.id.iv_mine_head;
      ImageView ivMineHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMineHead == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_vip_bg;
      ImageView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = R.id.list_line_1;
      View listLine1 = ViewBindings.findChildViewById(rootView, id);
      if (listLine1 == null) {
        break missingId;
      }

      id = R.id.list_line_2;
      View listLine2 = ViewBindings.findChildViewById(rootView, id);
      if (listLine2 == null) {
        break missingId;
      }

      id = R.id.list_line_3;
      View listLine3 = ViewBindings.findChildViewById(rootView, id);
      if (listLine3 == null) {
        break missingId;
      }

      id = R.id.list_line_4;
      View listLine4 = ViewBindings.findChildViewById(rootView, id);
      if (listLine4 == null) {
        break missingId;
      }

      id = R.id.list_line_5;
      View listLine5 = ViewBindings.findChildViewById(rootView, id);
      if (listLine5 == null) {
        break missingId;
      }

      id = R.id.mine_view_head;
      View mineViewHead = ViewBindings.findChildViewById(rootView, id);
      if (mineViewHead == null) {
        break missingId;
      }

      // This id is spelled textView rather than in snake_case like the others, and the field name
      // follows it as written.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_live_bold;
      TextView tvLiveBold = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveBold == null) {
        break missingId;
      }

      id = R.id.tv_mine_about;
      TextView tvMineAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAbout == null) {
        break missingId;
      }

      id = R.id.tv_mine_help;
      TextView tvMineHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvMineHelp == null) {
        break missingId;
      }

      id = R.id.tv_mine_name;
      TextView tvMineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tv_mine_qq1;
      TextView tvMineQq1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMineQq1 == null) {
        break missingId;
      }

      id = R.id.tv_mine_qq2;
      TextView tvMineQq2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMineQq2 == null) {
        break missingId;
      }

      id = R.id.tv_mine_service;
      TextView tvMineService = ViewBindings.findChildViewById(rootView, id);
      if (tvMineService == null) {
        break missingId;
      }

      id = R.id.tv_mine_setting;
      TextView tvMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMineSetting == null) {
        break missingId;
      }

      id = R.id.tv_mine_share;
      TextView tvMineShare = ViewBindings.findChildViewById(rootView, id);
      if (tvMineShare == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_vip_banner;
      TextView tvVipBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBanner == null) {
        break missingId;
      }

      id = R.id.tv_vip_banner_content;
      TextView tvVipBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBannerContent == null) {
        break missingId;
      }

      id = R.id.tv_vip_banner_title;
      TextView tvVipBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBannerTitle == null) {
        break missingId;
      }

      id = R.id.view_list_bg;
      View viewListBg = ViewBindings.findChildViewById(rootView, id);
      if (viewListBg == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share the TextView type, so
      // swapping two of them still compiles but binds the wrong fields. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, adMineView,
          groupLoginUser, ivCopyId, ivLiveBg, ivMineHead, ivQq, ivVipBg, listLine1, listLine2,
          listLine3, listLine4, listLine5, mineViewHead, textView, tvLiveBold, tvMineAbout,
          tvMineHelp, tvMineName, tvMineQq1, tvMineQq2, tvMineService, tvMineSetting, tvMineShare,
          tvUserId, tvUsername, tvVipBanner, tvVipBannerContent, tvVipBannerTitle, viewListBg);
    }
    // getResourceName returns the full package:type/entry form, so a missing iv_qq produces a
    // message ending in :id/iv_qq.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully bound object or an
    // exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
