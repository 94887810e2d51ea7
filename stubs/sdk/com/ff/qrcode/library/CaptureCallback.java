package com.ff.qrcode.library;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;

import com.ff.qrcode.library.camera.CameraManager;
import com.google.zxing.Result;

/**
 * Stand-in for the QR scan library com.ff.qrcode.library, which is not served: a camera driver
 * over android.hardware.Camera (camera.CameraManager), a decode loop with zxing core
 * (utils.CaptureActivityHandler) and an idle timer (utils.InactivityTimer). The scan screen
 * implements this. getCropRect is in the portrait (rotated) frame: x up to the camera
 * resolution's y, y up to its x; null means the whole frame.
 */
public interface CaptureCallback {
    Rect getCropRect();

    Handler getHandler();

    CameraManager getCameraManager();

    void handleDecode(Result rawResult, Bundle bundle);
}
