/*
 * Builds a connection-status dialog whose content comes from one of the create overloads. After
 * that, the state methods change which of six hint lines is visible and rewrite the title and
 * button text through showState. Each create inflates a fresh binding, and binding is null until
 * then, so the state methods and updateConnectName need create to have run first. The close button
 * both dismisses and notifies the listener, while finish() only dismisses.
 */
package com.jx.jzscreenx.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jx.jzscreenx.databinding.DialogConnectBinding;

/**
 * 连接电脑的状态弹窗：连接中、等待电脑确认、被拒绝、无法连接、投屏码或二维码错误。
 * 用户点关闭按钮时弹窗关闭并回调监听的 dismiss()；程序调用 finish() 关闭时不回调。
 */
public class UtilConnectDialog extends Dialog {
    private DialogConnectBinding binding;
    private BtnOnclickListen btnOnclickListen;

    public UtilConnectDialog(Context context) {
        super(context);
    }

    /**
     * 连接名为 name 的电脑，显示连接中
     */
    public void create(String name) {
        init();
        binding.tvConnectSuccessName.setText(name);
        showState("正在连接", "取消", binding.tvConnectingHint, "正在连接电脑，请稍候...");
    }

    /**
     * 扫码后无法连接：isBadNet 为 true 时网络不可用或不在同一网络，false 时二维码不对
     */
    public void create(boolean isBadNet) {
        init();
        if (isBadNet) {
            showState("连接失败", "确定", binding.tvConnectFail, "网络不可用或手机与电脑不在同一网络");
        } else {
            showState("连接失败", "确定", binding.tvScanWrong, "二维码错误，请扫描电脑端的投屏二维码");
        }
        // Failure states from create(boolean) hide the computer-name row; create(String) leaves
        // its visibility as the freshly inflated layout has it.
        binding.tvConnectSuccessName.setVisibility(View.GONE);
    }

    private void init() {
        // Must come before setContentView, since Android rejects a window feature request once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogConnectBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is 80% of the screen width in pixels, truncated, so a 1080 px wide screen
            // gives an 864 px wide dialog; the height follows the content.
            window.setLayout((int) (UtilsSystem.getScreenWidth(getContext()) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.dialogDismissBtn.setOnClickListener(v -> {
            // Dismisses first and notifies second, so the listener runs with the dialog already
            // closing.
            finish();
            if (btnOnclickListen != null) {
                btnOnclickListen.dismiss();
            }
        });
    }

    /**
     * 只显示 hint 这一条说明，并设置标题与按钮文字
     */
    private void showState(String state, String btnText, TextView hint, String hintText) {
        // Exactly one of these six views ends up visible, the one passed as hint, compared by
        // identity; the title and button text are then set to match.
        TextView[] hints = {binding.tvConnectingHint, binding.tvConnectSuccessHint, binding.tvCodeWrong,
                binding.tvScanWrong, binding.tvConnectFail, binding.tvConnectRefuse};
        for (TextView view : hints) {
            view.setVisibility(view == hint ? View.VISIBLE : View.GONE);
        }
        hint.setText(hintText);
        binding.tvConnectState.setText(state);
        binding.dialogDismissBtn.setText(btnText);
    }

    public void codeConnecting() {
        showState("正在连接", "取消", binding.tvConnectingHint, "正在通过投屏码连接电脑，请稍候...");
    }

    public void codeError() {
        showState("连接失败", "确定", binding.tvCodeWrong, "投屏码错误，请核对电脑端显示的投屏码");
    }

    public void waitConnect() {
        showState("等待确认", "取消", binding.tvConnectSuccessHint, "请在电脑端确认本次连接");
    }

    public void refuseConnect() {
        showState("连接被拒绝", "确定", binding.tvConnectRefuse, "电脑端拒绝了本次连接");
    }

    public void cantConnect() {
        showState("连接失败", "确定", binding.tvConnectFail, "无法连接电脑，请确认手机与电脑在同一网络");
    }

    public void updateConnectName(String name) {
        binding.tvConnectSuccessName.setText(name);
    }

    public void setBtnOnclickListen(BtnOnclickListen btnOnclickListen) {
        this.btnOnclickListen = btnOnclickListen;
    }

    /**
     * 关闭弹窗，不回调监听
     */
    public void finish() {
        dismiss();
    }

    public interface BtnOnclickListen {
        void leftBtn();

        void rightBtn();

        void dismiss();
    }
}
