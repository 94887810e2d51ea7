package com.jx.jzscreenx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import pcreceiver.PcReceiver;

/**
 * The start: the app from its launcher in its host (Robolectric), with the backend and PC receiver
 * stand-ins on loopback. It taps what a user taps and prints what each screen shows (a PNG of each
 * in target/start/). Only the host's part is supplied here: Wi-Fi, an encoder, the service the app
 * binds, the NSD answer for the PC stand-in, a MediaProjection whose display draws into the encoder
 * (the engine test's shadows), the user's consents.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppStart.Runner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = {MirrorEngineTest.ShadowProjectionManager.class, MirrorEngineTest.ShadowProjection.class,
        MirrorEngineTest.ShadowEncoder.class})
public class AppStart {

    /** Native graphics (for the PNGs) where Robolectric's native runtime is shipped for this machine. */
    public static class Runner extends RobolectricTestRunner {
        static {
            String arch = System.getProperty("os.arch").replace("amd64", "x86_64");
            boolean shipped = !System.getProperty("os.name").startsWith("Linux")
                    || Runner.class.getResource("/native/linux/" + arch + "/librobolectric-nativeruntime.so") != null;
            if (System.getProperty("robolectric.graphicsMode") == null) {
                System.setProperty("robolectric.graphicsMode", shipped ? "NATIVE" : "LEGACY");
            }
        }

        public Runner(Class<?> test) throws InitializationError {
            super(test);
        }
    }

    private static final File PNGS = new File(System.getProperty("buildDir", "target"), "start");
    private int screen;

    @Test
    public void start() throws Exception {
        // The stand-ins on loopback, and the settings that point the app at them (read on first use).
        BackendServer backend = new BackendServer();
        backend.start(0);
        backend.startLogHost(0);
        System.setProperty("app.urlBase", backend.base());
        System.setProperty("app.dataPbeBase", backend.logBase());
        System.setProperty("app.updateBase", backend.base());
        System.setProperty("app.wxApiBase", backend.base());
        PcReceiver pc = new PcReceiver(PcReceiver.Mode.ACCEPT, "办公室电脑", Collections.emptyList());
        int pcPort = pc.start(0);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] " + app.getClass().getSimpleName() + " created; backend " + backend.base() + ", log host "
                + backend.logBase() + ", PC 127.0.0.1:" + pcPort);

        // The host's part: the phone is on Wi-Fi, has an H.264 encoder, has allowed the overlay before,
        // and runs the service the app binds.
        RecordService service = MirrorEngineTest.phoneOnWifi(app, InetAddress.getLoopbackAddress()).get();

        // The launcher: the first-run agreement.
        Activity first = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show("首次启动：用户协议", first);
        tap(ShadowDialog.getLatestDialog(), R.id.btn_start_certain);
        waitFor("the product settings", first::isFinishing);

        // The guide: three steps, then finish.
        Activity guide = open(shadowOf(first).getNextStartedActivity());
        show("新手引导 1/3", guide);
        tap(guide, R.id.tv_next);
        show("新手引导 2/3", guide);
        tap(guide, R.id.tv_next);
        show("新手引导 3/3", guide);
        tap(guide, R.id.tv_finish);

        // MainActivity, home tab: NSD finds the PC stand-in.
        Activity main = open(shadowOf(guide).getNextStartedActivity());
        show("首页", main);
        NsdManager nsd = app.getSystemService(NsdManager.class);
        waitFor("NSD discovery", () -> !shadowOf(nsd).getDiscoveryListeners("_jxmirror._tcp").isEmpty());
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName(pc.name);
        found.setServiceType("_jxmirror._tcp");
        shadowOf(nsd).getDiscoveryListeners("_jxmirror._tcp").get(0).onServiceFound(found);
        waitFor("NSD resolve", () -> !shadowOf(nsd).getResolveListeners(found).isEmpty());
        found.setHost(InetAddress.getLoopbackAddress());
        found.setPort(pcPort);
        shadowOf(nsd).getResolveListeners(found).get(0).onServiceResolved(found);
        ViewGroup list = main.findViewById(R.id.wifi_list);
        waitFor("the PC in the list", () -> list.isShown() && list.getChildCount() > 0);
        show("首页：找到电脑", main);

        // Mirroring to the PC: tap it, the PC accepts, the user consents to capture.
        System.out.println("[user] 点电脑「" + pc.name + "」");
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult[] capture = {null};
        waitFor("the capture request", () -> (capture[0] = shadowOf(main).getNextStartedActivityForResult()) != null
                && capture[0].requestCode >= 0);
        System.out.println("[user] 允许录屏");
        shadowOf(main).receiveResult(capture[0].intent, Activity.RESULT_OK, new Intent());
        waitFor("the PC's STREAM", () -> pc.events.stream().anyMatch(e -> e.startsWith("STREAM")));
        waitFor("the projecting view and the mic hint", () -> main.findViewById(R.id.projection_stop_btn).isShown()
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_know) != null);
        show("首页：投屏中，录音权限说明", main);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_btn_know);
        System.out.println("[user] 允许录音");
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor("video frames at the PC", () -> pc.videoFrames.get() >= 5);
        show("首页：投屏中", main);
        tap(main, R.id.projection_stop_btn);
        waitFor("the end of mirroring", () -> !main.findViewById(R.id.projection_stop_btn).isShown()
                && pc.events.stream().anyMatch(e -> e.startsWith("SUMMARY")));

        // The mine tab.
        tap(main, R.id.rb_tab_personal);
        show("我的", main);
        pc.close();
        backend.stop();
    }

    /** The host starts the activity the intent names and runs it to resumed. */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
        idle();
        return activity;
    }

    private static void tap(Object window, int id) {
        View view = window instanceof Dialog ? ((Dialog) window).findViewById(id) : ((Activity) window).findViewById(id);
        System.out.println("[user] 点「" + ((TextView) view).getText() + "」");
        view.performClick();
        idle();
    }

    /** Prints the texts a user sees on the activity and on a dialog over it, and saves a PNG of both. */
    private void show(String title, Activity activity) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = activity.getWindow().getDecorView();
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        System.out.println("\n===== " + (++screen) + " " + title + " · " + activity.getClass().getSimpleName() + " =====");
        print(root);
        if (top != null) {
            System.out.println("  --- 对话框 ---");
            print(top);
        }
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            return;
        }
        PNGS.mkdirs();
        File png = new File(PNGS, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            if (top != null) {
                canvas.drawColor(0x99000000);
                canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("  (" + png + ")");
        } catch (Throwable e) {
            System.out.println("  (no PNG: " + e + ")");
        }
    }

    /** Visible TextViews in drawing order, leaving out what a later sibling with an opaque background covers. */
    private static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view instanceof EditText ? "输入框" : view instanceof Button || view.hasOnClickListeners() ? "按钮" : "文字";
            if (text.length() > 0 || text.getHint() != null) {
                System.out.println("  [" + kind + "] " + (text.length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            children:
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = group.getChildAt(i);
                for (int j = i + 1; j < group.getChildCount(); j++) {
                    View o = group.getChildAt(j);
                    if (o.isShown() && o.getBackground() != null && o.getBackground().getOpacity() == PixelFormat.OPAQUE
                            && o.getLeft() <= v.getLeft() && o.getTop() <= v.getTop()
                            && o.getRight() >= v.getRight() && o.getBottom() >= v.getBottom()) {
                        continue children;
                    }
                }
                if (v.isShown()) {
                    print(v);
                }
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the main looper (and its delays) until done holds; the stand-ins answer on real threads. */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
