/*
 * Binds the activity_scan layout's six required views to fields: a SurfaceView, four ImageViews
 * and one plain View. inflate creates the tree and bind resolves the views. Construction happens
 * only once all six are found; otherwise the first missing id in declaration order is reported in
 * a NullPointerException.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

/**
 * Immutable holder. Instances come only from bind, so every field is non-null.
 */
public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final ImageView scanBack;

  @NonNull
  public final View scanGrayView;

  @NonNull
  public final ImageView scanNext;

  @NonNull
  public final ImageView scanViewFrame;

  @NonNull
  public final ImageView scanViewLine;

  private ActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull SurfaceView cameraView,
      @NonNull ImageView scanBack, @NonNull View scanGrayView, @NonNull ImageView scanNext,
      @NonNull ImageView scanViewFrame, @NonNull ImageView scanViewLine) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.scanBack = scanBack;
    this.scanGrayView = scanGrayView;
    this.scanNext = scanNext;
    this.scanViewFrame = scanViewFrame;
    this.scanViewLine = scanViewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root for bind. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run camera_view, scan_back, scan_gray_view, scan_next, scan_view_frame, then
    // scan_view_line. If scan_next is absent, the break leaves id at R.id.scan_next and the last
    // two lookups are skipped.
    missingId: {
      id = R.id.camera_view;
      // Cast to SurfaceView on assignment, so a different view class under camera_view throws
      // ClassCastException instead of breaking.
      SurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.scan_back;
      ImageView scanBack = ViewBindings.findChildViewById(rootView, id);
      if (scanBack == null) {
        break missingId;
      }

      id = R.id.scan_gray_view;
      View scanGrayView = ViewBindings.findChildViewById(rootView, id);
      if (scanGrayView == null) {
        break missingId;
      }

      id = R.id.scan_next;
      ImageView scanNext = ViewBindings.findChildViewById(rootView, id);
      if (scanNext == null) {
        break missingId;
      }

      id = R.id.scan_view_frame;
      ImageView scanViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (scanViewFrame == null) {
        break missingId;
      }

      id = R.id.scan_view_line;
      ImageView scanViewLine = ViewBindings.findChildViewById(rootView, id);
      if (scanViewLine == null) {
        break missingId;
      }

      // Reached only after all six lookups pass. The root must be a ConstraintLayout or the cast
      // throws.
      return new ActivityScanBinding((ConstraintLayout) rootView, cameraView, scanBack, scanGrayView,
          scanNext, scanViewFrame, scanViewLine);
    }
    // Reached only through a break. Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
