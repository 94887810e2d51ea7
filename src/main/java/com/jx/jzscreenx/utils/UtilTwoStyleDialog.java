/*
 * A two-button prompt built by create, which inflates the layout, sizes the window and wires both
 * buttons to the listener. The listener field is read at click time, so setBtnOnclickListen may
 * come before or after create. setListen adds a dismiss hook, so the listener's dismiss() then
 * also fires for finish() and for any other way the dialog closes.
 */
package com.jx.jzscreenx.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.jx.jzscreenx.databinding.DialogCommonTwoBinding;

/**
 * 一段提示文字加左右两个按钮的通用弹窗。按钮只回调监听，关闭由调用方 finish()。
 */
public class UtilTwoStyleDialog extends Dialog {
    private BtnOnclickListen btnOnclickListen;

    public UtilTwoStyleDialog(Context context) {
        super(context);
    }

    public void create(String content, String left, String right) {
        // Must run before setContentView on the next line, since Android refuses window features
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogCommonTwoBinding binding = DialogCommonTwoBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 80% of the screen width, truncated to whole pixels: a 720 px screen gives 576 px.
            window.setLayout((int) (UtilsSystem.getScreenWidth(getContext()) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.dialogContentTwoStyle.setText(content);
        binding.dialogLeftBtnTwoStyle.setText(left);
        binding.dialogRightBtnTwoStyle.setText(right);
        // Clicks only notify, and the dialog stays open until the caller closes it; with no
        // listener set, a click does nothing.
        binding.dialogLeftBtnTwoStyle.setOnClickListener(v -> {
            if (btnOnclickListen != null) {
                btnOnclickListen.leftBtn();
            }
        });
        binding.dialogRightBtnTwoStyle.setOnClickListener(v -> {
            if (btnOnclickListen != null) {
                btnOnclickListen.rightBtn();
            }
        });
    }

    public void setBtnOnclickListen(BtnOnclickListen btnOnclickListen) {
        this.btnOnclickListen = btnOnclickListen;
    }

    /**
     * 弹窗关闭（任何原因）时回调监听的 dismiss()。监听在关闭时才读取，可在此之后设置。
     */
    public void setListen() {
        setOnDismissListener(dialog -> {
            if (btnOnclickListen != null) {
                btnOnclickListen.dismiss();
            }
        });
    }

    public void finish() {
        dismiss();
    }

    public interface BtnOnclickListen {
        void leftBtn();

        void rightBtn();

        void dismiss();
    }
}
