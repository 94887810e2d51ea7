/*
 * Wraps the activity_help layout as a ViewBinding. It holds a ConstraintLayout root, an included
 * title kept as a HelpCommonTitleBinding, two RecyclerViews, a RelativeLayout, a nested
 * ConstraintLayout and two plain Views. inflate builds the view tree and calls bind, which
 * resolves each ID in order, binds the title through HelpCommonTitleBinding.bind and fills the
 * private constructor. Any absent ID makes bind throw a NullPointerException naming it, so a
 * returned instance has every field set.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the included title layout rather than the title View itself.
   */
  @NonNull
  public final HelpCommonTitleBinding acHelpTitle;

  @NonNull
  public final RelativeLayout adHelpView;

  @NonNull
  public final RecyclerView helpOftenList;

  @NonNull
  public final View helpOftenPart;

  @NonNull
  public final ConstraintLayout helpUse;

  @NonNull
  public final RecyclerView helpUseList;

  @NonNull
  public final View helpUsePart;

  private ActivityHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull HelpCommonTitleBinding acHelpTitle, @NonNull RelativeLayout adHelpView,
      @NonNull RecyclerView helpOftenList, @NonNull View helpOftenPart,
      @NonNull ConstraintLayout helpUse, @NonNull RecyclerView helpUseList,
      @NonNull View helpUsePart) {
    this.rootView = rootView;
    this.acHelpTitle = acHelpTitle;
    this.adHelpView = adHelpView;
    this.helpOftenList = helpOftenList;
    this.helpOftenPart = helpOftenPart;
    this.helpUse = helpUse;
    this.helpUseList = helpUseList;
    this.helpUsePart = helpUsePart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it can supply the root's layout params, while attaching
    // is done by addView only when requested. parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it at the first missing view. For
    // example, if ac_help_title and ad_help_view are found but help_often_list is not, the break
    // carries id = R.id.help_often_list to the exception.
    missingId: {
      id = R.id.ac_help_title;
      View acHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (acHelpTitle == null) {
        break missingId;
      }
      // The title is bound right after it is found, so this call runs before ad_help_view and the
      // later IDs are checked.
      HelpCommonTitleBinding binding_acHelpTitle = HelpCommonTitleBinding.bind(acHelpTitle);

      id = R.id.ad_help_view;
      RelativeLayout adHelpView = ViewBindings.findChildViewById(rootView, id);
      if (adHelpView == null) {
        break missingId;
      }

      id = R.id.help_often_list;
      RecyclerView helpOftenList = ViewBindings.findChildViewById(rootView, id);
      if (helpOftenList == null) {
        break missingId;
      }

      id = R.id.help_often_part;
      // Stored only as a View, so any view type carrying this ID satisfies the lookup.
      View helpOftenPart = ViewBindings.findChildViewById(rootView, id);
      if (helpOftenPart == null) {
        break missingId;
      }

      id = R.id.help_use;
      ConstraintLayout helpUse = ViewBindings.findChildViewById(rootView, id);
      if (helpUse == null) {
        break missingId;
      }

      id = R.id.help_use_list;
      RecyclerView helpUseList = ViewBindings.findChildViewById(rootView, id);
      if (helpUseList == null) {
        break missingId;
      }

      id = R.id.help_use_part;
      View helpUsePart = ViewBindings.findChildViewById(rootView, id);
      if (helpUsePart == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // seven lookups succeed.
      return new ActivityHelpBinding((ConstraintLayout) rootView, binding_acHelpTitle, adHelpView,
          helpOftenList, helpOftenPart, helpUse, helpUseList, helpUsePart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
