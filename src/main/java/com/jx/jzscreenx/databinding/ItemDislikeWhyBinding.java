/*
 * Wraps the item_dislike_why layout, whose LinearLayout root holds a single tv_why TextView.
 * inflate produces the root and passes it to bind, which either returns a binding with that
 * TextView or throws naming the missing id.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class ItemDislikeWhyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWhy;

  private ItemDislikeWhyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvWhy) {
    this.rootView = rootView;
    this.tvWhy = tvWhy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDislikeWhyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, and its layout_ attributes have no parent to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDislikeWhyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dislike_why, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDislikeWhyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_why;
      TextView tvWhy = ViewBindings.findChildViewById(rootView, id);
      if (tvWhy == null) {
        break missingId;
      }

      return new ItemDislikeWhyBinding((LinearLayout) rootView, tvWhy);
    }
    // Reached only through the break, so id holds R.id.tv_why, the one lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
