/*
 * Runs the settings screen: it shows the cache size, lets the user clear the cache after
 * confirming, logs out, syncs a switch with the system overlay permission and toggles a stored
 * screen-mode flag. onCreate wires everything in order: it inflates the binding, pads the title
 * bar, opens the "userdata" preferences and fills the views. Only then does it attach the
 * listeners, so filling the views fires none of them. The overlay switch sends the user to the
 * system permission screen, and onActivityResult reads the real permission back. The screen-mode
 * switch is editable only when two stored flags allow it, and onPause saves its final state.
 */
package com.jx.jzscreenx.other;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.MyApplication;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.databinding.ActivitySettingBinding;
import com.jx.jzscreenx.utils.UtilCleanCache;
import com.jx.jzscreenx.utils.UtilTwoStyleDialog;
import com.jx.jzscreenx.utils.UtilsSystem;
import com.jx.jzscreenx.utils.UtilsToast;

public class SettingActivity extends AppCompatActivity {

    private ActivitySettingBinding settingBinding;
    /**
     * Preferences file "userdata", opened in onCreate; setScreenText reads the screen-mode flags
     * from it and onPause reads need_use_screen back before writing.
     */
    private SharedPreferences sharedPreferences;
    /**
     * One editor created in onCreate and reused by onPause to apply need_use_screen.
     */
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingBinding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(settingBinding.getRoot());
        setStateBar();
        sharedPreferences = getSharedPreferences("userdata", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The switch is set from the real overlay permission before initClick attaches the
        // listener, so this first sync does not open the permission screen.
        settingBinding.switchFloat.setChecked(Settings.canDrawOverlays(this));
        if (BeanUserInfo.isSuccessLogin()) {
            settingBinding.tvExitLogin.setVisibility(View.VISIBLE);
        }
        try {
            settingBinding.tvClean.setText(UtilCleanCache.getTotalCacheSize(this));
        } catch (Exception e) {
            // On any failure a fixed message is shown instead of a size. Because that text is not
            // "0.00M", tapping the clean hint still offers to clear.
            settingBinding.tvClean.setText("\u83b7\u53d6\u7f13\u5b58\u6570\u636e\u5931\u8d25");
            e.printStackTrace();
        }
        setScreenText();
        initClick();
    }

    private void setStateBar() {
        UtilsSystem.setTranslucentStatus(this);
        // Pad the title bar by the status bar height
        ViewGroup.LayoutParams layoutParams = settingBinding.settingHead.whiteCommonTitleView.getLayoutParams();
        layoutParams.height = UtilsSystem.getStatusHeight(this);
        settingBinding.settingHead.whiteCommonTitleView.setLayoutParams(layoutParams);
    }

