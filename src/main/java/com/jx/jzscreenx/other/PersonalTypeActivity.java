/*
 * Shows and edits a single on/off setting for personalized ads, stored as the string "1" or "0".
 * onCreate reads the current value from BeanUserInfo, sets the switch and the colored status label
 * to match, and styles the explanatory text. Toggling the switch only changes the label. The new
 * value is written out in onPause, which compares the switch with isOpenType, the last value read
 * or saved, so leaving the screen with no net change writes nothing.
 */
package com.jx.jzscreenx.other;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.TTAD.TTAdManagerHolder;
import com.jx.jzscreenx.databinding.ActivityPersonalTypeBinding;

public class PersonalTypeActivity extends AppCompatActivity {
    private ActivityPersonalTypeBinding typeBinding;
    /**
     * Explanatory text styled by initText; its span offsets assume this exact string, so changing
     * the wording needs new offsets.
     */
    private String textHint = "如果您关闭广告管理设置，您可点击相应按钮进行关闭广告管理。若您选择关闭，您看到的广告数量不会减少，但广告内容与您的兴趣相关度会降低。";
    /**
     * Value last read from or saved to BeanUserInfo; onPause compares the switch against it to
     * detect a change.
     */
    private boolean isOpenType = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeBinding = ActivityPersonalTypeBinding.inflate(getLayoutInflater());
        setContentView(typeBinding.getRoot());
        initText();
        // Any value other than "1" is treated as off.
        isOpenType = BeanUserInfo.getInstance().getPersonalType().equals("1");
        if (isOpenType){
            typeBinding.tvYsColor.setText("已开启");
            typeBinding.tvYsColor.setTextColor(getColor(R.color.center_color));
        }else {
            typeBinding.tvYsColor.setText("已关闭");
            typeBinding.tvYsColor.setTextColor(getColor(R.color.close_color));
        }
        // Set before the listener is attached, so setting the initial state does not fire the
        // listener.
        typeBinding.switchYs.setChecked(isOpenType);
        // Only the label follows the switch here; nothing is saved until onPause.
        typeBinding.switchYs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    typeBinding.tvYsColor.setText("已开启");
                    typeBinding.tvYsColor.setTextColor(getColor(R.color.center_color));
                }else {
                    typeBinding.tvYsColor.setText("已关闭");
                    typeBinding.tvYsColor.setTextColor(getColor(R.color.close_color));
                }
            }
        });
        typeBinding.imYsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initText(){
        SpannableString spannableString = new SpannableString(textHint);
        AbsoluteSizeSpan sp1 = new AbsoluteSizeSpan(14,true);
        AbsoluteSizeSpan sp2 = new AbsoluteSizeSpan(16,true);
        // Characters 0 to 28 get 14dp gray text and characters 29 to 65 get 16dp bold text,
        // because span end offsets are exclusive.
        spannableString.setSpan(sp1,0,29,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.id_text_gray)),0,29,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(sp2,29,66,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),29,66,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        typeBinding.tvYsText.setText(spannableString);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves only when the switch differs from the value last saved (or read in onCreate).
        // The same "0"/"1" value goes to BeanUserInfo, TTAdManagerHolder and the "userdata"
        // preferences, keeping all three in step.
        if (typeBinding.switchYs.isChecked()!=isOpenType){
            isOpenType = typeBinding.switchYs.isChecked();
            String type = "0";
            if (typeBinding.switchYs.isChecked()){
                type = "1";
            }
            BeanUserInfo.getInstance().setPersonalType(type);
            TTAdManagerHolder.updateData(type);
            getSharedPreferences("userdata",MODE_PRIVATE).edit().putString("personal_type",type).apply();
        }
    }
}
