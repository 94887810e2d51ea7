/*
 * Wraps the activity_float_dialog layout as a ViewBinding whose ConstraintLayout root holds six
 * required TextViews. inflate creates the view tree from the layout resource and passes it to
 * bind. bind looks up each TextView by ID in a fixed order and stores them through the private
 * constructor. If any ID is absent, bind throws a NullPointerException naming it instead of
 * returning a partial object.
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

public final class ActivityFloatDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fdlgText1;

  @NonNull
  public final TextView fdlgText2;

  @NonNull
  public final TextView tvBtnDismiss;

  @NonNull
  public final TextView tvFdlgHint1;

  @NonNull
  public final TextView tvFdlgHint2;

  @NonNull
  public final TextView tvFdlgTittle;

  private ActivityFloatDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fdlgText1, @NonNull TextView fdlgText2, @NonNull TextView tvBtnDismiss,
      @NonNull TextView tvFdlgHint1, @NonNull TextView tvFdlgHint2,
      @NonNull TextView tvFdlgTittle) {
    this.rootView = rootView;
    this.fdlgText1 = fdlgText1;
    this.fdlgText2 = fdlgText2;
    this.tvBtnDismiss = tvBtnDismiss;
    this.tvFdlgHint1 = tvFdlgHint1;
    this.tvFdlgHint2 = tvFdlgHint2;
    this.tvFdlgTittle = tvFdlgTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root gets layout params from it, while attaching
    // happens only through addView below. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_float_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloatDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID to id before the lookup, so a break leaves id at the first missing
    // view. For example, if tv_fdlg_hint_2 is missing, the first four TextViews are found and the
    // break carries id = R.id.tv_fdlg_hint_2 to the message.
    missingId: {
      id = R.id.fdlg_text_1;
      TextView fdlgText1 = ViewBindings.findChildViewById(rootView, id);
      if (fdlgText1 == null) {
        break missingId;
      }

      id = R.id.fdlg_text_2;
      TextView fdlgText2 = ViewBindings.findChildViewById(rootView, id);
      if (fdlgText2 == null) {
        break missingId;
      }

      id = R.id.tv_btn_dismiss;
      TextView tvBtnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnDismiss == null) {
        break missingId;
      }

      id = R.id.tv_fdlg_hint_1;
      TextView tvFdlgHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFdlgHint1 == null) {
        break missingId;
      }

      id = R.id.tv_fdlg_hint_2;
      TextView tvFdlgHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFdlgHint2 == null) {
        break missingId;
      }

      id = R.id.tv_fdlg_tittle;
      TextView tvFdlgTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvFdlgTittle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFloatDialogBinding((ConstraintLayout) rootView, fdlgText1, fdlgText2,
          tvBtnDismiss, tvFdlgHint1, tvFdlgHint2, tvFdlgTittle);
    }
    // Reached only through a break. getResourceName converts the numeric ID into a readable
    // resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
