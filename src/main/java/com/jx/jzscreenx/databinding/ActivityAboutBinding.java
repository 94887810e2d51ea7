/*
 * Wraps the activity_about layout as a ViewBinding: a ConstraintLayout root plus ten child views
 * held in public final fields. The inflate overloads turn the layout resource into a view tree and
 * pass it to bind. bind finds each required child by ID and builds the object through the private
 * constructor, so a returned instance has every field filled. A layout lacking any of those IDs
 * makes bind throw instead of returning.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutBack;

  @NonNull
  public final RelativeLayout aboutCenter;

  @NonNull
  public final RelativeLayout aboutDelete;

  @NonNull
  public final RelativeLayout aboutGood;

  @NonNull
  public final RelativeLayout aboutUpdate;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvCompanyText;

  @NonNull
  public final TextView tvICPBa;

  @NonNull
  public final TextView tvMineAgreement;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aboutBack,
      @NonNull RelativeLayout aboutCenter, @NonNull RelativeLayout aboutDelete,
      @NonNull RelativeLayout aboutGood, @NonNull RelativeLayout aboutUpdate,
      @NonNull TextView aboutVersion, @NonNull View topLine, @NonNull TextView tvCompanyText,
      @NonNull TextView tvICPBa, @NonNull TextView tvMineAgreement) {
    this.rootView = rootView;
    this.aboutBack = aboutBack;
    this.aboutCenter = aboutCenter;
    this.aboutDelete = aboutDelete;
    this.aboutGood = aboutGood;
    this.aboutUpdate = aboutUpdate;
    this.aboutVersion = aboutVersion;
    this.topLine = topLine;
    this.tvCompanyText = tvCompanyText;
    this.tvICPBa = tvICPBa;
    this.tvMineAgreement = tvMineAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it can supply layout params for the root, while any
    // attaching is done by addView below. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id first, so a break out of this block leaves id at the first
    // missing view. For example, if about_update is absent, four lookups succeed and the fifth
    // breaks with id = R.id.about_update. The message below then names that resource.
    missingId: {
      id = R.id.about_back;
      ImageView aboutBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutBack == null) {
        break missingId;
      }

      id = R.id.about_center;
      RelativeLayout aboutCenter = ViewBindings.findChildViewById(rootView, id);
      if (aboutCenter == null) {
        break missingId;
      }

      id = R.id.about_delete;
      RelativeLayout aboutDelete = ViewBindings.findChildViewById(rootView, id);
      if (aboutDelete == null) {
        break missingId;
      }

      id = R.id.about_good;
      RelativeLayout aboutGood = ViewBindings.findChildViewById(rootView, id);
      if (aboutGood == null) {
        break missingId;
      }

      id = R.id.about_update;
      RelativeLayout aboutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (aboutUpdate == null) {
        break missingId;
      }

      id = R.id.about_version;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_company_text;
      TextView tvCompanyText = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyText == null) {
        break missingId;
      }

      id = R.id.tv_ICP_ba;
      TextView tvICPBa = ViewBindings.findChildViewById(rootView, id);
      if (tvICPBa == null) {
        break missingId;
      }

      id = R.id.tv_mine_agreement;
      TextView tvMineAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAgreement == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even when all ten children were found.
      return new ActivityAboutBinding((ConstraintLayout) rootView, aboutBack, aboutCenter,
          aboutDelete, aboutGood, aboutUpdate, aboutVersion, topLine, tvCompanyText, tvICPBa,
          tvMineAgreement);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