    private void initClick() {
        settingBinding.settingHead.ivWhiteBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        settingBinding.settingHead.tvWhiteTittle.setText(R.string.mine_setting);
        settingBinding.tvExitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOutSureDialog();
            }
        });
        settingBinding.tvCleanHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "0.00M" is exactly the text rightBtn in showClearDialog writes after clearing,
                // so tapping again after a clear opens no dialog.
                if (!settingBinding.tvClean.getText().equals("0.00M")) {
                    showClearDialog();
                }
            }
        });
        settingBinding.switchFloat.setOnCheckedChangeListener(listener);
    }

    /**
     * Fires on every user toggle in either direction and ignores the new state. The actual
     * permission is read back in onActivityResult when the system screen returns with request code
     * 100.
     */
    private final CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
            // Open the overlay permission screen, then show the floating hint on top of it
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 100);
            // The 500 ms delay lets the system screen start first, so FloatDialogActivity opens
            // after it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(SettingActivity.this, FloatDialogActivity.class));
                        }
                    });
                }
            }, 500);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used by listener; results for other codes leave the switch
        // untouched.
        if (requestCode == 100) {
            // Sync the switch with the permission without triggering the listener
            settingBinding.switchFloat.setOnCheckedChangeListener(null);
            settingBinding.switchFloat.setChecked(Settings.canDrawOverlays(this));
            settingBinding.switchFloat.setOnCheckedChangeListener(listener);
        }
    }

    private void showClearDialog() {
        UtilTwoStyleDialog clearDialog = new UtilTwoStyleDialog(this);
        clearDialog.create("\u662f\u5426\u6e05\u9664\u5e94\u7528\u7f13\u5b58\uff1f", "\u53d6\u6d88", "\u786e\u5b9a");
        clearDialog.setBtnOnclickListen(new UtilTwoStyleDialog.BtnOnclickListen() {
            @Override
            public void leftBtn() {
                clearDialog.finish();
            }

            @Override
            public void rightBtn() {
                UtilCleanCache.clearAllCache(SettingActivity.this);
                // The label is set directly instead of being measured again, which keeps it equal
                // to the "0.00M" check in initClick.
                settingBinding.tvClean.setText("0.00M");
                clearDialog.finish();
            }

            @Override
            public void dismiss() {
            }
        });
        clearDialog.show();
        // Both are set so that back presses and outside taps do not cancel the dialog and the user
        // must pick a button.
        clearDialog.setCancelable(false);
        clearDialog.setCanceledOnTouchOutside(false);
    }

    private void showOutSureDialog() {
        UtilTwoStyleDialog outSureDialog = new UtilTwoStyleDialog(this);
        outSureDialog.create("\u662f\u5426\u786e\u8ba4\u9000\u51fa\u767b\u5f55\uff1f", "\u53d6\u6d88", "\u786e\u5b9a");
        outSureDialog.setBtnOnclickListen(new UtilTwoStyleDialog.BtnOnclickListen() {
            @Override
            public void leftBtn() {
                outSureDialog.finish();
            }

            @Override
            public void rightBtn() {
                // The dialog closes first. Then the online check stops, user_id is removed from
                // the application's preferences and the in-memory user is reset, before the
                // activity itself finishes.
                outSureDialog.finish();
                MyApplication.getInstance().endOnlineCheck();
                MyApplication.getInstance().getSharedPreferences().edit().remove("user_id").apply();
                BeanUserInfo.getInstance().resetUser();
                settingBinding.tvExitLogin.setVisibility(View.GONE);
                finish();
            }

            @Override
            public void dismiss() {
            }
        });
        outSureDialog.show();
        outSureDialog.setCancelable(false);
        outSureDialog.setCanceledOnTouchOutside(false);
    }

    private void setScreenText() {
        // The switch is live only when is_2kphone is true and codec_fail is false. A missing
        // codec_fail counts as true. For example, is_2kphone=true with no codec_fail gives true &&
        // !true = false, so the else branch runs.
        if (sharedPreferences.getBoolean("is_2kphone", false) && !sharedPreferences.getBoolean("codec_fail", true)) {
            // Starts from the saved need_use_screen (default false) and only shows a toast on each
            // change; saving happens in onPause.
            settingBinding.switchScreen.setChecked(sharedPreferences.getBoolean("need_use_screen", false));
            settingBinding.switchScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        new UtilsToast(SettingActivity.this).show(Toast.LENGTH_SHORT, Gravity.CENTER, R.string.codec_open_hint);
                    } else {
                        new UtilsToast(SettingActivity.this).show(Toast.LENGTH_SHORT, Gravity.CENTER, R.string.codec_close_hint);
                    }
                }
            });
        } else {
            settingBinding.switchScreen.setChecked(false);
            // This branch attaches only a click listener. Each click shows the failure hint and
            // forces the switch back off, so onPause always sees it unchecked.
            settingBinding.switchScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new UtilsToast(SettingActivity.this).show(Toast.LENGTH_SHORT, Gravity.CENTER, R.string.codec_fail_hint);
                    settingBinding.switchScreen.setChecked(false);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        boolean need_use_screen = settingBinding.switchScreen.isChecked();
        // The stored value is read with default true, so the write depends on whether the key
        // exists. With the key absent and the switch off, true != false stores false. With the key
        // absent and the switch on, nothing is written.
        if (sharedPreferences.getBoolean("need_use_screen", true) != need_use_screen) {
            editor.putBoolean("need_use_screen", need_use_screen).apply();
        }
    }
}
