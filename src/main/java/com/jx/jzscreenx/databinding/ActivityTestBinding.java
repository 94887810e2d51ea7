/*
 * Holds direct references to the views of the activity_test layout, so callers reach each one
 * through a field instead of repeated lookups. An instance comes from inflate, which builds the
 * layout and passes its root to bind, or from calling bind on a root view that already exists.
 * bind resolves every required child by id in a fixed order and constructs the object only when
 * all of them are found. Otherwise it throws, naming the first id that is absent. The included
 * searching_view is wrapped in its own ViewWifiSearchingBinding, so its children are reached
 * through that nested object.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, so one
 * instance always reflects a single root view and the children found under it.
 */
public final class ActivityTestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adWifiView;

  @NonNull
  public final ImageView btnRefreshWifi;

  @NonNull
  public final TextView currentWifiHint;

  /**
   * Typed as AppCompatEditText rather than EditText, so the view under et_projection_code must be
   * that class or a subclass for the field to hold it.
   */
  @NonNull
  public final AppCompatEditText etProjectionCode;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility or elevation applies to
   * every view it references, so one call on groupStep1, groupStep2 or groupStep3 switches all of
   * that group's views together.
   */
  @NonNull
  public final Group groupStep1;

  @NonNull
  public final Group groupStep2;

  @NonNull
  public final Group groupStep3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivAha;

  @NonNull
  public final ImageView ivAhaaha;

  @NonNull
  public final ImageView ivAhahah3;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivListBg;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivStep1Head;

  @NonNull
  public final ImageView ivStep1Texthint;

  @NonNull
  public final ImageView ivTvhint;

  @NonNull
  public final ImageView ivWifiname;

  @NonNull
  public final RadioButton rbTabMain;

  @NonNull
  public final RadioButton rbTabPersonal;

  /**
   * As a RadioGroup it keeps at most one of its RadioButton children checked; rbTabMain and
   * rbTabPersonal share that exclusivity only if they sit inside this group in the layout.
   */
  @NonNull
  public final RadioGroup rgTabsBottom;

  @NonNull
  public final ImageButton scanOrcBtn;

  /**
   * Stored as the nested binding of the included layout rather than as a raw View, so the
   * include's own children are reached as fields of this object.
   */
  @NonNull
  public final ViewWifiSearchingBinding searchingView;

  @NonNull
  public final TextView tvCopyUrl;

  @NonNull
  public final TextView tvCurrentWifiIp;

  @NonNull
  public final TextView tvCurrentWifiName;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPhoneHint;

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

  /**
   * Declared as plain View, so bind accepts whatever view class carries view_bg, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final TextView wifiColorfulText;

  @NonNull
  public final TextView wifiConnectListBg;

  private ActivityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adWifiView, @NonNull ImageView btnRefreshWifi,
      @NonNull TextView currentWifiHint, @NonNull AppCompatEditText etProjectionCode,
      @NonNull Group groupStep1, @NonNull Group groupStep2, @NonNull Group groupStep3,
      @NonNull ImageView imageView, @NonNull ImageView ivAha, @NonNull ImageView ivAhaaha,
      @NonNull ImageView ivAhahah3, @NonNull ImageView ivDownload, @NonNull ImageView ivEnd,
      @NonNull ImageView ivLink, @NonNull ImageView ivListBg, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivStar, @NonNull ImageView ivStep1Head,
      @NonNull ImageView ivStep1Texthint, @NonNull ImageView ivTvhint, @NonNull ImageView ivWifiname,
      @NonNull RadioButton rbTabMain, @NonNull RadioButton rbTabPersonal,
      @NonNull RadioGroup rgTabsBottom, @NonNull ImageButton scanOrcBtn,
      @NonNull ViewWifiSearchingBinding searchingView, @NonNull TextView tvCopyUrl,
      @NonNull TextView tvCurrentWifiIp, @NonNull TextView tvCurrentWifiName,
      @NonNull TextView tvFinish, @NonNull TextView tvNext, @NonNull TextView tvPhoneHint,
      @NonNull TextView tvPhoneStyle, @NonNull TextView tvUsbBtn, @NonNull TextView tvUsbConnect,
      @NonNull TextView tvWifiBtn, @NonNull TextView tvWifiConnect, @NonNull View viewBg,
      @NonNull TextView wifiColorfulText, @NonNull TextView wifiConnectListBg) {
    this.rootView = rootView;
    this.adWifiView = adWifiView;
    this.btnRefreshWifi = btnRefreshWifi;
    this.currentWifiHint = currentWifiHint;
    this.etProjectionCode = etProjectionCode;
    this.groupStep1 = groupStep1;
    this.groupStep2 = groupStep2;
    this.groupStep3 = groupStep3;
    this.imageView = imageView;
    this.ivAha = ivAha;
    this.ivAhaaha = ivAhaaha;
    this.ivAhahah3 = ivAhahah3;
    this.ivDownload = ivDownload;
    this.ivEnd = ivEnd;
    this.ivLink = ivLink;
    this.ivListBg = ivListBg;
    this.ivQuestion = ivQuestion;
    this.ivStar = ivStar;
    this.ivStep1Head = ivStep1Head;
    this.ivStep1Texthint = ivStep1Texthint;
    this.ivTvhint = ivTvhint;
    this.ivWifiname = ivWifiname;
    this.rbTabMain = rbTabMain;
    this.rbTabPersonal = rbTabPersonal;
    this.rgTabsBottom = rgTabsBottom;
    this.scanOrcBtn = scanOrcBtn;
    this.searchingView = searchingView;
    this.tvCopyUrl = tvCopyUrl;
    this.tvCurrentWifiIp = tvCurrentWifiIp;
    this.tvCurrentWifiName = tvCurrentWifiName;
    this.tvFinish = tvFinish;
    this.tvNext = tvNext;
    this.tvPhoneHint = tvPhoneHint;
    this.tvPhoneStyle = tvPhoneStyle;
    this.tvUsbBtn = tvUsbBtn;
    this.tvUsbConnect = tvUsbConnect;
    this.tvWifiBtn = tvWifiBtn;
    this.tvWifiConnect = tvWifiConnect;
    this.viewBg = viewBg;
    this.wifiColorfulText = wifiColorfulText;
    this.wifiConnectListBg = wifiConnectListBg;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The root's XML layout params are then not resolved
   * against any container, and nothing is attached.
   */
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false, so the null parent is never dereferenced on this path.
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only so the root's layout params are built for it; attaching
   * is done separately below. Passing attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because with true the inflater returns parent instead of the new
    // view, and bind would then search and cast the wrong root.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById for each lookup; it searches the children of rootView and
   * their descendants, but not rootView itself. When several ids are missing, the lookup order
   * decides which one the exception names.
   */
  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // id is assigned before each lookup, so at any break it already names the view that was not
    // found.
    missingId: {
      id = R.id.ad_wifi_view;
      RelativeLayout adWifiView = ViewBindings.findChildViewById(rootView, id);
      if (adWifiView == null) {
        break missingId;
      }

      id = R.id.btn_refresh_wifi;
      ImageView btnRefreshWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshWifi == null) {
        break missingId;
      }

      id = R.id.current_wifi_hint;
      TextView currentWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (currentWifiHint == null) {
        break missingId;
      }

      id = R.id.et_projection_code;
      AppCompatEditText etProjectionCode = ViewBindings.findChildViewById(rootView, id);
      if (etProjectionCode == null) {
        break missingId;
      }

      id = R.id.group_step_1;
      Group groupStep1 = ViewBindings.findChildViewById(rootView, id);
      if (groupStep1 == null) {
        break missingId;
      }

      id = R.id.group_step_2;
      Group groupStep2 = ViewBindings.findChildViewById(rootView, id);
      if (groupStep2 == null) {
        break missingId;
      }

      id = R.id.group_step_3;
      Group groupStep3 = ViewBindings.findChildViewById(rootView, id);
      if (groupStep3 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_aha;
      ImageView ivAha = ViewBindings.findChildViewById(rootView, id);
      if (ivAha == null) {
        break missingId;
      }

      id = R.id.iv_ahaaha;
      ImageView ivAhaaha = ViewBindings.findChildViewById(rootView, id);
      if (ivAhaaha == null) {
        break missingId;
      }

      id = R.id.iv_ahahah3;
      ImageView ivAhahah3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAhahah3 == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.iv_list_bg;
      ImageView ivListBg = ViewBindings.findChildViewById(rootView, id);
      if (ivListBg == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.iv_step_1_head;
      ImageView ivStep1Head = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1Head == null) {
        break missingId;
      }

      id = R.id.iv_step_1_texthint;
      ImageView ivStep1Texthint = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1Texthint == null) {
        break missingId;
      }

      id = R.id.iv_tvhint;
      ImageView ivTvhint = ViewBindings.findChildViewById(rootView, id);
      if (ivTvhint == null) {
        break missingId;
      }

      id = R.id.iv_wifiname;
      ImageView ivWifiname = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiname == null) {
        break missingId;
      }

      id = R.id.rb_tab_main;
      RadioButton rbTabMain = ViewBindings.findChildViewById(rootView, id);
      if (rbTabMain == null) {
        break missingId;
      }

      id = R.id.rb_tab_personal;
      RadioButton rbTabPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rbTabPersonal == null) {
        break missingId;
      }

      id = R.id.rg_tabs_bottom;
      RadioGroup rgTabsBottom = ViewBindings.findChildViewById(rootView, id);
      if (rgTabsBottom == null) {
        break missingId;
      }

      id = R.id.scan_orc_btn;
      ImageButton scanOrcBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanOrcBtn == null) {
        break missingId;
      }

      // The include is first fetched as a plain View, since its root class is set by the included
      // layout; the nested bind then resolves that layout's own children.
      id = R.id.searching_view;
      View searchingView = ViewBindings.findChildViewById(rootView, id);
      if (searchingView == null) {
        break missingId;
      }
      // This runs right after the null check and before tv_copy_url is looked up, so anything the
      // nested bind throws surfaces ahead of any later missing id in this method.
      ViewWifiSearchingBinding binding_searchingView = ViewWifiSearchingBinding.bind(searchingView);

      id = R.id.tv_copy_url;
      TextView tvCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUrl == null) {
        break missingId;
      }

      id = R.id.tv_current_wifi_ip;
      TextView tvCurrentWifiIp = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWifiIp == null) {
        break missingId;
      }

      id = R.id.tv_current_wifi_name;
      TextView tvCurrentWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWifiName == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint;
      TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneHint == null) {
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

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.wifi_colorful_text;
      TextView wifiColorfulText = ViewBindings.findChildViewById(rootView, id);
      if (wifiColorfulText == null) {
        break missingId;
      }

      id = R.id.wifi_connect_list_bg;
      TextView wifiConnectListBg = ViewBindings.findChildViewById(rootView, id);
      if (wifiConnectListBg == null) {
        break missingId;
      }

      // Reached only when all 40 child lookups have succeeded. The cast assumes the root of
      // activity_test is a ConstraintLayout and throws ClassCastException if it is not.
      return new ActivityTestBinding((ConstraintLayout) rootView, adWifiView, btnRefreshWifi,
          currentWifiHint, etProjectionCode, groupStep1, groupStep2, groupStep3, imageView, ivAha,
          ivAhaaha, ivAhahah3, ivDownload, ivEnd, ivLink, ivListBg, ivQuestion, ivStar,
          ivStep1Head, ivStep1Texthint, ivTvhint, ivWifiname, rbTabMain, rbTabPersonal,
          rgTabsBottom, scanOrcBtn, binding_searchingView, tvCopyUrl, tvCurrentWifiIp,
          tvCurrentWifiName, tvFinish, tvNext, tvPhoneHint, tvPhoneStyle, tvUsbBtn, tvUsbConnect,
          tvWifiBtn, tvWifiConnect, viewBg, wifiColorfulText, wifiConnectListBg);
    }
    // Example: if tv_next is absent, id still holds R.id.tv_next, getResourceName returns a name
    // of the form package:id/tv_next, and that name is appended to the message. getResourceName
    // throws if id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
