/*
 * Binds item_wifi, a RelativeLayout root with one required TextView, itemWifiName; the inflate
 * overloads inflate the layout and delegate to bind, which either returns the binding or throws.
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

public final class ItemWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemWifiName;

  private ItemWifiBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemWifiName) {
    this.rootView = rootView;
    this.itemWifiName = itemWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiBinding bind(@NonNull View rootView) {
    // With a single view no labeled block is needed, and the same R.id.item_wifi_name constant
    // feeds both the lookup and the error message, so the two cannot drift apart.
    TextView itemWifiName = ViewBindings.findChildViewById(rootView, R.id.item_wifi_name);
    if (itemWifiName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_wifi_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root of the tree passed in is not a
    // RelativeLayout.
    return new ItemWifiBinding((RelativeLayout) rootView, itemWifiName);
  }
}
