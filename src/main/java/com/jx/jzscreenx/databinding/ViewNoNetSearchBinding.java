/*
 * Wraps view_no_net_search, a ConstraintLayout root with an ImageView and a TextView for the
 * no-network hint. inflate creates the root without attaching it, adds it to the parent if asked,
 * and passes it to bind. bind looks up both children in order and either builds the binding or
 * throws naming the first missing id.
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
 * Binds view_no_net_search. iv_error_net_hint and tv_error_net_hint are also bound by
 * ViewSearchFailBinding; each lookup is scoped to the given root, so the shared ids do not clash.
 */
public final class ViewNoNetSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once built: bind throws rather than construct the binding with a missing child.
   */
  @NonNull
  public final ImageView ivErrorNetHint;

  @NonNull
  public final TextView tvErrorNetHint;

  private ViewNoNetSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivErrorNetHint, @NonNull TextView tvErrorNetHint) {
    this.rootView = rootView;
    this.ivErrorNetHint = ivErrorNetHint;
    this.tvErrorNetHint = tvErrorNetHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoNetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoNetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_no_net_search, parent, false);
    // Adding after inflation keeps the returned view the layout root. With attachToParent true,
    // parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoNetSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_error_net_hint;
      ImageView ivErrorNetHint = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorNetHint == null) {
        break missingId;
      }

      id = R.id.tv_error_net_hint;
      // Reached only if the image was found, so when both children are missing the exception names
      // iv_error_net_hint.
      TextView tvErrorNetHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNetHint == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes both lookups and then fails this cast with
      // ClassCastException.
      return new ViewNoNetSearchBinding((ConstraintLayout) rootView, ivErrorNetHint, tvErrorNetHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
