package com.jx.jzscreenx.other;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jx.jzscreenx.BuildConfig;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.MyApplication;
import com.jx.jzscreenx.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AboutActivityTest {

    @After
    public void tearDown() {
        BeanUserInfo.getInstance().resetUser();
    }

    @Test
    public void deletedAccountLogsOut() {
        AboutActivity loggedOut = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.GONE, loggedOut.findViewById(R.id.about_delete).getVisibility());

        BeanUserInfo.getInstance().setU_id("10001");
        BeanUserInfo.getInstance().setPcPermission("1");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.about_delete).performClick();
        ShadowActivity.IntentForResult started = shadowOf(about).getNextStartedActivityForResult();
        assertEquals(DeleteActivity.class.getName(), started.intent.getComponent().getClassName());

        shadowOf(about).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertFalse(BeanUserInfo.isSuccessLogin());
        assertTrue(about.isFinishing());
    }
}
