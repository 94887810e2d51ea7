/*
 * Opens ActivityWebView with name and url extras and checks the title, the URL loaded into the
 * WebView that is ll_policy's first child, and the customer-service button. It also checks the
 * no-network view. The service button starts another ActivityWebView with isNeedKefu false, and
 * that page hides the button, so service pages cannot stack.
 */
package com.jx.jzscreenx.other;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jx.jzscreenx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityWebViewTest {
    /**
     * Only this exact string is compared against the last loaded URL; nothing is fetched.
     */
    private static final String URL = "https://www.help.example/guide/1490.html?appFlag=1";

    private ActivityWebView open(Intent intent) {
        return Robolectric.buildActivity(ActivityWebView.class, intent).setup().get();
    }

    @Test
    public void showsPageWithTitleAndCustomerService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWebView.class)
                .putExtra("name", "手机搜不到设备").putExtra("url", URL);
        ActivityWebView page = open(intent);
        assertEquals("手机搜不到设备", ((TextView) page.findViewById(R.id.common_name)).getText().toString());
        WebView web = (WebView) page.<android.view.ViewGroup>findViewById(R.id.ll_policy).getChildAt(0);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());

        // Building a screen from the intent the button produced shows its effect: the second page
        // hides the service button.
        page.findViewById(R.id.common_wv_kefu).performClick();
        Intent kefu = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), kefu.getComponent().getClassName());
        assertFalse(kefu.getBooleanExtra("isNeedKefu", true));
        assertEquals(View.GONE, open(kefu).findViewById(R.id.common_wv_kefu).getVisibility());
    }

    @Test
    public void networkErrorShowsNoNetworkView() {
        ActivityWebView page = open(new Intent(RuntimeEnvironment.getApplication(), ActivityWebView.class)
                .putExtra("name", "帮助").putExtra("url", URL));
        WebView web = (WebView) page.<android.view.ViewGroup>findViewById(R.id.ll_policy).getChildAt(0);
        // The error goes straight to the page's WebViewClient; -2 is
        // WebViewClient.ERROR_HOST_LOOKUP, and it must bring up the no-internet layout.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", URL);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_policy_no_internet).getVisibility());
    }
}
