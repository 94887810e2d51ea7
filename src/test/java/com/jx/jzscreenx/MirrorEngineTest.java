/*
 * Drives screen mirroring end to end in Robolectric: MainActivity and HomeFragment connect,
 * through RecordService, to a PcReceiver on loopback that records what it receives as text lines
 * the tests await. setUp puts the phone on Wi-Fi, creates the service and starts a fresh
 * PcReceiver for each test, while one BackendServer per sandbox supplies APPInfo.AppID.urlBase.
 * The shadows make granting capture start a thread that feeds frames into the app's encoder, so
 * video reaches the PC without a real screen. Each test launches the app, connects, usually passes
 * through startMirroring, then awaits PcReceiver lines, with until pumping the main looper between
 * steps.
 */
package com.jx.jzscreenx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzscreenx.AppData.APPInfo;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.Login.Retrofit.RetrofitOKHttp;
import com.jx.jzscreenx.Productservice.IStatusCallback;
import com.jx.jzscreenx.media.mirror.INotifyMirrorState;
import com.jx.jzscreenx.media.videoRec.component.CodecOption;
import com.jx.jzscreenx.ui.home.HomeFragment;
import com.jx.jzscreenx.ui.home.HomeViewModel;
import com.jx.jzscreenx.ui.mine.MineFragment;
import com.jx.jzscreenx.ui.mine.MineViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import pcreceiver.PcReceiver;

