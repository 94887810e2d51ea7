package com.jx.jzscreenx.pgyupdate;

import android.app.Dialog;
import android.widget.TextView;

import com.jx.jzscreenx.AppPay.LoopbackBackend;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.other.AboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    private LoopbackBackend backend;
    private AboutActivity host;
    private String updateBase;

    @Before
    public void setUp() throws Exception {
        backend = new LoopbackBackend();
        updateBase = System.getProperty("app.updateBase");
        System.setProperty("app.updateBase", backend.url());
        host = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.close();
        System.setProperty("app.updateBase", updateBase);
    }

    private void answer(String version) {
        backend.answers.put("/app/latest", "{\"version\":\"" + version + "\",\"desc\":\"修复已知问题\","
                + "\"time\":\"2026-12-01\",\"url\":\"https://update.app.example/app.apk\"}");
    }

    @Test
    public void versionsCompareByNumberNotText() throws Exception {
        answer("2.10.0");
        new UpdateChecker("K").check("A", "2.5.0", null, null, new WeakReference<>(host), true);
        LoopbackBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V2.10.0", ((TextView) dialog.findViewById(R.id.tv_upgrade_app_version)).getText().toString());
        assertTrue(backend.lastQuery.contains("app_key=A"));
    }
}
