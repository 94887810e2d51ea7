package com.ff.qrcode.library.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Idle timer of the QR scan stand-in (see com.ff.qrcode.library.CaptureCallback): a scan screen
 * left resumed for five minutes is finished.
 */
public class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public InactivityTimer(Activity activity) {
        finishTask = activity::finish;
    }

    public void onResume() {
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacks(finishTask);
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
