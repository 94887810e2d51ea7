/*
 * Checks that UtilConnectDialog.finish() closes the dialog without calling the listener's
 * dismiss(). setUp creates the dialog on a plain Activity, registers a listener whose dismiss()
 * only counts calls, and shows it.
 */
package com.jx.jzscreenx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilConnectDialogTest {
    private UtilConnectDialog dialog;
    /**
     * Counts dismiss() calls; it must stay 0 after finish().
     */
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

    @Test
    public void finishClosesWithoutCallback() {
        dialog.finish();
        assertFalse(dialog.isShowing());
        // Zero calls means finish() closes the dialog without going through the dismiss callback.
        assertEquals(0, dismissCalls);
    }
}
