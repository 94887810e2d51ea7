/*
 * Opens the About screen under MyApplication with no user logged in. It checks that the
 * delete-account row is hidden and that the version label equals the build's version name.
 */
package com.jx.jzscreenx.other;

import android.view.View;
import android.widget.TextView;

import com.jx.jzscreenx.BuildConfig;
import com.jx.jzscreenx.MyApplication;
import com.jx.jzscreenx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Deleting the account from the About page (logged in) is AccountJobsTest's; here the logged-out page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AboutActivityTest {

    @Test
    public void deleteRowOnlyForALoggedInUser() {
        // No login step runs, so the screen is built in its logged-out state.
        AboutActivity loggedOut = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.GONE, loggedOut.findViewById(R.id.about_delete).getVisibility());
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) loggedOut.findViewById(R.id.about_version)).getText().toString());
    }
}
