/*
 * Holds typed references to the seven required children of activity_projection plus its
 * ConstraintLayout root. Both inflate overloads end in bind, which looks each child up in
 * declaration order. bind either builds the binding or throws on the first missing ID, so no
 * partly filled instance is ever returned. Fields are final and set once in the private
 * constructor, so a binding keeps pointing at the same views for its whole lifetime.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class ActivityProjectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adBannerContainer;

  @NonNull
  public final View homeMoreBtn;

  @NonNull
  public final View projectionBg;

  /**
   * Declared as SwitchCompat, so the view with this ID must be that class or a subclass. Otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat projectionMicSwitch;

  @NonNull
  public final TextView projectionMicText;

  @NonNull
  public final TextView projectionName;

  @NonNull
  public final TextView projectionStopBtn;

  private ActivityProjectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adBannerContainer, @NonNull View homeMoreBtn,
      @NonNull View projectionBg, @NonNull SwitchCompat projectionMicSwitch,
      @NonNull TextView projectionMicText, @NonNull TextView projectionName,
      @NonNull TextView projectionStopBtn) {
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.homeMoreBtn = homeMoreBtn;
    this.projectionBg = projectionBg;
    this.projectionMicSwitch = projectionMicSwitch;
    this.projectionMicText = projectionMicText;
    this.projectionName = projectionName;
    this.projectionStopBtn = projectionStopBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches in a separate step below. attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_projection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path, with id already set to
    // the ID that failed. For example, if projection_mic_switch is missing, the lookups for the
    // three later views are skipped and the message names projection_mic_switch.
    missingId: {
      id = R.id.ad_banner_container;
      RelativeLayout adBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerContainer == null) {
        break missingId;
      }

      id = R.id.home_more_btn;
      View homeMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeMoreBtn == null) {
        break missingId;
      }

      id = R.id.projection_bg;
      View projectionBg = ViewBindings.findChildViewById(rootView, id);
      if (projectionBg == null) {
        break missingId;
      }

      id = R.id.projection_mic_switch;
      SwitchCompat projectionMicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (projectionMicSwitch == null) {
        break missingId;
      }

      id = R.id.projection_mic_text;
      TextView projectionMicText = ViewBindings.findChildViewById(rootView, id);
      if (projectionMicText == null) {
        break missingId;
      }

      id = R.id.projection_name;
      TextView projectionName = ViewBindings.findChildViewById(rootView, id);
      if (projectionName == null) {
        break missingId;
      }

      id = R.id.projection_stop_btn;
      TextView projectionStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (projectionStopBtn == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, else ClassCastException.
      return new ActivityProjectionBinding((ConstraintLayout) rootView, adBannerContainer,
          homeMoreBtn, projectionBg, projectionMicSwitch, projectionMicText, projectionName,
          projectionStopBtn);
    }
    // getResourceName turns the integer ID into a readable package:type/name string for the
    // message. It throws Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
