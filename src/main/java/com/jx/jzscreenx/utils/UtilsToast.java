/*
 * Shows custom-layout toasts for a text message, a string resource, or a payment success or
 * failure notice with an icon. All instances share one static Toast. Each show call cancels the
 * current toast before building a new one, so only the latest stays on screen. Center gravity uses
 * no offset; any other gravity is shifted 200 pixels vertically.
 */
package com.jx.jzscreenx.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jx.jzscreenx.R;

public class UtilsToast {
    private final Context context;
    private final String message;
    /**
     * Shared by every instance, so a new show call can cancel a toast still visible from any
     * earlier instance.
     */
    private static Toast toast;

    public UtilsToast(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public UtilsToast(Context context) {
        this.context = context;
        // With no message, show(int, int) would set null text; the resource-id and pay-status
        // overloads do not read message.
        this.message = null;
    }

    public void show(int duration, int gravity) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(context);
        View notifyView = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView toastContent = notifyView.findViewById(R.id.tv_notify_content);
        toastContent.setText(message);
        toast.setDuration(duration);
        // Offsets are in pixels, so with Gravity.BOTTOM the toast sits 200 px above the bottom
        // edge.
        if (gravity == Gravity.CENTER) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            //非居中显示时添加纵向偏移量
            toast.setGravity(gravity, 0, 200);
        }
        toast.setView(notifyView);
        toast.show();
    }

    /**
     * @param duration  持续时间
     * @param gravity   toast显示位置
     * @param textResid 字符串id
     */
    public void show(int duration, int gravity, int textResid) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(context);
        View notifyView = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView toastContent = notifyView.findViewById(R.id.tv_notify_content);
        toastContent.setText(textResid);
        toast.setDuration(duration);
        if (gravity == Gravity.CENTER) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            //非居中显示时添加纵向偏移量
            toast.setGravity(gravity, 0, 200);
        }
        toast.setView(notifyView);
        toast.show();
    }

    public void show(int duration, int gravity, boolean payStatus) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(context);
        View notifyView = LayoutInflater.from(context).inflate(R.layout.toast_pay_status, null);
        TextView tvStatusContent = notifyView.findViewById(R.id.tv_pay_status_content);
        // The one flag picks both the text and the icon, so success and failure always show a
        // matching pair.
        tvStatusContent.setText(payStatus ? "支付成功" : "支付失败");
        ImageView ivPayStatus = notifyView.findViewById(R.id.iv_pay_status);
        ivPayStatus.setBackgroundResource(payStatus ? R.drawable.pay_success : R.drawable.pay_fail);
        toast.setDuration(duration);
        if (gravity == Gravity.CENTER) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            //非居中显示时添加纵向偏移量
            toast.setGravity(gravity, 0, 200);
        }
        toast.setView(notifyView);
        toast.show();
    }
}
