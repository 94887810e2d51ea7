/*
 * Wraps view_search_fail, a ConstraintLayout root holding a hint image, a hint text and a
 * tv_fix_problem TextView. inflate builds the root unattached, adds it to the parent when asked,
 * and hands it to bind. bind checks the three children in a fixed order and either returns the
 * binding or throws naming the first id it could not find.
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
 * Binds view_search_fail. Its first two ids match ViewNoNetSearchBinding's, so a
 * view_no_net_search root would pass those lookups and fail only at tv_fix_problem.
 */
public final class ViewSearchFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivErrorNetHint;

  @NonNull
  public final TextView tvErrorNetHint;

  /**
   * Like the other fields, this is non-null: the constructor is private and only bind calls it,
   * after every lookup has succeeded.
   */
  @NonNull
  public final TextView tvFixProblem;

  private ViewSearchFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivErrorNetHint, @NonNull TextView tvErrorNetHint,
      @NonNull TextView tvFixProblem) {
    this.rootView = rootView;
    this.ivErrorNetHint = ivErrorNetHint;
    this.tvErrorNetHint = tvErrorNetHint;
    this.tvFixProblem = tvFixProblem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root; the parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.view_search_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchFailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_error_net_hint;
      ImageView ivErrorNetHint = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorNetHint == null) {
        break missingId;
      }

      id = R.id.tv_error_net_hint;
      TextView tvErrorNetHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNetHint == null) {
        break missingId;
      }

      // Example: if tv_error_net_hint exists but tv_fix_problem does not, id is left at
      // R.id.tv_fix_problem when the break fires, and the message names that id.
      id = R.id.tv_fix_problem;
      TextView tvFixProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvFixProblem == null) {
        break missingId;
      }

      return new ViewSearchFailBinding((ConstraintLayout) rootView, ivErrorNetHint, tvErrorNetHint,
          tvFixProblem);
    }
    // getResourceName returns the package:type/entry form of the id, so the message shows the id's
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
