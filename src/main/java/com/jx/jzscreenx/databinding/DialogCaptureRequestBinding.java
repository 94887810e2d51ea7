/*
 * Binds dialog_capture_request, a FrameLayout root with a checkbox, an image and two text views,
 * into final fields. The inflate overloads end in bind, which resolves cb_no_more, iv_camera,
 * tv_btn_know and tv_camera_name in that order. It stops at the first id not found and throws a
 * NullPointerException naming it, so a holder is only built with all four views present.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class DialogCaptureRequestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbNoMore;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final TextView tvBtnKnow;

  @NonNull
  public final TextView tvCameraName;

  private DialogCaptureRequestBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbNoMore,
      @NonNull ImageView ivCamera, @NonNull TextView tvBtnKnow, @NonNull TextView tvCameraName) {
    this.rootView = rootView;
    this.cbNoMore = cbNoMore;
    this.ivCamera = ivCamera;
    this.tvBtnKnow = tvBtnKnow;
    this.tvCameraName = tvCameraName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCaptureRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCaptureRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_capture_request, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCaptureRequestBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_no_more;
      CheckBox cbNoMore = ViewBindings.findChildViewById(rootView, id);
      if (cbNoMore == null) {
        // The first missing view ends the search, so id still holds R.id.cb_no_more here and the
        // later views are never looked up.
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.tv_btn_know;
      TextView tvBtnKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnKnow == null) {
        break missingId;
      }

      id = R.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a bind call with a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new DialogCaptureRequestBinding((FrameLayout) rootView, cbNoMore, ivCamera, tvBtnKnow,
          tvCameraName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
