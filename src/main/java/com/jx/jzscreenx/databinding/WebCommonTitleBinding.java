/*
 * Wraps web_common_title, a ConstraintLayout title bar holding a container view, a back ImageView,
 * a name TextView, a second ImageView and a top line view. inflate creates the root unattached,
 * adds it to the parent if asked, and passes it to bind. bind looks up the five children in a
 * fixed order and either returns a binding holding all of them or throws. Callers then read the
 * public fields and getRoot from the returned binding.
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
 * Binds web_common_title. Lookups run from cl_common_title_view to wv_top_line, so if several
 * views are missing, only the first one is named in the exception.
 */
public final class WebCommonTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get no subclass methods on it without a cast.
   */
  @NonNull
  public final View clCommonTitleView;

  @NonNull
  public final ImageView commonBack;

  @NonNull
  public final TextView commonName;

  @NonNull
  public final ImageView commonWvKefu;

  @NonNull
  public final View wvTopLine;

  private WebCommonTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clCommonTitleView, @NonNull ImageView commonBack,
      @NonNull TextView commonName, @NonNull ImageView commonWvKefu, @NonNull View wvTopLine) {
    this.rootView = rootView;
    this.clCommonTitleView = clCommonTitleView;
    this.commonBack = commonBack;
    this.commonName = commonName;
    this.commonWvKefu = commonWvKefu;
    this.wvTopLine = wvTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_common_title, parent, false);
    // attachToParent true needs a non-null parent. The view is added with addView because inflate
    // was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebCommonTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cl_common_title_view;
      View clCommonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (clCommonTitleView == null) {
        break missingId;
      }

      id = R.id.common_back;
      ImageView commonBack = ViewBindings.findChildViewById(rootView, id);
      if (commonBack == null) {
        break missingId;
      }

      id = R.id.common_name;
      TextView commonName = ViewBindings.findChildViewById(rootView, id);
      if (commonName == null) {
        break missingId;
      }

      // Example: with the first three children present and common_wv_kefu missing, id is
      // R.id.common_wv_kefu at the break, and wv_top_line is never searched.
      id = R.id.common_wv_kefu;
      ImageView commonWvKefu = ViewBindings.findChildViewById(rootView, id);
      if (commonWvKefu == null) {
        break missingId;
      }

      id = R.id.wv_top_line;
      View wvTopLine = ViewBindings.findChildViewById(rootView, id);
      if (wvTopLine == null) {
        break missingId;
      }

      // Reached only once all five lookups returned non-null, so every public field is set.
      return new WebCommonTitleBinding((ConstraintLayout) rootView, clCommonTitleView,
          commonBack, commonName, commonWvKefu, wvTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
