/*
 * Binds layout_projecting, a ConstraintLayout root with required children: a RelativeLayout, two
 * ImageViews, one plain View and five TextViews. The inflate overloads inflate the layout and pass
 * the root to bind, which can also be called on a tree the caller already holds. bind looks up
 * each id in a fixed order and either builds the binding through the private constructor or
 * throws, naming the first id that is missing, so every public field is non-null once an instance
 * exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class LayoutProjectingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adProjectView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMore;

  /**
   * projectBg is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View projectBg;

  @NonNull
  public final TextView projectionName;

  @NonNull
  public final TextView projectionSourceText;

  @NonNull
  public final TextView projectionStopBtn;

  @NonNull
  public final TextView tvCurrentSource;

  @NonNull
  public final TextView tvProjectingText;

  /**
   * Does no checking of its own; callers reach it only through bind, which supplies views it has
   * already found.
   */
  private LayoutProjectingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adProjectView, @NonNull ImageView ivHead, @NonNull ImageView ivMore,
      @NonNull View projectBg, @NonNull TextView projectionName,
      @NonNull TextView projectionSourceText, @NonNull TextView projectionStopBtn,
      @NonNull TextView tvCurrentSource, @NonNull TextView tvProjectingText) {
    this.rootView = rootView;
    this.adProjectView = adProjectView;
    this.ivHead = ivHead;
    this.ivMore = ivMore;
    this.projectBg = projectBg;
    this.projectionName = projectionName;
    this.projectionSourceText = projectionSourceText;
    this.projectionStopBtn = projectionStopBtn;
    this.tvCurrentSource = tvCurrentSource;
    this.tvProjectingText = tvProjectingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProjectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProjectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets LayoutInflater build LayoutParams for that
    // parent while the next step decides whether to add the root.
    View root = inflater.inflate(R.layout.layout_projecting, parent, false);
    // attachToParent true with a null parent would call addView on null and throw
    // NullPointerException, so a parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProjectingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step writes id before its lookup, so a break carries that id out: if both iv_more and
      // tv_current_source are missing, only iv_more is reported because its check runs first.
      id = R.id.ad_project_view;
      RelativeLayout adProjectView = ViewBindings.findChildViewById(rootView, id);
      if (adProjectView == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.project_bg;
      View projectBg = ViewBindings.findChildViewById(rootView, id);
      if (projectBg == null) {
        break missingId;
      }

      id = R.id.projection_name;
      TextView projectionName = ViewBindings.findChildViewById(rootView, id);
      if (projectionName == null) {
        break missingId;
      }

      id = R.id.projection_source_text;
      TextView projectionSourceText = ViewBindings.findChildViewById(rootView, id);
      if (projectionSourceText == null) {
        break missingId;
      }

      id = R.id.projection_stop_btn;
      TextView projectionStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (projectionStopBtn == null) {
        break missingId;
      }

      id = R.id.tv_current_source;
      TextView tvCurrentSource = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSource == null) {
        break missingId;
      }

      id = R.id.tv_projecting_text;
      TextView tvProjectingText = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectingText == null) {
        break missingId;
      }

      // Six of the arguments share the TextView or View type, so a wrong order would compile but
      // bind the wrong fields; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new LayoutProjectingBinding((ConstraintLayout) rootView, adProjectView, ivHead, ivMore,
          projectBg, projectionName, projectionSourceText, projectionStopBtn, tvCurrentSource,
          tvProjectingText);
    }
    // getResourceName returns the package:type/entry form, giving a message that ends in, for
    // example, :id/iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
