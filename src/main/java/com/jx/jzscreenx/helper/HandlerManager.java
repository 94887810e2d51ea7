/*
 * Drives finding and connecting to a computer for one of two activities, chosen by isScan.
 * Messages handled on the caller's looper can start an NSD search, connect by address, connect by
 * screen code, or withdraw or drop the handshake socket. Each connection gets a fresh Socket,
 * stored in the volatile field, and its own thread that runs the HELLO/WAIT/ACCEPT/REFUSE exchange
 * from MirrorProtocol. That thread compares the field with its own socket, so a replaced or
 * withdrawn attempt stops reporting. Results reach the activity as dialog states or, on ACCEPT, as
 * codec options together with the port and address.
 */
package com.jx.jzscreenx.helper;

import android.app.Activity;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jx.jzscreenx.MainActivity;
import com.jx.jzscreenx.NsdHelper;
import com.jx.jzscreenx.ScanActivity;
import com.jx.jzscreenx.bean.WifiBean;
import com.jx.jzscreenx.media.mirror.MirrorProtocol;
import com.jx.jzscreenx.media.videoRec.component.CodecOption;
import com.jx.jzscreenx.utils.UtilsInternet;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索与连接电脑，运行在调用方 HandlerThread 的 looper 上。
 * MainActivity 模式：what=1 局域网搜索，2 按列表连接 {"ip","port"}，9 按投屏码连接 {"code"}；
 * ScanActivity 模式：what=1 按扫码结果连接 {"port","ip"}。两种模式：5 录屏授权被拒，撤回连接；
 * 6 投屏连接已接手，关闭握手连接。握手在单独线程里进行，looper 始终能处理 5/6。
 */
public class HandlerManager extends Handler {

    private static final String TAG = "HandlerManager";
    /**
     * All values are in milliseconds. A timeout while connecting or reading raises an IOException,
     * which the handshake handles like any other failure (state 8).
     */
    private static final int CONNECT_TIMEOUT = 5000;    // 连接电脑
    private static final int ANSWER_TIMEOUT = 10000;    // 电脑的首个应答
    private static final int APPROVE_TIMEOUT = 60000;   // 等待电脑端用户同意
    private static final long DISCOVER_WINDOW = 3000;   // 一次搜索的时长

    private final Activity activity;
    private final boolean isScan;
    /**
     * Used only to move MainActivity's code-dialog update from the handshake thread onto the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NsdHelper nsdHelper;
    /**
     * NSD callbacks fill this from other threads while endDiscover reads it on the looper, hence
     * the synchronized wrapper; iterating it still needs a manual lock (see removeBean).
     */
    private final List<WifiBean> wifiBeans = Collections.synchronizedList(new ArrayList<>());
    // 当前的握手连接，撤回或关闭时置空，握手线程据此不再回报
    private volatile Socket socket;

    /**
     * Posted DISCOVER_WINDOW after each search starts. It hands MainActivity a copy, so later
     * callbacks don't change what the activity received. Only discover posts it, and discover runs
     * only when isScan is false.
     */
    private final Runnable endDiscover = new Runnable() {
        @Override
        public void run() {
            stopDiscovery();
            ((MainActivity) activity).updateRefreshing(new ArrayList<>(wifiBeans));
        }
    };

    /**
     * The looper decides which thread runs handleMessage, discover and endDiscover. activity must
     * be a ScanActivity when isScan is true and a MainActivity otherwise, because every report
     * casts to one of them.
     */
    public HandlerManager(Looper looper, Activity activity, boolean isScan) {
        super(looper);
        this.activity = activity;
        this.isScan = isScan;
    }

    /** 搜索电脑时 NsdHelper 自己取 NsdManager，这里无需保存 */
    public void setNsdManager(NsdManager nsdManager) {
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        Bundle data = msg.getData();
        switch (msg.what) {
            case 1:
                // In scan mode what=1 carries the scanned address, so it connects instead of
                // searching.
                if (isScan) {
                    connect(data.getString("ip"), data.getInt("port"));
                } else {
                    discover();
                }
                break;
            case 2:
                connect(data.getString("ip"), data.getInt("port"));
                break;
            case 9:
                connectByCode(data.getString("code"));
                break;
            case 5:   // 拒绝了录屏授权，通知电脑并关闭连接弹窗
                // withdraw=true sends END first when the socket is connected, so the computer
                // learns that the phone gave up.
                closeSocket(true);
                if (isScan) {
                    ((ScanActivity) activity).closeConnectDialog();
                } else {
                    ((MainActivity) activity).closeConnectDialogInUiThread();
                }
                break;
            case 6:
                // A plain close with no END, because the mirror connection now owns the session.
                closeSocket(false);
                break;
        }
    }

    private void discover() {
        // Restarting within the window cancels the pending report, so only the latest search
        // reports, DISCOVER_WINDOW after it began.
        removeCallbacks(endDiscover);
        if (nsdHelper == null) {
            nsdHelper = new NsdHelper(activity) {
                @Override
                protected void onNsdServiceLost(NsdServiceInfo nsdServiceInfo) {
                    removeBean(nsdServiceInfo.getServiceName());
                }

                @Override
                protected void onNsdServiceResolved(NsdServiceInfo info) {
                    // Removing by name first turns a repeated resolve of the same service into a
                    // replacement rather than a duplicate.
                    removeBean(info.getServiceName());
                    wifiBeans.add(new WifiBean(info));
                }
            };
            nsdHelper.initializeNsd();
        } else {
            stopDiscovery();
        }
        wifiBeans.clear();
        try {
            nsdHelper.discoverServices();
        } catch (RuntimeException e) {
            Log.w(TAG, "discover: " + e);
        }
        // 搜索结束时无论有无结果都要回报，否则界面一直停在搜索中
        postDelayed(endDiscover, DISCOVER_WINDOW);
    }

