/*
 * Gives typed access to the dialog_update layout: a ConstraintLayout root, six required TextViews
 * and one plain View. Callers obtain an instance through inflate, which inflates the layout and
 * forwards the root to bind, or through bind on a view tree that already exists. bind checks the
 * children in declaration order and throws NullPointerException with the resource name of the
 * first missing one. As a result, every public field of a returned binding is non-null.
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

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires the view with this ID to be a TextView or a subclass, else the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final TextView btnUpgradeCertain;

  @NonNull
  public final TextView tvUpgradeAppVersion;

  @NonNull
  public final TextView tvUpgradeContent;

  @NonNull
  public final TextView tvUpgradeTime;

  @NonNull
  public final TextView tvUpgradeTimeText;

  @NonNull
  public final View updateDialogBg;

  @NonNull
  public final TextView updateHeadText;

  private DialogUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnUpgradeCertain, @NonNull TextView tvUpgradeAppVersion,
      @NonNull TextView tvUpgradeContent, @NonNull TextView tvUpgradeTime,
      @NonNull TextView tvUpgradeTimeText, @NonNull View updateDialogBg,
      @NonNull TextView updateHeadText) {
    this.rootView = rootView;
    this.btnUpgradeCertain = btnUpgradeCertain;
    this.tvUpgradeAppVersion = tvUpgradeAppVersion;
    this.tvUpgradeContent = tvUpgradeContent;
    this.tvUpgradeTime = tvUpgradeTime;
    this.tvUpgradeTimeText = tvUpgradeTimeText;
    this.updateDialogBg = updateDialogBg;
    this.updateHeadText = updateHeadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so any XML layout params on the root are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself. The optional
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is updated first each time. For example, if
    // tv_upgrade_time is missing, btn_upgrade_certain, tv_upgrade_app_version and
    // tv_upgrade_content were found, the last three are skipped, and the exception names
    // tv_upgrade_time.
    missingId: {
      id = R.id.btn_upgrade_certain;
      TextView btnUpgradeCertain = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeCertain == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_app_version;
      TextView tvUpgradeAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_content;
      TextView tvUpgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeContent == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_time;
      TextView tvUpgradeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTime == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_time_text;
      TextView tvUpgradeTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTimeText == null) {
        break missingId;
      }

      id = R.id.update_dialog_bg;
      View updateDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogBg == null) {
        break missingId;
      }

      id = R.id.update_head_text;
      TextView updateHeadText = ViewBindings.findChildViewById(rootView, id);
      if (updateHeadText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, else ClassCastException.
      return new DialogUpdateBinding((ConstraintLayout) rootView, btnUpgradeCertain,
          tvUpgradeAppVersion, tvUpgradeContent, tvUpgradeTime, tvUpgradeTimeText, updateDialogBg,
          updateHeadText);
    }
    // Turns the integer ID saved in id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
