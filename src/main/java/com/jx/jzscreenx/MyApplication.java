/*
 * Application singleton holding app-wide flags and counters that screens read and write directly.
 * onCreate publishes the instance, creates the notification channel and runs the light setup; the
 * heavier SDK setup waits for init(). initService starts RecordService and binds it. An
 * online-check request made before the binder arrives is held and replayed when the connection
 * completes. judgeShortcut adds or removes a sale launcher shortcut depending on VIP status.
 */
package com.jx.jzscreenx;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.UMAndBugly.UMClass;
import com.jx.jzscreenx.TTAD.TTAdManagerHolder;
import com.jx.jzscreenx.share.WeiboShare;
import com.jx.jzscreenx.utils.UtilLog;
import com.jx.jzscreenx.wxapi.WxAPI;
import com.sina.weibo.sdk.openapi.IWBAPI;

import java.util.Collections;

public class MyApplication extends Application {

    static {
        //始终使用日间模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private static final String TAG = "MyApplication";
    /**
     * Used as the channel id; notifications must be posted with this same id to land in the
     * channel.
     */
    public static final String CHANNEL_ID = "金舟投屏";
    public static final String SALE_SHORTCUT_ID = "cheap_sale";
    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static volatile MyApplication instance;
    private SharedPreferences sharedPreferences;
    public IWBAPI mWBAPI;
    /**
     * Becomes true only in onServiceConnected and false in stopAppService. Each binder call checks
     * it first.
     */
    public boolean isBindService = false;
    private Context context;
    private RecordService.ConnectBinder connectBinder;
    /**
     * Null means no pending request. True or false holds the isAdmin value to replay once bound.
     */
    private Boolean pendingOnlineCheck; // 绑定服务前登录时暂存，绑定后补上

    public boolean isUnderUsbOpen = false;
    public boolean isUnderUsbDisconnected = false;
    public boolean hadRejectProjectionPermission = false;

    public boolean needAdShow = false;
    public boolean isStartWXPay = false;
    public int intoVipPayTimes = 0;
    public boolean isGoToFirstStart= false;
    public int openUninstallTimes = 0;

    /**
     * Used as the shortcut label; a change affects only shortcuts built after it.
     */
    public String uninstallHintText="会员特惠8元";

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Opens the "userdata" file lazily on first use, the same file ActivityWelcome reads.
     */
    public SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = getSharedPreferences("userdata", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        createNotificationChannel();
        UMClass.preInit(this);
        Foreground.init(this);

    }


    /**
     * Only UMClass.preInit runs in onCreate. The Weibo, analytics, WeChat and ad setup happens only
     * when this method is called.
     */
    public void init() {
        mWBAPI=new WeiboShare().initSdk(this);
        UMClass.init(this);
        UMClass.setPageCollectionAUTO();
        WxAPI.initWx(getApplicationContext());
        TTAdManagerHolder.getInstance().init(this);
    }


    private void createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            // With IMPORTANCE_NONE, notifications on this channel are not shown to the user.
            int importance = NotificationManager.IMPORTANCE_NONE;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            channel.enableLights(false);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        UtilLog.debug(TAG, "onTrimMemory: " + level);
        super.onTrimMemory(level);
    }

    public void setUnderUsbOpen(boolean underUsbOpen) {
        isUnderUsbOpen = underUsbOpen;
    }

    public void setUnderUsbDisconnected(boolean underUsbDisconnected) {
        isUnderUsbDisconnected = underUsbDisconnected;
    }

    public void setHadRejectProjectionPermission(boolean hadRejectProjectionPermission) {
        this.hadRejectProjectionPermission = hadRejectProjectionPermission;
    }

    /**
     * Starting the service before binding keeps it running after an unbind, until stopAppService
     * stops it. Binding is asynchronous, so isBindService is still false when this returns.
     */
    public void initService() {
        RecordService.apiStartService(context);
        connectNet();
    }

    public RecordService.ConnectBinder getConnectBinder() {
        return connectBinder;
    }

    private void connectNet() {
        Intent intent = new Intent(context, RecordService.class);
        UtilLog.debug(TAG, "tryConnectNet: 尝试绑定服务");
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * unbindService throws if this connection is not registered, so this assumes initService has
     * bound it.
     */
    public void stopAppService() {
        unbindService(serviceConnection);
        isBindService = false;
        stopService(new Intent(context, RecordService.class));
    }

    /**
     * Example: a call with true before binding stores true; onServiceConnected then calls
     * startOnlineCheck(true) and clears it. A later unbound call overwrites the stored value.
     */
    public void startOnlineCheck(boolean isAdmin) {
        if (isBindService) {
            connectBinder.startOnlineCheck(isAdmin);
        } else {
            pendingOnlineCheck = isAdmin;
        }
    }

    public void endOnlineCheck() {
        // Clearing the stored request also cancels a start that was still waiting for the bind.
        pendingOnlineCheck = null;
        if (isBindService) {
            connectBinder.stopOnlineCheck();
        }
    }

    /**
     * Does nothing while the service is not bound.
     */
    public void logSize() {
        if (isBindService) {
            connectBinder.logSize();
        }
    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A null binder is ignored. The cast assumes RecordService returns its ConnectBinder.
            if (service != null) {
                UtilLog.debug(TAG, "onActivityResult: bind service ");
                connectBinder = (RecordService.ConnectBinder) service;
                isBindService = true;
                if (pendingOnlineCheck != null) {
                    connectBinder.startOnlineCheck(pendingOnlineCheck);
                    pendingOnlineCheck = null;
                }

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) { }
    };

    /**
     * Shortcuts need API 25 or later. A non-VIP user with isTop gets a single dynamic shortcut to
     * ActivityFirstStart, replacing any existing dynamic ones. In every other case the sale
     * shortcut is removed. This relies on getInstance being set.
     */
    public static void judgeShortcut(boolean isTop) {
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.N_MR1) {
            Log.d(TAG, "judgeShortcut: >=");
            if (!BeanUserInfo.isVIP() && isTop) {
                Log.d(TAG, "judgeShortcut: 创建ShortcutManager");
                ShortcutManager shortcutManager = getInstance().getSystemService(ShortcutManager.class);
                Intent intent = new Intent(getInstance(), ActivityFirstStart.class);
                intent.setAction(Intent.ACTION_VIEW);
                // CLEAR_TOP brings an existing ActivityFirstStart forward and closes the
                // activities above it instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("is_need_top_ac_jump",true);
                shortcutManager.setDynamicShortcuts(Collections.singletonList(
                        new ShortcutInfo.Builder(getInstance(), SALE_SHORTCUT_ID)
                                .setShortLabel(getInstance().uninstallHintText)
                                .setIcon(Icon.createWithResource(getInstance(), R.drawable.icon_shortcut_vip))
                                .setIntent(intent)
                                .build()));
            } else {
                Log.d(TAG, "judgeShortcut: isVIP = "+ BeanUserInfo.isVIP());
                getInstance().getSystemService(ShortcutManager.class).removeDynamicShortcuts(Collections.singletonList(SALE_SHORTCUT_ID));
            }
        }
    }
    public boolean isAddTimes = false;

}