    private void stopDiscovery() {
        try {
            nsdHelper.stopDiscovery();
        } catch (IllegalArgumentException ignored) {
            // 监听器未注册（搜索启动失败）
        }
    }

    private void removeBean(String name) {
        // A synchronized list does not lock its iterator, so the loop holds the list's own lock to
        // keep callbacks from changing it mid-iteration.
        synchronized (wifiBeans) {
            Iterator<WifiBean> iterator = wifiBeans.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getWifiName().equals(name)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 投屏码：前三位是电脑在本机所在网段的最后一段地址，后五位是端口。
     */
    private void connectByCode(String code) {
        // Uses the Wi-Fi address when connected over Wi-Fi, otherwise the mobile address.
        String myIp = UtilsInternet.checkInterConnect(activity) == UtilsInternet.WIFI
                ? UtilsInternet.getWifiIp(activity) : UtilsInternet.getMobileIp();
        if (myIp == null || myIp.equals("0.0.0.0")) {
            refreshDialogView(8);
            return;
        }
        // The code needs at least eight digits. Example: a phone at x.y.z.23 with code 01208080
        // gives last part 12 (parseInt drops the leading zero), so the address is x.y.z.12 and the
        // port is 8080, from 08080.
        String ip = myIp.substring(0, myIp.lastIndexOf('.') + 1) + Integer.parseInt(code.substring(0, 3));
        connect(ip, Integer.parseInt(code.substring(3, 8)));
    }

    private void connect(String ip, int port) {
        // Drops any earlier handshake without END. The new socket is stored in the field before
        // the thread starts, which is what makes the old thread's socket != s check fail.
        closeSocket(false);
        Socket s = new Socket();
        socket = s;
        // One thread per attempt; it ends on ACCEPT, on REFUSE, on a superseded socket, or on any
        // IOException.
        new Thread(() -> handshake(s, ip, port), "handshake").start();
    }

    private void handshake(Socket s, String ip, int port) {
        try {
            s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
            s.setSoTimeout(ANSWER_TIMEOUT);
            MirrorProtocol.write(s.getOutputStream(), MirrorProtocol.HELLO, UtilsInternet.phoneModel());
            while (true) {
                // Loops because one or more WAIT messages can come before the final ACCEPT or
                // REFUSE.
                MirrorProtocol.Message answer = MirrorProtocol.read(s.getInputStream());
                if (answer == null) {
                    throw new EOFException("closed by PC");
                }
                // The socket was replaced or withdrawn while this read was pending, so return
                // without touching the UI.
                if (socket != s) {
                    return;
                }
                switch (answer.type) {
                    case MirrorProtocol.WAIT:
                        showName(answer.text());
                        refreshDialogView(7);
                        // The computer's user now decides, so each further read may block for up
                        // to a minute.
                        s.setSoTimeout(APPROVE_TIMEOUT);
                        break;
                    case MirrorProtocol.ACCEPT:
                        // 连接保持到 what=5/6
                        showName(MirrorProtocol.acceptName(answer));
                        List<CodecOption> options = MirrorProtocol.acceptOptions(answer);
                        if (isScan) {
                            ((ScanActivity) activity).getMediaPower(options, port, ip);
                        } else {
                            ((MainActivity) activity).getMediaPower(options, port, ip);
                        }
                        // Returns with the socket still open and still in the field, so what=5 can
                        // later send END on it.
                        return;
                    case MirrorProtocol.REFUSE:
                        closeSocket(false);
                        refreshDialogView(4);
                        return;
                    default:
                        // Any other type, the stream types included, is treated as a protocol
                        // error.
                        throw new IOException("unexpected message " + answer.type);
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "handshake: " + e);
            // Only the current attempt reports failure. A close from closeSocket also throws in
            // this thread, but by then the field no longer holds s.
            if (socket == s) {
                closeSocket(false);
                refreshDialogView(8);
            }
        }
    }

    private void showName(String name) {
        // ScanActivity's method is called directly on the caller's thread, while MainActivity's
        // update is posted to the main looper.
        if (isScan) {
            ((ScanActivity) activity).openWaitDialog(name);
        } else {
            mainHandler.post(() -> ((MainActivity) activity).updateCodeDialog(name));
        }
    }

    /**
     * States used in this class: 7 after WAIT, 4 after REFUSE, and 8 when no local address is
     * found or the handshake fails. This is called from both the looper thread and the handshake
     * thread.
     */
    private void refreshDialogView(int state) {
        if (isScan) {
            ((ScanActivity) activity).refreshDialogView(state);
        } else {
            ((MainActivity) activity).refreshDialogView(state);
        }
    }

    private void closeSocket(boolean withdraw) {
        // Clearing the field first is what tells a running handshake thread to stop reporting.
        Socket s = socket;
        socket = null;
        if (s == null) {
            return;
        }
        try {
            // END goes out only on withdrawal and only if connect() succeeded. Write errors are
            // ignored because the socket is closed next either way.
            if (withdraw && s.isConnected()) {
                MirrorProtocol.write(s.getOutputStream(), MirrorProtocol.END, new byte[0]);
            }
        } catch (IOException ignored) {
        }
        try {
            // Closing unblocks a handshake thread that is stuck in connect or read.
            s.close();
        } catch (IOException ignored) {
        }
    }
}
