/*
 * Gives field access to the five required children of the activity_welcome layout. inflate builds
 * the layout and passes its root to bind. bind resolves each child by id in order and constructs
 * the binding only when all five exist; otherwise it throws with the name of the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivAdImage;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as FrameLayout, so the view under splash_container must be a FrameLayout or a subclass
   * of it.
   */
  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView startAppName;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline3,
      @NonNull ImageView ivAdImage, @NonNull ImageView ivIcon,
      @NonNull FrameLayout splashContainer, @NonNull TextView startAppName) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.ivAdImage = ivAdImage;
    this.ivIcon = ivIcon;
    this.splashContainer = splashContainer;
    this.startAppName = startAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the inflated view itself; with true the inflater would return
    // parent instead. A null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches beneath rootView, not rootView itself. Because id is set before each
   * search, the failure path below always knows which lookup returned null.
   */
  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iv_ad_image;
      ImageView ivAdImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdImage == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.start_app_name;
      TextView startAppName = ViewBindings.findChildViewById(rootView, id);
      if (startAppName == null) {
        break missingId;
      }

      // The cast assumes the root of activity_welcome is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, guideline3, ivAdImage, ivIcon,
          splashContainer, startAppName);
    }
    // Example: if iv_icon is absent, id holds R.id.iv_icon, and the message ends with a resource
    // name of the form package:id/iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
