/*
 * Binds the dialog_camera_request layout, a FrameLayout root holding an image and two text views,
 * into fields that are resolved once. Both inflate overloads funnel into bind. bind looks up
 * iv_camera, tv_btn_know and tv_camera_name in that order and builds the holder only when all
 * three exist.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class DialogCameraRequestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final TextView tvBtnKnow;

  @NonNull
  public final TextView tvCameraName;

  private DialogCameraRequestBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCamera,
      @NonNull TextView tvBtnKnow, @NonNull TextView tvCameraName) {
    this.rootView = rootView;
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
  public static DialogCameraRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to inflate only for layout params, and attaching is done separately so
    // both cases reach bind with the same unattached root.
    View root = inflater.inflate(R.layout.dialog_camera_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraRequestBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        // Breaking leaves id set to the lookup that failed, so the error names that view. For
        // example, a layout lacking only tv_btn_know fails at the second lookup and never checks
        // tv_camera_name.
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

      return new DialogCameraRequestBinding((FrameLayout) rootView, ivCamera, tvBtnKnow,
          tvCameraName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
