/*
 * Shows a three-step connection guide that swaps image groups as the user taps next. Only the
 * images of the current step stay loaded. currentIv tracks the step, and the clear methods release
 * one step's drawables while loading the next step's. The first_show_iv extra, read into
 * isBePassive, decides how the finish button leaves: it either closes this screen or opens
 * MainActivity with a zoom-out exit animation applied in finish. The back key does nothing here.
 */
package com.jx.jzscreenx.other;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.jx.jzscreenx.MainActivity;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.databinding.ActivityTestBinding;
import com.jx.jzscreenx.utils.UtilsSystem;
import com.jx.jzscreenx.utils.UtilsToast;

public class TestActivity extends AppCompatActivity {

    private ActivityTestBinding testBinding;
    /**
     * Step index, where 0 is step 1, 1 is step 2 and 2 is step 3. Only the tvNext handler advances
     * it, and it never goes back.
     */
    private int currentIv = 0;
    /**
     * Replaced in onCreate by the first_show_iv extra (default true). finish reads it too, so
     * calls before that line see true.
     */
    private boolean isBePassive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testBinding = ActivityTestBinding.inflate(getLayoutInflater());
        setContentView(testBinding.getRoot());

        UtilsSystem.SetFullScreen(this, true);
        // Html.fromHtml renders the font tag, so the middle span of the sentence is drawn in
        // #FF9623.
        testBinding.wifiColorfulText.setText(Html.fromHtml("\u8bf7\u4fdd\u6301\u60a8\u7684\u624b\u673a\u548c\u7535\u8111\u5728" +
                "<font color=\"#FF9623\">\u540c\u4e00\u4e2aWiFi\u7f51\u7edc</font>\u73af\u5883\u4e0b"));
        // The animated PNG asset "searching.png" is decoded through the APNG library and stays on
        // the searching view until clearNo2 removes it.
        AssetStreamLoader assetStreamLoader = new AssetStreamLoader(this, "searching.png");
        APNGDrawable apngDrawable = new APNGDrawable(assetStreamLoader);
        testBinding.searchingView.ivErrorNetHint.setImageDrawable(apngDrawable);
        // Only the step 1 images load at start; each later step loads its own when tvNext
        // advances.
        showNo1();
        testBinding.tvCopyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed address is placed on the clipboard and a short centered toast confirms
                // it.
                String url = "https://www.projector.example/pingguotouping";
                ClipboardManager cmb = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(url);
                new UtilsToast(TestActivity.this, "\u5df2\u590d\u5236\u5230\u526a\u5207\u677f").show(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        });
        isBePassive = getIntent().getBooleanExtra("first_show_iv", true);
        // Advance through the guide steps
        testBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return is needed because currentIv becomes 1 here, which would otherwise
                // also satisfy the next check and skip step 2 in one tap. After step 3, tvNext is
                // hidden, so no tap reaches a third state.
                if (currentIv == 0) {
                    clearNo1();
                    testBinding.groupStep1.setVisibility(View.GONE);
                    testBinding.groupStep2.setVisibility(View.VISIBLE);
                    currentIv = 1;
                    return;
                }
                if (currentIv == 1) {
                    clearNo2();
                    testBinding.searchingView.getRoot().setVisibility(View.GONE);
                    testBinding.tvNext.setVisibility(View.GONE);
                    testBinding.groupStep2.setVisibility(View.GONE);
                    testBinding.groupStep3.setVisibility(View.VISIBLE);
                    currentIv = 2;
                }
            }
        });
        testBinding.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In passive mode the screen simply closes with a transition-aware finish.
                // Otherwise MainActivity starts first and this screen closes behind it.
                if (isBePassive) {
                    supportFinishAfterTransition();
                } else {
                    startActivity(new Intent(TestActivity.this, MainActivity.class));
                    finish();
                }

            }
        });
    }

    // Back is disabled on the guide screen
    @Override
    public void onBackPressed() {
    }

    @Override
    public void finish() {
        super.finish();
        // The zoom-out exit animation applies only on the path into MainActivity; passive exits
        // keep the default transition.
        if (!isBePassive) {
            overridePendingTransition(0, R.anim.anim_zoom_out);
        }
    }

    private void showNo1() {
        testBinding.ivStep1Head.setBackgroundResource(R.drawable.head_step_1);
        testBinding.ivStep1Texthint.setBackgroundResource(R.drawable.texthint_step_1);
        testBinding.ivStar.setBackgroundResource(R.drawable.star_step_1);
        testBinding.ivLink.setBackgroundResource(R.drawable.link_step_1);
        testBinding.imageView.setBackgroundResource(R.drawable.tv_step_1);
    }

    // Release step 1 images and load step 2
    private void clearNo1() {
        testBinding.ivStep1Head.setBackground(null);
        testBinding.ivStep1Texthint.setBackground(null);
        testBinding.ivStar.setBackground(null);
        testBinding.ivLink.setBackground(null);
        testBinding.imageView.setBackground(null);
        testBinding.ivWifiname.setBackgroundResource(R.drawable.wifiname_step_2);
        testBinding.ivAha.setBackgroundResource(R.drawable.aha_step_2);
        testBinding.ivTvhint.setBackgroundResource(R.drawable.tvhint_step_2);
        testBinding.ivAhaaha.setBackgroundResource(R.drawable.iv_tvhint);
    }

    // Release step 2 images and load step 3
    private void clearNo2() {
        // Clearing the image drawable also stops holding the APNG animation that onCreate set on
        // the searching view.
        testBinding.searchingView.ivErrorNetHint.setImageDrawable(null);
        testBinding.ivAhaaha.setBackground(null);
        testBinding.ivTvhint.setBackground(null);
        testBinding.ivAha.setBackground(null);
        testBinding.ivWifiname.setBackground(null);
        testBinding.ivListBg.setBackgroundResource(R.drawable.ttt);
        testBinding.ivAhahah3.setBackgroundResource(R.drawable.ahahah_3);
        testBinding.ivEnd.setBackgroundResource(R.drawable.iv_end3);

    }

}
