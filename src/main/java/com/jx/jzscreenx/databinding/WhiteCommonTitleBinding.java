/*
 * Binds the white_common_title layout's back icon, title text and spacer view to final fields. It
 * uses the same inflate, then bind, then private constructor path as the other bindings. bind
 * throws a NullPointerException that names the first of the three ids it cannot find.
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

/**
 * Binds white_common_title, the title bar included as delete_head, setting_head and
 * user_vip_pay_title. white_common_title_view is the status-bar spacer the screens resize.
 */
public final class WhiteCommonTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWhiteBack;

  @NonNull
  public final TextView tvWhiteTittle;

  @NonNull
  public final View whiteCommonTitleView;

  private WhiteCommonTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWhiteBack, @NonNull TextView tvWhiteTittle,
      @NonNull View whiteCommonTitleView) {
    this.rootView = rootView;
    this.ivWhiteBack = ivWhiteBack;
    this.tvWhiteTittle = tvWhiteTittle;
    this.whiteCommonTitleView = whiteCommonTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root itself, so bind always receives the title bar's own
    // root view. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.white_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteCommonTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The lookups run in field order, so a layout missing several of these views reports the back
    // icon's id first.
    missingId: {
      id = R.id.iv_white_back;
      ImageView ivWhiteBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWhiteBack == null) {
        break missingId;
      }

      id = R.id.tv_white_tittle;
      TextView tvWhiteTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteTittle == null) {
        break missingId;
      }

      id = R.id.white_common_title_view;
      View whiteCommonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (whiteCommonTitleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new WhiteCommonTitleBinding((ConstraintLayout) rootView, ivWhiteBack, tvWhiteTittle,
          whiteCommonTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
