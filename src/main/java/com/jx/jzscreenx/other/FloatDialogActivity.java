/*
 * Shows a narrow, dialog-styled window that only its dismiss button closes, because outside taps
 * and the back key are both ignored.
 */
package com.jx.jzscreenx.other;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzscreenx.R;

public class FloatDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_dialog);

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 80% of the display width, truncated: a 1080-pixel display gives 864; an
        // alpha of 0.95 leaves the window slightly see-through.
        params.width = (int) (display.getWidth() * 0.8); // 设置宽度
        params.alpha = 0.95f;   //设置透明度
        getWindow().setAttributes(params);

        setFinishOnTouchOutside(false);

        TextView button = findViewById(R.id.tv_btn_dismiss);
        button.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                FloatDialogActivity.this.finish();
            }
        });
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }
}
