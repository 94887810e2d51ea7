/*
 * Binds layout_toast, a RelativeLayout root with one required TextView, tvNotifyContent; the
 * inflate overloads inflate the layout and delegate to bind, which either returns the binding or
 * throws NullPointerException naming the missing id.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNotifyContent;

  private LayoutToastBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNotifyContent) {
    this.rootView = rootView;
    this.tvNotifyContent = tvNotifyContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is added to it right
    // after inflation.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    // Only one view is required, so the check is inline; the same R.id.tv_notify_content constant
    // is used for both the lookup and the error message.
    TextView tvNotifyContent = ViewBindings.findChildViewById(rootView, R.id.tv_notify_content);
    if (tvNotifyContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_notify_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root of the tree passed in is not a
    // RelativeLayout.
    return new LayoutToastBinding((RelativeLayout) rootView, tvNotifyContent);
  }
}
