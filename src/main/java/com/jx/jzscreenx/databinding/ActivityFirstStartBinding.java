/*
 * Wraps the activity_first_start layout as a ViewBinding with a ConstraintLayout root and five
 * children: a Guideline, two ImageViews, a FrameLayout and a TextView. inflate builds the view
 * tree from the layout resource and hands it to bind. bind resolves each child by ID before the
 * private constructor stores them, so callers get either a fully populated object or an exception.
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

public final class ActivityFirstStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivAdImage;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView startAppName;

  private ActivityFirstStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull ImageView ivAdImage, @NonNull ImageView ivIcon,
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
  public static ActivityFirstStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it can provide the root's layout params, while attaching,
    // if requested, is done by addView afterwards. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_first_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. For
    // example, if iv_icon is absent, guideline3 and iv_ad_image are found first, and the break
    // carries id = R.id.iv_icon to the exception below.
    missingId: {
      id = R.id.guideline3;
      // A Guideline is also a view in the hierarchy, so its ID must be present like the others
      // even though it is only a positioning helper for its siblings.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // lookups succeed.
      return new ActivityFirstStartBinding((ConstraintLayout) rootView, guideline3, ivAdImage,
          ivIcon, splashContainer, startAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
