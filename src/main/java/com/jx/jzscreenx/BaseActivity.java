/*
 * Base for screens that react to network changes and in-app handler broadcasts, and that share two
 * prompt dialogs. onCreate publishes the activity in a static callback slot, then registers a
 * connectivity receiver and a non-exported receiver for the app's handler action; onDestroy
 * unregisters both. Connectivity changes arrive through onNetChange and are passed on to the
 * subclass's netChange. Subclasses also supply initPermission, and they can show a reusable
 * no-network dialog or a one-off dialog that leads to this app's settings page.
 */
package com.jx.jzscreenx;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jx.jzscreenx.utils.UtilTwoStyleDialog;
import com.jx.jzscreenx.utils.UtilsToast;

public abstract class BaseActivity extends AppCompatActivity implements INetEvent{
    private static final String TAG = "BaseActivity";
    private InternetReceiver internetReceiver;
    private HandleReceiver handleReceiver;
    private Context context;
    public static final int REQUEST_CODE_USB_CAPTURE = 1;
    public static final int REQUEST_CODE_START_CAPTURE = REQUEST_CODE_USB_CAPTURE + 1;
    /**
     * Holds the most recently created activity; InternetReceiver copies this value once, when it
     * is constructed.
     */
    public static INetEvent iNetEvent;
    /**
     * True from the moment showNoNetDialog runs until either button is pressed or that dialog is
     * dismissed.
     */
    protected boolean isShowNoNet = false;
    protected UtilTwoStyleDialog noNetDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        context = this;
        // This must run before InternetReceiver is created, because the receiver copies this
        // static in its field initializer and would otherwise get the previous activity or null.
        iNetEvent = this;
        //创建广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        internetReceiver = new InternetReceiver();
        registerReceiver(internetReceiver, filter);

        //动态注册Handler接收广播
        IntentFilter handlerFilter = new IntentFilter();
        handlerFilter.addAction("com.jx.jzprojection.handler");
        handleReceiver = new HandleReceiver();
        // Not exported, so only broadcasts sent from this app reach HandleReceiver.
        ContextCompat.registerReceiver(this, handleReceiver, handlerFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public abstract void initPermission();

    @Override
    public void onNetChange(int netState) {
        netChange(netState);
    }

    public abstract void netChange(int netState);

    @Override
    protected void onDestroy() {
        unregisterReceiver(internetReceiver);
        unregisterReceiver(handleReceiver);
        // The static must not keep this destroyed activity, unless a newer one has replaced it.
        if (iNetEvent == this) {
            iNetEvent = null;
        }
        super.onDestroy();
    }

    protected void showNoNetDialog() {
        isShowNoNet = true;
        // The dialog is built once per activity and then shown again, so its text and listeners
        // are set only on the first call.
        if(noNetDialog == null) {
            noNetDialog = new UtilTwoStyleDialog(this);
            noNetDialog.create("网络未连接，请检查网络设置", "取消", "去检查");
            noNetDialog.setListen();
            noNetDialog.setBtnOnclickListen(new UtilTwoStyleDialog.BtnOnclickListen() {
                @Override
                public void leftBtn() {
                    noNetDialog.finish();
                    isShowNoNet = false;
                }

                @Override
                public void rightBtn() {
                    isShowNoNet = false;
                    noNetDialog.finish();
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }

                @Override
                public void dismiss() {
                    isShowNoNet = false;
                }
            });
            noNetDialog.setCancelable(true);
            noNetDialog.setCanceledOnTouchOutside(false);
        }
        noNetDialog.show();
    }

    protected void showLocationDialog() {
        // Each call builds a new toast and a new dialog; neither is kept in a field, and
        // dismissing the dialog does nothing extra.
        UtilsToast toast = new UtilsToast(context, "");
        toast.show(Toast.LENGTH_SHORT, Gravity.BOTTOM, R.string.location_permission_refuse);
        UtilTwoStyleDialog noPermissionDialog = new UtilTwoStyleDialog(this);
        noPermissionDialog.create("定位权限被关闭，您可以在\n“系统设置”中开启", "取消", "去设置");
        noPermissionDialog.setBtnOnclickListen(new UtilTwoStyleDialog.BtnOnclickListen() {
            @Override
            public void leftBtn() {
                noPermissionDialog.finish();
            }

            @Override
            public void rightBtn() {
                noPermissionDialog.finish();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI opens the system settings on this app's own details page rather
                // than on a general list.
                intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                startActivity(intent);
            }

            @Override
            public void dismiss() {

            }
        });
        noPermissionDialog.setCancelable(true);
        noPermissionDialog.setCanceledOnTouchOutside(false);
        noPermissionDialog.show();
    }
}
