package com.jx.jzscreenx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jx.jzscreenx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilConnectDialogTest {
    private static final int[] HINTS = {R.id.tv_connecting_hint, R.id.tv_connect_success_hint, R.id.tv_code_wrong,
            R.id.tv_scan_wrong, R.id.tv_connect_fail, R.id.tv_connect_refuse};

    private UtilConnectDialog dialog;
    private int dismissCalls;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new UtilConnectDialog(activity);
        dialog.create("PC-1");
        dialog.setBtnOnclickListen(new UtilConnectDialog.BtnOnclickListen() {
            @Override
            public void leftBtn() {
            }

            @Override
            public void rightBtn() {
            }

            @Override
            public void dismiss() {
                dismissCalls++;
            }
        });
        dialog.show();
    }

    /**
     * 只有 id 对应的那条说明可见
     */
    private void assertOnlyHint(int id) {
        for (int hint : HINTS) {
            assertEquals(hint == id ? View.VISIBLE : View.GONE, dialog.findViewById(hint).getVisibility());
        }
    }

    private String text(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void statesShowTheirOwnHint() {
        assertEquals("PC-1", text(R.id.tv_connect_success_name));
        assertOnlyHint(R.id.tv_connecting_hint);
        dialog.waitConnect();
        assertOnlyHint(R.id.tv_connect_success_hint);
        dialog.refuseConnect();
        assertOnlyHint(R.id.tv_connect_refuse);
        dialog.cantConnect();
        assertOnlyHint(R.id.tv_connect_fail);
        dialog.codeError();
        assertOnlyHint(R.id.tv_code_wrong);
        dialog.updateConnectName("PC-2");
        assertEquals("PC-2", text(R.id.tv_connect_success_name));
    }

    @Test
    public void wrongQrCodeShowsScanHint() {
        UtilConnectDialog scanDialog = new UtilConnectDialog(dialog.getContext());
        scanDialog.create(false);
        assertEquals(View.VISIBLE, scanDialog.findViewById(R.id.tv_scan_wrong).getVisibility());
        assertEquals(View.GONE, scanDialog.findViewById(R.id.tv_connect_fail).getVisibility());
    }

    @Test
    public void userCloseReachesListener() {
        dialog.findViewById(R.id.dialog_dismiss_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissCalls);
    }

    @Test
    public void finishClosesWithoutCallback() {
        dialog.finish();
        assertFalse(dialog.isShowing());
        assertEquals(0, dismissCalls);
    }
}
