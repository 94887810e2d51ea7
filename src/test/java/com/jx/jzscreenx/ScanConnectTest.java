/*
 * Drives the PC connection that starts from scanning a QR code. Each test opens ScanActivity, then
 * show() encodes a URL as a QR code, paints it into the crop area of one NV21 preview frame and
 * passes that frame to the shadowed camera's preview callback. The loopback PcReceiver answers the
 * connection according to its mode (ACCEPT or WAIT) and records the events it sees in order, which
 * the tests await. The dialogs ScanActivity shows are read through ShadowDialog and the `visible`
 * helper. The tests cover the full path back into MainActivity, along with wrong codes, missing
 * parameters, a PC on another subnet, network loss and a refusal.
 */
package com.jx.jzscreenx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.jx.jzscreenx.MirrorEngineTest.dialogText;
import static com.jx.jzscreenx.MirrorEngineTest.until;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.jx.jzscreenx.media.videoRec.component.CodecOption;
import com.jx.jzscreenx.ui.home.HomeFragment;
import com.jx.jzscreenx.ui.home.HomeViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;

import pcreceiver.PcReceiver;

/**
 * Connecting by the PC's QR code: a code made here from the documented URL is shown to the
 * (shadowed) camera as an NV21 preview frame. The phone is on Wi-Fi at 127.0.0.1 (mask 255.0.0.0
 * from the loopback interface), the PC receiver stand-in listens on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class,
        shadows = {MirrorEngineTest.ShadowProjectionManager.class, MirrorEngineTest.ShadowProjection.class,
                MirrorEngineTest.ShadowEncoder.class})
public class ScanConnectTest {
    // Codes for this host and path are accepted; the second test shows that another host gives the
    // wrong-code dialog.
    private static final String URL = "https://app.alpha.example/Index/Callmysoft/RecordingScreen";
    private Application app;
    private ServiceController<RecordService> serviceController;
    private PcReceiver pc;
    private int pcPort;
    private ScanActivity scan;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Also returns the controller of the RecordService that was started, which tearDown
        // destroys.
        serviceController = MirrorEngineTest.phoneOnWifi(app, InetAddress.getLoopbackAddress());
        // In ACCEPT mode the receiver takes the connection without waiting for a decision. The
        // name is what the phone's dialogs must show, and the codec option asks for a bit rate of
        // 2,000,000.
        pc = new PcReceiver(PcReceiver.Mode.ACCEPT, "办公室电脑",
                Collections.singletonList(new CodecOption(MediaFormat.KEY_BIT_RATE, 2_000_000)));
        // start(0) binds a free port and returns it; that port goes into every scanned URL.
        pcPort = pc.start(0);
    }

    @After
    public void tearDown() throws Exception {
        pc.close();
        serviceController.destroy();
    }

    @Test
    public void scannedQrCodeConnectsAndMainShowsTheProjectView() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The camera feature and permission are granted only after MainActivity is set up, before
        // the scan button asks for them.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.scan_orc_btn).performClick();
        // Dismisses the hint dialog the scan button opens; only after that is ScanActivity started
        // for result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_know).performClick();
        Intent scanIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scanIntent.getComponent().getClassName());
        openScan(scanIntent);

        show(URL + "?port=" + pcPort + "&ip=10.1.2.3,127.0.0.1");
        // beep and vibration, then the dialog with the name the PC gives
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        until(() -> "办公室电脑".equals(dialogText(R.id.tv_connect_success_name)) && visible(R.id.tv_connect_success_name));
        // The receiver's events come in the order ACCEPTED, STREAM, HANDSHAKE CLOSED, and each
        // await waits for the next one.
        pc.await("ACCEPTED");
        until(() -> shadowOf(scan).peekNextStartedActivityForResult() != null);
        // Answers the activity ScanActivity started for result with RESULT_OK; only after that
        // does the PC see STREAM.
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        pc.await("STREAM");
        until(scan::isFinishing);
        pc.await("HANDSHAKE CLOSED");
        Intent result = shadowOf(scan).getResultIntent();
        assertTrue(result.getBooleanExtra("isScan", false));
        // Hands ScanActivity's result back to MainActivity as the reply to its scan request. The
        // isScan extra checked above leads the home fragment to switch to the projection view.
        shadowOf(main).receiveResult(scanIntent, shadowOf(scan).getResultCode(), result);
        HomeViewModel home = ((HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).getHomeViewModel();
        until(() -> Boolean.TRUE.equals(home.getIsProjectView().getValue()));
        assertEquals("办公室电脑", home.getConnectName().getValue());
    }

    @Test
    public void wrongCodeNoParametersAndOtherSubnetKeepScanning() throws Exception {
        openScan(new Intent());
        // Carries valid port and ip parameters but a different host, so it is rejected before any
        // connection is tried.
        show("https://other.example/Index?port=" + pcPort + "&ip=127.0.0.1");
        until(() -> visible(R.id.tv_scan_wrong));
        assertFalse(visible(R.id.tv_connect_success_name));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_dismiss_btn).performClick();

        // a lone "%" is no escape: still the wrong-code dialog
        show("SALE 50%");
        until(() -> visible(R.id.tv_scan_wrong));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_dismiss_btn).performClick();

        // The right URL with no query string gives a toast rather than a dialog, and the scan line
        // stays visible so scanning goes on.
        show(URL);
        until(() -> "二维码无法识别，请重新扫描".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.scan_view_line).getVisibility());

        show(URL + "?port=" + pcPort + "&ip=10.1.2.3");
        until(() -> visible(R.id.tv_connect_fail));
        assertEquals(0, pc.events.size());
    }

    @Test
    public void noNetworkShowsTheDialogs() throws Exception {
        // With no active network, ScanActivity shows the no-network dialog as soon as it opens.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        openScan(new Intent());
        assertEquals("网络未连接，请检查网络设置", dialogText(R.id.dialog_content_twoStyle));
        ShadowDialog.getLatestDialog().dismiss();
        show(URL + "?port=" + pcPort + "&ip=127.0.0.1");
        until(() -> visible(R.id.tv_connect_fail));
    }

    @Test
    public void networkLostOnTheSystemThreadShowsTheDialog() throws Exception {
        openScan(new Intent());
        ConnectivityManager.NetworkCallback callback = shadowOf(app.getSystemService(ConnectivityManager.class))
                .getNetworkCallbacks().iterator().next();
        // The callback is fired from a thread other than the main one, as the system would do. The
        // dialog still appears once until pumps the looper, so the activity must post the dialog
        // to the main thread.
        Thread system = new Thread(() -> callback.onLost(ShadowNetwork.newInstance(1)));
        system.start();
        system.join();
        until(() -> "网络未连接，请检查网络设置".equals(dialogText(R.id.dialog_content_twoStyle)));
    }

    @Test
    public void pcWaitsThenRefuses() throws Exception {
        // In WAIT mode the receiver holds its answer until decide() is called, so the phone first
        // shows the waiting state along with the PC's name.
        pc.mode = PcReceiver.Mode.WAIT;
        openScan(new Intent());
        show(URL + "?port=" + pcPort + "&ip=127.0.0.1");
        until(() -> "等待确认".equals(dialogText(R.id.tv_connect_state)));
        assertEquals("办公室电脑", dialogText(R.id.tv_connect_success_name));
        assertTrue(visible(R.id.tv_connect_success_name));
        pc.decide(false);
        until(() -> "连接被拒绝".equals(dialogText(R.id.tv_connect_state)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_dismiss_btn).performClick();
        // After a refusal is dismissed, the scan line is visible again and scanning goes on.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.scan_view_line).getVisibility());
    }

    private void openScan(Intent intent) {
        scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        // the system creates the preview surface
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.camera_view)).getHolder());
    }

    /** Puts a QR code of text into the crop rect of one preview frame (NV21, landscape sensor). */
    private void show(String text) throws Exception {
        // The camera resolution is in landscape sensor order: w is the long side and h the short
        // side.
        Point size = scan.getCameraManager().getCameraResolution();
        int w = size.x, h = size.y;
        // Copied so that intersect does not change the activity's own rect. The portrait screen is
        // h wide and w tall, so the crop is clipped to those bounds.
        Rect crop = new Rect(scan.getCropRect());
        crop.intersect(0, 0, h, w);
        BitMatrix code = readableCode(text, crop.width(), crop.height());
        // NV21 holds a full w×h luma plane and then interleaved VU at quarter resolution, which
        // adds w*h/2 bytes; for 640×480 that is 307200 + 153600 = 460800.
        byte[] frame = new byte[w * h * 3 / 2];
        // White luma everywhere, then 0x80 for every chroma byte so the frame has no colour and
        // only the dark modules stand out.
        Arrays.fill(frame, (byte) 0xFF);
        Arrays.fill(frame, w * h, frame.length, (byte) 0x80);
        // portrait pixel (px, py) is sensor pixel (py, h - 1 - px)
        for (int px = crop.left; px < crop.right; px++) {
            for (int py = crop.top; py < crop.bottom; py++) {
                if (code.get(px - crop.left, py - crop.top)) {
                    // Example with w = 640 and h = 480: portrait pixel (10, 20) becomes sensor
                    // column 20, row 469, so the index is 20 + 469*640 = 300180.
                    frame[py + (h - 1 - px) * w] = 0;
                }
            }
        }
        // The camera is read from a private field, because the preview callback has to be
        // triggered through its shadow.
        Camera camera = ReflectionHelpers.getField(scan.getCameraManager(), "camera");
        shadowOf(camera).invokePreviewCallback(frame);
        // decoded: the scan line hides (the no-"?" branch shows it again with a toast)
        until(() -> scan.findViewById(R.id.scan_view_line).getVisibility() == View.GONE
                || ShadowToast.shownToastCount() > 0);
    }

    /**
     * zxing finds no code in a few clean images (about 1 in 250 of these URLs, as the PC's port
     * varies), where a camera would simply read the next frame. Each frame here is drawn at the
     * first error correction level that zxing reads, so one frame does.
     */
    private static BitMatrix readableCode(String text, int width, int height) throws Exception {
        // Tries the levels in enum order, from lowest to highest correction, and stops at the
        // first one that zxing reads back.
        for (ErrorCorrectionLevel level : ErrorCorrectionLevel.values()) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height,
                    Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, level));
            int[] pixels = new int[width * height];
            for (int i = 0; i < pixels.length; i++) {
                // Row-major ARGB: index i is pixel (i % width, i / width), opaque black for set
                // modules and white otherwise.
                pixels[i] = code.get(i % width, i / width) ? 0xFF000000 : 0xFFFFFFFF;
            }
            try {
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
                return code;
            } catch (ReaderException e) {
                // try the next level
            }
        }
        // Reached only if no level decodes, which makes the test fail with the text that could not
        // be read.
        throw new AssertionError("zxing reads no code of " + text);
    }

    private static boolean visible(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False when there is no dialog or the latest one is no longer showing, so a dismissed
        // dialog does not count as visible.
        return dialog != null && dialog.isShowing() && dialog.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
