/*
 * Binds the views of the activity_personal_type layout to typed fields so callers reach them
 * without doing their own lookups. Inflation goes through inflate, which builds the view tree and
 * hands its root to bind. bind looks up each of the seven child views by ID and builds the binding
 * only once all of them are found, so every public field is set exactly once and is non-null
 * afterward. A missing view stops construction with an exception that names the resource ID.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class ActivityPersonalTypeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given root to
   * ConstraintLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imYsBack;

  @NonNull
  public final ImageView imYsBg;

  @NonNull
  public final Switch switchYs;

  @NonNull
  public final TextView tvYsColor;

  @NonNull
  public final TextView tvYsHead;

  @NonNull
  public final TextView tvYsHint;

  @NonNull
  public final TextView tvYsText;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityPersonalTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imYsBack, @NonNull ImageView imYsBg, @NonNull Switch switchYs,
      @NonNull TextView tvYsColor, @NonNull TextView tvYsHead, @NonNull TextView tvYsHint,
      @NonNull TextView tvYsText) {
    this.rootView = rootView;
    this.imYsBack = imYsBack;
    this.imYsBg = imYsBg;
    this.switchYs = switchYs;
    this.tvYsColor = tvYsColor;
    this.tvYsHead = tvYsHead;
    this.tvYsHint = tvYsHint;
    this.tvYsText = tvYsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root to the parent itself when asked,
    // so the same root view reaches bind in both cases.
    View root = inflater.inflate(R.layout.activity_personal_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching; on the first null result the break leaves
    // the block with id still naming the missing view.
    missingId: {
      id = R.id.im_ys_back;
      ImageView imYsBack = ViewBindings.findChildViewById(rootView, id);
      if (imYsBack == null) {
        break missingId;
      }

      id = R.id.im_ys_bg;
      ImageView imYsBg = ViewBindings.findChildViewById(rootView, id);
      if (imYsBg == null) {
        break missingId;
      }

      id = R.id.switch_ys;
      Switch switchYs = ViewBindings.findChildViewById(rootView, id);
      if (switchYs == null) {
        break missingId;
      }

      id = R.id.tv_ys_color;
      TextView tvYsColor = ViewBindings.findChildViewById(rootView, id);
      if (tvYsColor == null) {
        break missingId;
      }

      id = R.id.tv_ys_head;
      TextView tvYsHead = ViewBindings.findChildViewById(rootView, id);
      if (tvYsHead == null) {
        break missingId;
      }

      id = R.id.tv_ys_hint;
      TextView tvYsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvYsHint == null) {
        break missingId;
      }

      id = R.id.tv_ys_text;
      TextView tvYsText = ViewBindings.findChildViewById(rootView, id);
      if (tvYsText == null) {
        break missingId;
      }

      return new ActivityPersonalTypeBinding((ConstraintLayout) rootView, imYsBack, imYsBg,
          switchYs, tvYsColor, tvYsHead, tvYsHint, tvYsText);
    }
    // Reached only through a break; the numeric ID is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
