/*
 * Beeps and vibrates on each call, reusing one lazily created ToneGenerator until close releases
 * it. Both methods are synchronized, so close cannot release the generator while a beep is
 * starting.
 */
package com.jx.jzscreenx.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * 扫码成功时响一声并振动。用系统提示音（ToneGenerator），不需要声音资源文件。
 */
public class BeepManager {
    private static final long VIBRATE_DURATION = 200L;

    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
        // The volume keys on this activity then adjust the music stream, which is the stream the
        // beep plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public synchronized void playBeepSoundAndVibrate() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // 静音或振动模式下不响铃
        if (audioManager == null || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            try {
                if (toneGenerator == null) {
                    // Half of the maximum volume. If construction throws, the field stays null and
                    // the next call tries again.
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
                }
                // Plays for 150 ms.
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            } catch (RuntimeException e) {
                UtilLog.warn("BeepManager", e.getMessage());
            }
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 200 ms whatever the ringer mode.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            // Set to null so that a later call creates a new generator.
            toneGenerator = null;
        }
    }
}
