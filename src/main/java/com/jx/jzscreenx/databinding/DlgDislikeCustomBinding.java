/*
 * Binds the dlg_dislike_custom layout, whose root is a LinearLayout, to five required children: a
 * RecyclerView, a plain View, the imported TTDislikeListView, a TextView and a RelativeLayout.
 * inflate inflates the layout and passes the root to bind. bind resolves the children in order and
 * either builds the binding or throws NullPointerException naming the first missing ID.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.jx.jzscreenx.R;

public final class DlgDislikeCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dislikeList;

  @NonNull
  public final View line;

  /**
   * This type comes from an imported library. The view found for lv_dislike_custom must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TTDislikeListView lvDislikeCustom;

  @NonNull
  public final TextView tvPersonalizePrompt;

  @NonNull
  public final RelativeLayout whySeeRl;

  private DlgDislikeCustomBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dislikeList, @NonNull View line,
      @NonNull TTDislikeListView lvDislikeCustom, @NonNull TextView tvPersonalizePrompt,
      @NonNull RelativeLayout whySeeRl) {
    this.rootView = rootView;
    this.dislikeList = dislikeList;
    this.line = line;
    this.lvDislikeCustom = lvDislikeCustom;
    this.tvPersonalizePrompt = tvPersonalizePrompt;
    this.whySeeRl = whySeeRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDislikeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDislikeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the return value is the layout root. Attachment, if requested,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_dislike_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDislikeCustomBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id set to the lookup that failed. For example, if line is missing,
    // dislike_list was found, the other three are not searched, and the message ends in id/line.
    missingId: {
      id = R.id.dislike_list;
      RecyclerView dislikeList = ViewBindings.findChildViewById(rootView, id);
      if (dislikeList == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lv_dislike_custom;
      TTDislikeListView lvDislikeCustom = ViewBindings.findChildViewById(rootView, id);
      if (lvDislikeCustom == null) {
        break missingId;
      }

      id = R.id.tv_personalize_prompt;
      TextView tvPersonalizePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalizePrompt == null) {
        break missingId;
      }

      id = R.id.why_see_rl;
      RelativeLayout whySeeRl = ViewBindings.findChildViewById(rootView, id);
      if (whySeeRl == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new DlgDislikeCustomBinding((LinearLayout) rootView, dislikeList, line, lvDislikeCustom,
          tvPersonalizePrompt, whySeeRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
