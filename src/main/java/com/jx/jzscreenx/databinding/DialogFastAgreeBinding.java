/*
 * Binds dialog_fast_agree, a LinearLayout root with a content text and left and right buttons,
 * into final fields. Both inflate overloads end in bind, which looks up dialog_fast_content,
 * dialog_fast_leftBtn and dialog_fast_rightBtn in that order. It either returns a complete holder
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class DialogFastAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogFastContent;

  @NonNull
  public final Button dialogFastLeftBtn;

  @NonNull
  public final Button dialogFastRightBtn;

  /**
   * Private, so instances come only from bind after all three lookups have succeeded.
   */
  private DialogFastAgreeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogFastContent, @NonNull Button dialogFastLeftBtn,
      @NonNull Button dialogFastRightBtn) {
    this.rootView = rootView;
    this.dialogFastContent = dialogFastContent;
    this.dialogFastLeftBtn = dialogFastLeftBtn;
    this.dialogFastRightBtn = dialogFastRightBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFastAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFastAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is returned unattached even when a parent is given, and the parent only
    // supplies layout params until addView below runs.
    View root = inflater.inflate(R.layout.dialog_fast_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFastAgreeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_fast_content;
      TextView dialogFastContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogFastContent == null) {
        break missingId;
      }

      id = R.id.dialog_fast_leftBtn;
      Button dialogFastLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogFastLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_fast_rightBtn;
      Button dialogFastRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogFastRightBtn == null) {
        // At this point both earlier views were found, so the message will name
        // dialog_fast_rightBtn.
        break missingId;
      }

      return new DialogFastAgreeBinding((LinearLayout) rootView, dialogFastContent,
          dialogFastLeftBtn, dialogFastRightBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException reaches whoever called bind or inflate, since nothing
    // here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
