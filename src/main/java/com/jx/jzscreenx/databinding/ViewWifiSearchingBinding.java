/*
 * Wraps view_wifi_searching, a ConstraintLayout root holding an image and a tv_searching_hint
 * TextView. inflate creates the root unattached, adds it to the parent if asked, and passes it to
 * bind. bind finds both children and returns the binding, or throws naming the first id that was
 * not found.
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
 * Binds view_wifi_searching. Its image reuses the id iv_error_net_hint; lookups are scoped to this
 * root, so the image found is this layout's own.
 */
public final class ViewWifiSearchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivErrorNetHint;

  @NonNull
  public final TextView tvSearchingHint;

  private ViewWifiSearchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivErrorNetHint, @NonNull TextView tvSearchingHint) {
    this.rootView = rootView;
    this.ivErrorNetHint = ivErrorNetHint;
    this.tvSearchingHint = tvSearchingHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWifiSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches, and with no parent the root's layout_ attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWifiSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_wifi_searching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWifiSearchingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_error_net_hint;
      // Checked first, so when both children are absent the exception names iv_error_net_hint, not
      // tv_searching_hint.
      ImageView ivErrorNetHint = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorNetHint == null) {
        break missingId;
      }

      id = R.id.tv_searching_hint;
      TextView tvSearchingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even though both lookups succeeded.
      return new ViewWifiSearchingBinding((ConstraintLayout) rootView, ivErrorNetHint, tvSearchingHint);
    }
    // id still holds whichever lookup failed, since it is set before each search and not changed
    // afterwards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
