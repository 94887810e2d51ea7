/*
 * A Dialog whose create(int, String, String) sets up a transparent, full-width window pinned to
 * the top, holding an icon, a text and a title. Callers then show it and close it with finish.
 */
package com.jx.jzscreenx.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.jx.jzscreenx.databinding.DialogCommonPermissionBinding;

/**
 * 申请系统权限时浮在屏幕顶部的用途说明。
 */
public class PermissionFloatDialog extends Dialog {

    public PermissionFloatDialog(Context context) {
        super(context);
    }

    public void create(int drawableRes, String content, String title) {
        // Must come before setContentView, because Android rejects window features requested after
        // content is added; so create runs once per dialog, before show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogCommonPermissionBinding binding = DialogCommonPermissionBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.TOP);
            // Full width, with a height that fits the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.ivPermissionLogo.setImageResource(drawableRes);
        binding.tvPermissionContent.setText(content);
        binding.tvPermissionTitle.setText(title);
    }

    /**
     * 关闭说明，未显示时不做任何事
     */
    public void finish() {
        if (isShowing()) {
            dismiss();
        }
    }
}
