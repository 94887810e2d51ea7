/*
 * Binds the fragment_home layout's views to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up each required child by id and returns one binding holding them
 * all. The projecting, USB and Wi-Fi sections get their own binding objects, so their inner views
 * are reached through projectingPart, usbPart and wifiPart. All fields are final and set once in
 * the private constructor.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

/**
 * Binds fragment_home, with its three included parts (layout_projecting, layout_usb, layout_wifi)
 * exposed as their own bindings. The root must be a ConstraintLayout.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a ConstraintLayout, so callers get the root
   * without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutProjectingBinding projectingPart;

  @NonNull
  public final TextView tvCurrentWifiIp;

  @NonNull
  public final TextView tvPhoneStyle;

  @NonNull
  public final TextView tvUsbBtn;

  @NonNull
  public final TextView tvUsbConnect;

  @NonNull
  public final TextView tvWifiBtn;

  @NonNull
  public final TextView tvWifiConnect;

  @NonNull
  public final LayoutUsbBinding usbPart;

  @NonNull
  public final LayoutWifiBinding wifiPart;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields is ever
   * null.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutProjectingBinding projectingPart, @NonNull TextView tvCurrentWifiIp,
      @NonNull TextView tvPhoneStyle, @NonNull TextView tvUsbBtn, @NonNull TextView tvUsbConnect,
      @NonNull TextView tvWifiBtn, @NonNull TextView tvWifiConnect,
      @NonNull LayoutUsbBinding usbPart, @NonNull LayoutWifiBinding wifiPart) {
    this.rootView = rootView;
    this.projectingPart = projectingPart;
    this.tvCurrentWifiIp = tvCurrentWifiIp;
    this.tvPhoneStyle = tvPhoneStyle;
    this.tvUsbBtn = tvUsbBtn;
    this.tvUsbConnect = tvUsbConnect;
    this.tvWifiBtn = tvWifiBtn;
    this.tvWifiConnect = tvWifiConnect;
    this.usbPart = usbPart;
    this.wifiPart = wifiPart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand afterwards, so bind gets the
    // layout's own root rather than the parent that an attaching inflate returns. Passing parent
    // still gives the root LayoutParams that match that container.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below, with id still holding
    // the failed id; only a run where every view is found reaches the return inside.
    missingId: {
      // Included layouts are found under their include id and handed to their own binding, which
      // throws its own exception for an id missing inside them.
      id = R.id.projecting_part;
      View projectingPart = ViewBindings.findChildViewById(rootView, id);
      if (projectingPart == null) {
        break missingId;
      }
      LayoutProjectingBinding binding_projectingPart = LayoutProjectingBinding.bind(projectingPart);

      id = R.id.tv_current_wifi_ip;
      TextView tvCurrentWifiIp = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWifiIp == null) {
        break missingId;
      }

      id = R.id.tv_phone_style;
      TextView tvPhoneStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStyle == null) {
        break missingId;
      }

      id = R.id.tv_usb_btn;
      TextView tvUsbBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbBtn == null) {
        break missingId;
      }

      id = R.id.tv_usb_connect;
      TextView tvUsbConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbConnect == null) {
        break missingId;
      }

      id = R.id.tv_wifi_btn;
      TextView tvWifiBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiBtn == null) {
        break missingId;
      }

      id = R.id.tv_wifi_connect;
      TextView tvWifiConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiConnect == null) {
        break missingId;
      }

      id = R.id.usb_part;
      View usbPart = ViewBindings.findChildViewById(rootView, id);
      if (usbPart == null) {
        break missingId;
      }
      LayoutUsbBinding binding_usbPart = LayoutUsbBinding.bind(usbPart);

      id = R.id.wifi_part;
      View wifiPart = ViewBindings.findChildViewById(rootView, id);
      if (wifiPart == null) {
        break missingId;
      }
      LayoutWifiBinding binding_wifiPart = LayoutWifiBinding.bind(wifiPart);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentHomeBinding((ConstraintLayout) rootView, binding_projectingPart,
          tvCurrentWifiIp, tvPhoneStyle, tvUsbBtn, tvUsbConnect, tvWifiBtn, tvWifiConnect,
          binding_usbPart, binding_wifiPart);
    }
    // Example: if tv_usb_btn is absent, id still holds R.id.tv_usb_btn, and getResourceName turns
    // it into the full package:id/tv_usb_btn name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
