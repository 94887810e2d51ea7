/*
 * Binds help_common_title, a ConstraintLayout root with required views commonHelpBack,
 * commonHelpKefu and commonHelpText. The inflate overloads inflate the layout and hand the root to
 * bind, and bind can also be called on an existing tree. bind checks the ids in order and either
 * returns a new binding or throws, naming the first id that is missing.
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

public final class HelpCommonTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonHelpBack;

  @NonNull
  public final ImageView commonHelpKefu;

  @NonNull
  public final TextView commonHelpText;

  private HelpCommonTitleBinding(@NonNull ConstraintLayout rootView,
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
  public static HelpCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets LayoutInflater build LayoutParams from the
    // root's layout attributes; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.help_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpCommonTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so if common_help_back is present but common_help_kefu is
      // missing, the exception names common_help_kefu and common_help_text is never looked up.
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new HelpCommonTitleBinding((ConstraintLayout) rootView, commonHelpBack, commonHelpKefu,
          commonHelpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
