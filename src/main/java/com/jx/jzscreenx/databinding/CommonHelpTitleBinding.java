/*
 * Binds the common_help_title layout to final fields: a ConstraintLayout root holding two
 * ImageViews and one TextView. Views come either from inflate, which inflates and then calls bind,
 * or from bind on an existing tree. bind reports the first absent child, checking them in the
 * order back, kefu, text.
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

public final class CommonHelpTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonHelpBack;

  @NonNull
  public final ImageView commonHelpKefu;

  @NonNull
  public final TextView commonHelpText;

  private CommonHelpTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonHelpBack, @NonNull ImageView commonHelpKefu,
      @NonNull TextView commonHelpText) {
    this.rootView = rootView;
    this.commonHelpBack = commonHelpBack;
    this.commonHelpKefu = commonHelpKefu;
    this.commonHelpText = commonHelpText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHelpTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHelpTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the addView below is the only attach step. It runs
    // only when attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.common_help_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHelpTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path knows which one failed. For example, a
    // tree lacking common_help_kefu stops right after the back image is found and reports
    // common_help_kefu.
    missingId: {
      id = R.id.common_help_back;
      ImageView commonHelpBack = ViewBindings.findChildViewById(rootView, id);
      if (commonHelpBack == null) {
        break missingId;
      }

      id = R.id.common_help_kefu;
      ImageView commonHelpKefu = ViewBindings.findChildViewById(rootView, id);
      if (commonHelpKefu == null) {
        break missingId;
      }

      id = R.id.common_help_text;
      TextView commonHelpText = ViewBindings.findChildViewById(rootView, id);
      if (commonHelpText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new CommonHelpTitleBinding((ConstraintLayout) rootView, commonHelpBack, commonHelpKefu,
          commonHelpText);
    }
    // Converts the saved integer ID to its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
