/*
 * Binds the views of the activity_more layout to typed fields so callers skip repeated lookups.
 * Callers go through inflate, which inflates the layout and hands its root to bind, or call bind
 * directly on a view tree that is already inflated. bind checks six required children in a fixed
 * order. If any is absent it throws a NullPointerException naming the first one missing, so a
 * built instance always has every field set.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class ActivityMoreBinding implements ViewBinding {
  /**
   * This is the same view bind received, cast to ConstraintLayout; getRoot returns this instance
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adBannerContainer;

  @NonNull
  public final RelativeLayout moreAbout;

  @NonNull
  public final RelativeLayout moreHelp;

  @NonNull
  public final RelativeLayout moreKefu;

  @NonNull
  public final View moreListBg;

  @NonNull
  public final ImageView moreViewBack;

  private ActivityMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adBannerContainer, @NonNull RelativeLayout moreAbout,
      @NonNull RelativeLayout moreHelp, @NonNull RelativeLayout moreKefu,
      @NonNull View moreListBg, @NonNull ImageView moreViewBack) {
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.moreAbout = moreAbout;
    this.moreHelp = moreHelp;
    this.moreKefu = moreKefu;
    this.moreListBg = moreListBg;
    this.moreViewBack = moreViewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; passing the parent only lets it supply layout params. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the resource ID in id before the lookup, so a break leaves id naming the
    // missing view. For example, if more_help is absent, id holds R.id.more_help and the message
    // ends in id/more_help. findChildViewById searches only the children of rootView, not rootView
    // itself.
    missingId: {
      id = R.id.ad_banner_container;
      RelativeLayout adBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerContainer == null) {
        break missingId;
      }

      id = R.id.more_about;
      RelativeLayout moreAbout = ViewBindings.findChildViewById(rootView, id);
      if (moreAbout == null) {
        break missingId;
      }

      id = R.id.more_help;
      RelativeLayout moreHelp = ViewBindings.findChildViewById(rootView, id);
      if (moreHelp == null) {
        break missingId;
      }

      id = R.id.more_kefu;
      RelativeLayout moreKefu = ViewBindings.findChildViewById(rootView, id);
      if (moreKefu == null) {
        break missingId;
      }

      id = R.id.more_list_bg;
      View moreListBg = ViewBindings.findChildViewById(rootView, id);
      if (moreListBg == null) {
        break missingId;
      }

      id = R.id.more_view_back;
      ImageView moreViewBack = ViewBindings.findChildViewById(rootView, id);
      if (moreViewBack == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityMoreBinding((ConstraintLayout) rootView, adBannerContainer, moreAbout,
          moreHelp, moreKefu, moreListBg, moreViewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