/**
 * The engine through MainActivity/HomeFragment with the PC receiver stand-in on loopback. The phone
 * is on Wi-Fi at 127.0.0.9, so code "001" + port reaches the stand-in at 127.0.0.1. The host's
 * parts that Robolectric leaves empty are supplied here: NSD results (Robolectric's NSD shadow),
 * a MediaProjection whose virtual display draws into the encoder's input surface (shadows below).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class,
        shadows = {MirrorEngineTest.ShadowProjectionManager.class, MirrorEngineTest.ShadowProjection.class,
                MirrorEngineTest.ShadowEncoder.class})
public class MirrorEngineTest {

    // Ignores the result code and data and builds a MediaProjection by reflection with null impl
    // and DisplayManager; this works because ShadowProjection's constructor is empty, so those
    // nulls are never touched.
    @Implements(MediaProjectionManager.class)
    public static class ShadowProjectionManager {
        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent data) {
            return ReflectionHelpers.callConstructor(MediaProjection.class,
                    ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                    ClassParameter.from(IMediaProjection.class, null), ClassParameter.from(DisplayManager.class, null));
        }
    }

    @Implements(MediaProjection.class)
    public static class ShadowProjection {
        /**
         * Empty on purpose, so a projection built with null arguments is still usable by the
         * shadowed methods below.
         */
        @Implementation
        protected void __constructor__(Context context, IMediaProjection impl, DisplayManager displayManager) {
        }

        /**
         * A no-op, so no projection callback ever fires during these tests.
         */
        @Implementation
        protected void registerCallback(MediaProjection.Callback callback, Handler handler) {
        }

        /** The screen "draws" into the encoder behind the surface, on a thread of its own. */
        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                                                      Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            // Only the encoder's own input surface gets a drawing thread; any other surface gets
            // nothing drawn into it.
            if (surface instanceof EncoderSurface) {
                Thread screen = new Thread(((EncoderSurface) surface)::draw, "screen");
                // A daemon thread, so a drawing loop that is still running cannot keep the test
                // JVM alive.
                screen.setDaemon(true);
                screen.start();
            }
            return null;
        }

        @Implementation
        protected void stop() {
        }
    }

    /** The encoder's input surface, which Robolectric's codec lacks: a surface standing for the encoder behind it. */
    @Implements(MediaCodec.class)
    public static class ShadowEncoder extends ShadowMediaCodec {
        @RealObject
        private MediaCodec codec;
        /**
         * Volatile because native_stop sets it on the app's thread while the draw loop reads it on
         * the screen thread.
         */
        private volatile boolean stopped;

        @Implementation
        protected Surface createInputSurface() {
            // Ties the surface to this shadow and its codec so that draw can queue into the codec
            // and see when it is stopped.
            return new EncoderSurface(this, codec);
        }

        @Implementation
        protected void native_stop() {
            // Sets only the flag the draw loop watches; nothing else happens on stop.
            stopped = true;
        }
    }

    // A plain Surface subclass that carries its encoder; createVirtualDisplay recognises it by
    // type.
    static class EncoderSurface extends Surface {
        private final ShadowEncoder encoder;
        private final MediaCodec codec;

        EncoderSurface(ShadowEncoder encoder, MediaCodec codec) {
            this.encoder = encoder;
            this.codec = codec;
        }

        /** Queues the H.264 codec config, a key frame, then a frame every 200 ms, until the app stops the encoder. */
        void draw() {
            byte[][] frames = {{0, 0, 0, 1, 0x67, 0x42, 0, 0x1f, 0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80},
                    {0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, 0}, {0, 0, 0, 1, 0x41, (byte) 0x9a, 0}};
            // Paired with frames by index: the first queued buffer is flagged as codec config, the
            // second as a key frame, and the rest carry no flag.
            int[] flags = {MediaCodec.BUFFER_FLAG_CODEC_CONFIG, MediaCodec.BUFFER_FLAG_KEY_FRAME, 0};
            try {
                // n counts the buffers queued so far; it rises only when a buffer was actually
                // queued.
                for (int n = 0; !encoder.stopped; ) {
                    // Waits up to 100 ms (100_000 µs) for a free input buffer; a negative index
                    // means none was free, so the loop checks stopped again and retries.
                    int index = codec.dequeueInputBuffer(100_000);
                    if (index >= 0) {
                        // Math.min caps the index: n=0 picks the config array, n=1 the key frame,
                        // and every n≥2 repeats the third array.
                        int i = Math.min(n, 2);
                        codec.getInputBuffer(index).put(frames[i]);
                        // The timestamp is n × 200 000 µs, so the key frame (n=1) carries pts
                        // 200000, which the "VIDEO #1" check in listsPcFoundByNsdAndMirrorsToIt
                        // expects.
                        codec.queueInputBuffer(index, 0, frames[i].length, n * 200_000L, flags[i]);
                        // No pause after the config, so the key frame follows at once; every later
                        // buffer waits 200 ms. n is advanced here, after it has served as the
                        // index and timestamp.
                        Thread.sleep(n++ == 0 ? 0 : 200);
                    }
                }
            } catch (IllegalStateException | InterruptedException e) {
                // the encoder has gone
            }
        }
    }

    // one per sandbox: RetrofitOKHttp keeps the urlBase it first saw
    private static BackendServer backend;
    // Set anew in setUp for each test, together with the fields below it.
    private Application app;
    private ServiceController<RecordService> serviceController;
    private RecordService service;
    private PcReceiver pc;
    private int pcPort;
    private MainActivity main;
    private HomeViewModel home;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        serviceController = phoneOnWifi(app, InetAddress.getByName("127.0.0.9"));
        service = serviceController.get();
        pc = new PcReceiver(PcReceiver.Mode.ACCEPT, "办公室电脑",
                Collections.singletonList(new CodecOption(MediaFormat.KEY_BIT_RATE, 2_000_000)));
        // Port 0 lets the receiver take a free port, which the connection codes and the NSD result
        // then use.
        pcPort = pc.start(0);
        if (backend == null) {
            backend = new BackendServer();
            backend.start(0);
            // Set once, when the backend is first created, before any app code reads urlBase.
            APPInfo.AppID.urlBase = backend.base();
        }
        // The service opens its USB listener in the background; waiting here means usbServer is
        // ready for usbSessionStartsAndEndsOnUnplug.
        until(() -> service.usbServer != null);
    }

    /**
     * The host's part that every mirroring run needs: the phone on Wi-Fi at that address, the overlay
     * allowed, an H.264 encoder, and the RecordService the app binds (its USB listener on a free port).
     */
    static ServiceController<RecordService> phoneOnWifi(Application app, InetAddress address) {
        // Wi-Fi, connected, available: the network state the app checks before it connects.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(address);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);
        ShadowSettings.setCanDrawOverlays(true);
        // The registered AVC encoder copies each input buffer to its output unchanged, so the
        // bytes that draw queues reach the PC as they are.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in)));
        RecordService.usbPort = 0;
        ServiceController<RecordService> controller = Robolectric.buildService(RecordService.class).create();
        // Any bindService call for RecordService gets this controller's binder, so the app binds
        // the same service the tests hold.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RecordService.class), controller.get().onBind(null));
        return controller;
    }

    private void launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the first fragment as HomeFragment, so this must run right after MainActivity's
        // setup.
        home = ((HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).getHomeViewModel();
    }

    @After
    public void tearDown() throws Exception {
        // Closes the receiver and destroys the service before clearing the audio source and the
        // user, so nothing from this test runs into the next.
        pc.close();
        serviceController.destroy();
        ShadowAudioRecord.clearSource();
        BeanUserInfo.getInstance().resetUser();
        BeanUserInfo.getInstance().setU_id(null);
    }

    @Test
    public void listsPcFoundByNsdAndMirrorsToIt() throws Exception {
        launch();
        NsdManager nsd = app.getSystemService(NsdManager.class);
        // The app registers its discovery listener on its own schedule; the results below can only
        // be delivered once it exists.
        until(() -> !shadowOf(nsd).getDiscoveryListeners("_jxmirror._tcp").isEmpty());
        sleep(100);
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("办公室电脑");
        found.setServiceType("_jxmirror._tcp");
        // Reports the PC as found, then answers the app's resolve request with the receiver's
        // loopback address and port.
        shadowOf(nsd).getDiscoveryListeners("_jxmirror._tcp").get(0).onServiceFound(found);
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName("办公室电脑");
        resolved.setHost(InetAddress.getLoopbackAddress());
        resolved.setPort(pcPort);
        shadowOf(nsd).getResolveListeners(found).get(0).onServiceResolved(resolved);
        // Moves the clock on by 3 s so the refresh's delayed work comes due and the view can reach
        // FINISH_REFRESH.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        until(() -> home.getCurrentView().getValue() == HomeViewModel.CURRENT_VIEW.FINISH_REFRESH);

        RecyclerView list = main.findViewById(R.id.wifi_list);
        // With no window drawing, the RecyclerView creates its item views only once it is measured
        // and laid out by hand.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        assertEquals("办公室电脑", ((TextView) list.getChildAt(0).findViewById(R.id.item_wifi_name)).getText().toString());
        list.getChildAt(0).performClick();
        startMirroring();

        // the app's encoder at the display's size, its config, then the frames drawn into it
        assertEquals("CONFIG 320x464 csd 16 bytes", pc.await("CONFIG"));
        assertEquals("VIDEO #1 8 bytes pts 200000", pc.await("VIDEO"));
        pc.await("VIDEO #2");

        // audio source: microphone, then none
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Each read waits 20 ms and reports a full buffer, so the microphone yields audio at a
        // steady rate.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                sleep(20);
                return sizeInBytes;
            }
        });
        chooseSource(R.id.tv_system_mic);
        pc.await("AUDIO #1");
        chooseSource(R.id.tv_system_mute);
        // The 100 ms pause lets frames already in flight arrive; after that the audio count must
        // stay the same for 200 ms.
        sleep(100);
        int audio = pc.audioFrames.get();
        sleep(200);
        assertEquals(audio, pc.audioFrames.get());

        chooseSource(R.id.tv_system_mic);
        // Audio numbering goes on from the last frame, so the next frame after unmuting is audio +
        // 1.
        pc.await("AUDIO #" + (audio + 1));

        // stop ends video and audio
        main.findViewById(R.id.projection_stop_btn).performClick();
        // After stop, the receiver sees the phone's end, the project view closes, the connection
        // is down, and neither count changes over 500 ms.
        pc.await("END BY PHONE");
        until(() -> !home.getIsProjectView().getValue());
        assertFalse(MyApplication.getInstance().getConnectBinder().getIsConnect());
        int video = pc.videoFrames.get();
        audio = pc.audioFrames.get();
        sleep(500);
        assertEquals(video, pc.videoFrames.get());
        assertEquals(audio, pc.audioFrames.get());
    }

    @Test
    public void pcSideEndClosesTheProjectView() throws Exception {
        launch();
        enterCode("001" + pcPort);
        startMirroring();
        // The PC ends the session; the app must close the project view, and the receiver then
        // reports its summary.
        pc.end();
        until(() -> !home.getIsProjectView().getValue());
        pc.await("SUMMARY");
    }

    @Test
    public void captureRefusedWithdrawsTheConnection() throws Exception {
        launch();
        // without the overlay permission the hint comes first; skipping it still asks for capture
        ShadowSettings.setCanDrawOverlays(false);
        enterCode("001" + pcPort);
        until(() -> dialogText(R.id.dialog_leftBtn_twoStyle) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_leftBtn_twoStyle).performClick();
        Intent capture = nextCaptureRequest();
        // Refusing capture makes the app withdraw the connection, which the receiver reports as
        // WITHDRAWN, and the dialog then closes.
        shadowOf(main).receiveResult(capture, Activity.RESULT_CANCELED, null);
        pc.await("WITHDRAWN");
        until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void waitingRefusedWrongCodeAndNoNetwork() throws Exception {
        launch();
        // In WAIT mode the receiver holds the connection until decide is called, so the app shows
        // the waiting state with the PC's name.
        pc.mode = PcReceiver.Mode.WAIT;
        enterCode("001" + pcPort);
        until(() -> "等待确认".equals(dialogText(R.id.tv_connect_state)));
        assertEquals("办公室电脑", dialogText(R.id.tv_connect_success_name));
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_connect_success_name).getVisibility());
        pc.decide(false);
        until(() -> "连接被拒绝".equals(dialogText(R.id.tv_connect_state)));

        // This code does not reach the receiver, and the dialog shows its wrong-code view.
        enterCode("30012345");
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_code_wrong).getVisibility() == View.VISIBLE);

        // With the network gone, even a valid code ends in the dialog's connection-failed view.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        enterCode("001" + pcPort);
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_connect_fail).getVisibility() == View.VISIBLE);
    }

    @Test
    public void usbSessionStartsAndEndsOnUnplug() throws Exception {
        launch();
        // The receiver connects to the service's USB listener, and the session starts as an
        // ADB-type connection.
        pc.openUsb(service.usbServer.getLocalPort());
        until(() -> Boolean.TRUE.equals(home.getIsProjectView().getValue()));
        assertEquals(INotifyMirrorState.ConnectType.TYPE_ADB, RecordService.currentType);
        assertFalse(MyApplication.getInstance().isUnderUsbDisconnected);
        // the capture hint (Android 10+), then the capture request
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_know).performClick();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // The line after the "USB " prefix must carry more text, so it is longer than four
        // characters.
        assertTrue(pc.await("USB ").length() > 4);
        pc.await("VIDEO #1");

        // Unplugging ends the session and sets isUnderUsbDisconnected, which was false while the
        // session ran.
        pc.unplug();
        until(() -> !home.getIsProjectView().getValue());
        assertTrue(MyApplication.getInstance().isUnderUsbDisconnected);
    }

    @Test
    public void onlineCheckStartedBeforeBindingReportsVipChange() throws Exception {
        // The account exists on the backend and is logged in before MainActivity starts, so the
        // service's online check starts before the activity binds.
        String uId = backend.account("phone:13800000000", "phone", "用户", "").u_id;
        BeanUserInfo.getInstance().setM_id("m1");
        BeanUserInfo.getInstance().setU_id(uId);
        // logged in before MainActivity binds the service, as ActivityFirstStart does
        boolean[] done = {false};
        RetrofitOKHttp.getPcData(uId, new IStatusCallback() {
            @Override
            public void success() {
                done[0] = true;
            }

            @Override
            public void error(String msg) {
                throw new AssertionError(msg);
            }
        });
        until(() -> done[0]);
        launch();
        main.findViewById(R.id.rb_tab_personal).performClick();
        // Runs the tab switch so that MineFragment is among the fragments found next.
        shadowOf(Looper.getMainLooper()).idle();
        MineViewModel mine = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = ((MineFragment) fragment).getMineViewModel();
            }
        }
        // The account starts as non-VIP ("3").
        assertEquals("3", mine.getVipState().getValue());
        // The backend now reports the user as a member; the app has to notice this on its own.
        backend.users.get(uId).member_type = "1";
        // Moves the main looper's clock on by 60 s so the delayed online check comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        MineViewModel vm = mine;
        // The view model's vip state turns to "1", and BeanUserInfo agrees.
        until(() -> "1".equals(vm.getVipState().getValue()));
        assertTrue(BeanUserInfo.isVIP());
    }

    private void enterCode(String code) {
        EditText edit = main.findViewById(R.id.et_projection_code);
        edit.setText(code);
        // The code is typed into the projection field and sent with the projection button, as a
        // user would.
        main.findViewById(R.id.projection_btn).performClick();
    }

    private Intent nextCaptureRequest() {
        // Waits until the app asks for capture, then removes that request so it can be answered.
        until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** PC accepted: capture granted, stream confirmed, the project view shows the PC's name. */
    private void startMirroring() throws Exception {
        // The receiver must accept before the app asks for capture; granting capture then starts
        // the stream and ends the handshake.
        pc.await("ACCEPTED");
        Intent capture = nextCaptureRequest();
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());
        pc.await("STREAM");
        pc.await("HANDSHAKE CLOSED");
        // The project view opens only after the handshake, showing the PC's name and a Wi-Fi
        // connection type.
        until(() -> Boolean.TRUE.equals(home.getIsProjectView().getValue()));
        assertEquals("办公室电脑", home.getConnectName().getValue());
        assertEquals(INotifyMirrorState.ConnectType.TYPE_WIFI, RecordService.currentType);
    }

    private void chooseSource(int option) {
        main.findViewById(R.id.projection_source_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        // Runs the main looper so the new source is applied before the caller checks the audio
        // frames.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the dialog has no view with that id.
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Runs the main looper until the condition holds; the stand-ins answer on real threads. */
    static void until(BooleanSupplier condition) {
        // Gives up after 15 s with an AssertionError rather than waiting for good.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs queued main-thread work before each check, so results posted from background
            // threads are seen.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 15 s");
            }
            // The pause gives the real background threads time to move on before the next check.
            sleep(20);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of throwing, so callers carry on and the
            // interrupt stays visible.
            Thread.currentThread().interrupt();
        }
    }
}
