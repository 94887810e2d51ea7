/*
 * Drives the home screen of a screen-projection app: a WiFi panel that lists found devices and
 * takes a projection code, a USB panel that leads to developer settings, and a projecting panel
 * with an audio source choice and a stop button. Shared state lives in an activity-scoped
 * HomeViewModel. initData registers observers that redraw panels from it, and initOnClick wires
 * controls that write back to it or forward requests to the HomeClickListener host. Network state
 * picks the search view: WiFi or mobile starts REFRESHING, which asks the host to search, and no
 * network shows NO_NET. While projecting, voiceObserver turns source-name changes into audio
 * switches on the app's connect binder and saves the choice as voice_type in the "userdata"
 * preferences. The listener is null when the no-argument constructor is used, so every call to it
 * is checked first.
 */
package com.jx.jzscreenx.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.jx.jzscreenx.MyApplication;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.RecordService;
import com.jx.jzscreenx.adapter.WifiAdapter;
import com.jx.jzscreenx.bean.WifiBean;
import com.jx.jzscreenx.databinding.FragmentHomeBinding;
import com.jx.jzscreenx.media.mirror.INotifyMirrorState;
import com.jx.jzscreenx.other.ActivityWebView;
import com.jx.jzscreenx.other.HelpActivity;
import com.jx.jzscreenx.other.MoreActivity;
import com.jx.jzscreenx.utils.UtilsInternet;
import com.jx.jzscreenx.utils.UtilsSystem;
import com.jx.jzscreenx.utils.UtilsToast;

import java.util.List;

public class HomeFragment extends Fragment {
    private static final String TAG = "HomeFragment";
    private static final String XXW = "test_XXW";
    /**
     * Host callbacks for actions this fragment cannot do itself; null when the fragment is built
     * through the no-argument constructor, so each use is guarded.
     */
    private final HomeClickListener homeClickListener;
    /**
     * Opened in onCreateView; holds voice_type (0 none, 1 microphone, 2 system sound), written by
     * openMic, openSystemMic and closeMic and read back when the projecting panel appears.
     */
    private SharedPreferences sharedPreferences;
    private boolean isFirstIn = true;
    /**
     * Valid only between onCreateView and onDestroyView; the instance is retained across activity
     * recreation, so the old view must not be kept.
     */
    private FragmentHomeBinding binding;
    /**
     * Taken from the activity's ViewModelProvider, so the activity and this fragment share one
     * instance and the state outlives each view.
     */
    private HomeViewModel homeViewModel;
    private WifiAdapter wifiAdapter;
    /**
     * Built on first use by showSourceDialog; every close path sets it back to null, so the next
     * open rebuilds it and the option marks match the current source.
     */
    private AlertDialog sourceDialog;

    public HomeFragment(HomeClickListener homeClickListener) {
        this.homeClickListener = homeClickListener;
    }

    // 系统恢复界面时由 FragmentManager 调用，此时没有监听器
    public HomeFragment() {
        this(null);
    }

    /**
     * Because the instance is retained, fields such as the listener survive a configuration change
     * while only the view is rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //fragment在activity是否可以销毁时，是否保存fragment的状态，true为不清除
        this.setRetainInstance(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel =
                new ViewModelProvider(requireActivity()).get(HomeViewModel.class);

        // The view model and preferences are set before initData, since observers registered there
        // may fire with stored values as soon as the view starts and read both.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        sharedPreferences = requireActivity().getSharedPreferences("userdata", Activity.MODE_PRIVATE);
        initData();
        initOnClick();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // The instance is retained, but the source dialog belongs to the activity that goes with
        // this view.
        if (sourceDialog != null) {
            sourceDialog.dismiss();
            sourceDialog = null;
        }
    }


    /**
     * Seeds the network state, sets up the device list and registers every observer with the view
     * lifecycle owner, so they are dropped when the view dies and replay current values when a new
     * view starts.
     */
    private void initData() {
        //检查网络状态改变的变量
        int netState = UtilsInternet.checkInterConnect(requireActivity());
        // This value reaches the netState observer below, which then moves the search view to
        // REFRESHING or NO_NET.
        homeViewModel.setNetState(netState);

        // Html.fromHtml gives the part inside the font tag its orange color within the plain
        // sentence.
        binding.wifiPart.wifiColorfulText.setText(Html.fromHtml("请保持您的手机和电脑在<font color=\"#FF9623\">同一个WiFi网络</font>环境下"));
        binding.tvPhoneStyle.setText(UtilsInternet.enPhoneType());

        //相关wifi关联
        binding.wifiPart.wifiList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        wifiAdapter = new WifiAdapter();
        //设置每个item的连接的监听
        wifiAdapter.setWifiConnectListener(wifiBean -> {
            try {
                if (homeClickListener != null) {
                    homeClickListener.ConnectRequest(wifiBean);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        });

        binding.wifiPart.wifiList.setAdapter(wifiAdapter);
        //相关数据监听
        homeViewModel.getWifiName().observe(getViewLifecycleOwner(),
                name -> binding.wifiPart.tvCurrentWifiName.setText(name));

        //两个视图的一个切换
        homeViewModel.getIsWifiView().observe(getViewLifecycleOwner(), isWifiView -> {
            // true shows the WiFi panel and its button and hides the USB ones; false does the
            // reverse, so only one pair is ever visible.
            if (isWifiView) {
                binding.wifiPart.getRoot().setVisibility(View.VISIBLE);
                binding.tvWifiBtn.setVisibility(View.VISIBLE);
                binding.usbPart.getRoot().setVisibility(View.GONE);
                binding.tvUsbBtn.setVisibility(View.GONE);
            } else {
                binding.wifiPart.getRoot().setVisibility(View.GONE);
                binding.tvWifiBtn.setVisibility(View.GONE);
                binding.usbPart.getRoot().setVisibility(View.VISIBLE);
                binding.tvUsbBtn.setVisibility(View.VISIBLE);
            }
        });

        homeViewModel.getNetState().observe(getViewLifecycleOwner(), usableNetState -> {
            // WiFi and mobile both show an IP and start a search only when not already REFRESHING,
            // so a repeated state does not restart it; any other value sets NO_NET
            // unconditionally.
            if (usableNetState == UtilsInternet.WIFI) {
                // WiFi网络
                binding.tvCurrentWifiIp.setVisibility(View.VISIBLE);
                binding.tvCurrentWifiIp.setText(UtilsInternet.getWifiIp(requireActivity()));

                binding.wifiPart.tvCurrentWifiName.setVisibility(View.VISIBLE);
                binding.wifiPart.tvMobileNet.setVisibility(View.GONE);
                binding.wifiPart.tvNoNet.setVisibility(View.GONE);

                // If the current view has no value yet, the comparison is still true and a first
                // search starts.
                if (homeViewModel.getCurrentView().getValue()
                        != HomeViewModel.CURRENT_VIEW.REFRESHING) {
                    homeViewModel.setCurrentView(HomeViewModel.CURRENT_VIEW.REFRESHING);
                }
            } else if (usableNetState == UtilsInternet.MOBILE) {
                //移动网络
                binding.tvCurrentWifiIp.setVisibility(View.VISIBLE);
                binding.tvCurrentWifiIp.setText(UtilsInternet.getMobileIp());

                binding.wifiPart.tvCurrentWifiName.setVisibility(View.GONE);
                binding.wifiPart.tvMobileNet.setVisibility(View.VISIBLE);
                binding.wifiPart.tvNoNet.setVisibility(View.GONE);

                if (homeViewModel.getCurrentView().getValue()
                        != HomeViewModel.CURRENT_VIEW.REFRESHING) {
                    homeViewModel.setCurrentView(HomeViewModel.CURRENT_VIEW.REFRESHING);
                }
            } else {
                //没网
                binding.tvCurrentWifiIp.setVisibility(View.GONE);
                binding.wifiPart.tvCurrentWifiName.setVisibility(View.GONE);
                binding.wifiPart.tvMobileNet.setVisibility(View.GONE);
                binding.wifiPart.tvNoNet.setVisibility(View.VISIBLE);
                homeViewModel.setCurrentView(HomeViewModel.CURRENT_VIEW.NO_NET);
            }
        });

        homeViewModel.getCurrentView().observe(getViewLifecycleOwner(),
                current_view -> {
                    // Each case shows one of the list, searching, failure or error views and hides
                    // the rest; only REFRESHING runs the search animation and calls the host's
                    // StartRefresh.
                    switch (current_view) {
                        case REFRESHING:
                            if (homeClickListener != null) {
                                homeClickListener.StartRefresh();
                            }
                            binding.wifiPart.wifiList.setVisibility(View.GONE);
                            playingSearchImage(true);
                            binding.wifiPart.searchingView.getRoot().setVisibility(View.VISIBLE);
                            binding.wifiPart.searchFailView.getRoot().setVisibility(View.GONE);
                            binding.wifiPart.searchErrorView.getRoot().setVisibility(View.GONE);
                            break;
                        case MOBILE_NET:
                            binding.wifiPart.wifiList.setVisibility(View.GONE);
                            binding.wifiPart.searchingView.getRoot().setVisibility(View.GONE);
                            playingSearchImage(false);
                            binding.wifiPart.searchFailView.getRoot().setVisibility(View.VISIBLE);
                            binding.wifiPart.searchErrorView.getRoot().setVisibility(View.GONE);
                            break;
                        case NO_NET:
                            binding.wifiPart.wifiList.setVisibility(View.GONE);
                            binding.wifiPart.searchingView.getRoot().setVisibility(View.GONE);
                            playingSearchImage(false);
                            binding.wifiPart.searchFailView.getRoot().setVisibility(View.GONE);
                            binding.wifiPart.searchErrorView.getRoot().setVisibility(View.VISIBLE);
                            break;
                        case FINISH_REFRESH:
                            binding.wifiPart.wifiList.setVisibility(View.VISIBLE);
                            binding.wifiPart.searchingView.getRoot().setVisibility(View.GONE);
                            playingSearchImage(false);
                            binding.wifiPart.searchFailView.getRoot().setVisibility(View.GONE);
                            binding.wifiPart.searchErrorView.getRoot().setVisibility(View.GONE);
                            break;
                    }
                });

        // Shows the projecting panel and, when the microphone permission is granted, restores the
        // saved source, then decides whether voiceObserver should apply source changes.
        homeViewModel.getIsProjectView().observe(getViewLifecycleOwner(), isProjectView -> {
            if (isProjectView) {
                // When the app flags a USB disconnect, the observer is detached first, so the
                // attach below starts from a clean state.
                if (MyApplication.getInstance().isUnderUsbDisconnected) {
                    aboutSource(false);
                }
                binding.projectingPart.getRoot().setVisibility(View.VISIBLE);
                if (checkMicPermission()) {
                    // 恢复上次保存的音源选择
                    int voiceType = sharedPreferences.getInt("voice_type", 0);
                    // voice_type 2 only maps to system sound on Android 10 or later; for example 2
                    // on Android 9 matches neither branch and becomes no sound.
                    if (voiceType == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        homeViewModel.setSourceName("系统声音");
                    } else if (voiceType == 1) {
                        homeViewModel.setSourceName("麦克风声音");
                    } else {
                        homeViewModel.setSourceName("无声音");
                    }
                }

                // For an ADB connection on Android 10 or later with a host present, the observer
                // is not attached here and the host shows its capture hint instead; other cases
                // attach it directly.
                if (RecordService.currentType == INotifyMirrorState.ConnectType.TYPE_ADB
                        && homeClickListener != null) {
                    //一般android 10以下的
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        aboutSource(true);
                    } else {
                        homeClickListener.showCaptureHint();
                    }
                } else {
                    aboutSource(true);
                }
            } else {
                // Leaving the projecting panel: restart a search if on WiFi and not already
                // searching, stop applying source changes, and close an open source dialog.
                binding.projectingPart.getRoot().setVisibility(View.GONE);
                if (UtilsInternet.checkInterConnect(requireActivity())
                        == UtilsInternet.WIFI && homeViewModel.getCurrentView().getValue()
                        != HomeViewModel.CURRENT_VIEW.REFRESHING) {
                    homeViewModel.setCurrentView(HomeViewModel.CURRENT_VIEW.REFRESHING);
                }
                aboutSource(false);
                if (sourceDialog != null && sourceDialog.isShowing()) {
                    sourceDialog.dismiss();
                    sourceDialog = null;
                }
            }
        });

        homeViewModel.getConnectName().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.projectingPart.projectionName.setText(s);
            }
        });

        homeViewModel.getWifiBeanList().observe(getViewLifecycleOwner(), new Observer<List<WifiBean>>() {
            @Override
            public void onChanged(List<WifiBean> wifiBeans) {
                // The whole list is replaced and notifyDataSetChanged redraws every row.
                wifiAdapter.setAdapterList(wifiBeans);
                wifiAdapter.notifyDataSetChanged();
            }
        });
        homeViewModel.getIsVip().observe(getViewLifecycleOwner(), isVip -> {
            // Only a true value acts; false leaves the ad views as they are, so ads hidden once
            // stay hidden for this view.
            if (isVip) {
                binding.wifiPart.adWifiView.setVisibility(View.GONE);
                binding.usbPart.adUsbView.setVisibility(View.GONE);
                binding.projectingPart.adProjectView.setVisibility(View.GONE);
            }
        });

        homeViewModel.getIsOpenUsbTest().observe(getViewLifecycleOwner(), isOpenUsb -> {
            if (isOpenUsb) {
                binding.usbPart.groupNotOpen.setVisibility(View.GONE);
                binding.usbPart.tvUsbTurnOn.setVisibility(View.VISIBLE);
            } else {
                binding.usbPart.groupNotOpen.setVisibility(View.VISIBLE);
                binding.usbPart.tvUsbTurnOn.setVisibility(View.GONE);
            }
        });

        // Setting the text fires the code field's TextWatcher, so the projection button follows
        // the restored code.
        homeViewModel.getEditTextString().observe(getViewLifecycleOwner(),
                s -> binding.wifiPart.etProjectionCode.setText(s));
    }

    /**
     * Wires the controls; most either change view-model state that the observers in initData
     * redraw, or start another screen, or call the host.
     */
    private void initOnClick() {
        //位置信息的判断获取
        binding.wifiPart.tvCurrentWifiName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is asked for the location permission only while the name still shows
                // the tap-to-get placeholder, meaning the WiFi name has not been read.
                if (homeViewModel.getWifiName().getValue()
                        .equals("点击获取WIFI名")) {
                    if (homeClickListener != null) {
                        homeClickListener.locatePermissionRequest();
                    }
                }
            }
        });

        //usb打开开发者模式
        binding.usbPart.openUsbTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDevelopmentActivity();
            }
        });

        //usb问题解决跳转
        binding.usbPart.tvFixFindUsb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the in-app web view with a page title and address passed as extras.
                Intent intent = new Intent(requireActivity(), ActivityWebView.class);
                intent.putExtra("name", "找不到USB调试");
                intent.putExtra("url", "https://www.help.example/guide/1491.html?appFlag=1");
                requireActivity().startActivity(intent);
            }
        });

        //搜不到设备解决跳转
        binding.wifiPart.searchFailView.tvFixProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), ActivityWebView.class);
                intent.putExtra("name", "手机搜不到设备");
                intent.putExtra("url", "https://www.help.example/guide/1490.html?appFlag=1");
                requireActivity().startActivity(intent);
            }
        });

        // The two tab buttons only flip the view-model flag; the isWifiView observer swaps the
        // panels.
        binding.tvWifiConnect.setOnClickListener(view -> {
            homeViewModel.changeView(true);
        });

        binding.tvUsbConnect.setOnClickListener(view -> {
            homeViewModel.changeView(false);
        });

        // 有网且未在刷新时重新开始搜索
        binding.wifiPart.btnRefreshWifi.setOnClickListener(view -> {
            // A manual refresh is ignored while a search is running or when there is no network.
            if (homeViewModel.getCurrentView().getValue() != HomeViewModel.CURRENT_VIEW.REFRESHING
                    && homeViewModel.getNetState().getValue() != UtilsInternet.NO_NETWORK) {
                homeViewModel.setCurrentView(HomeViewModel.CURRENT_VIEW.REFRESHING);
            }
        });

        binding.wifiPart.scanOrcBtn.setOnClickListener(view -> {
            if (homeClickListener != null) {
                homeClickListener.CameraRequest();
            }
        });

        binding.wifiPart.ivQuestion.setOnClickListener(view -> {
            requireActivity().startActivity(new Intent(requireActivity(), HelpActivity.class));
        });

        binding.projectingPart.ivMore.setOnClickListener(view -> {
            requireActivity().startActivity(new Intent(requireActivity(), MoreActivity.class));
        });

        //选择投屏音源
        binding.projectingPart.projectionSourceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //初始化数据 查看当前的数据状态
                showSourceDialog();
            }
        });

        binding.projectingPart.projectionStopBtn.setOnClickListener(view -> {
            // A USB/ADB projection is stopped through stopUsbAction. Every other type uses stopAction.
            if (RecordService.currentType == INotifyMirrorState.ConnectType.TYPE_ADB) {
                MyApplication.getInstance().getConnectBinder().stopUsbAction();
            } else {
                MyApplication.getInstance().getConnectBinder().stopAction();
            }
        });

        // Shows the keyboard when the code field gains focus and hides it when focus leaves.
        binding.wifiPart.etProjectionCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    UtilsSystem.hideInputmethod(v);
                } else {
                    UtilsSystem.showInputmethod(v);
                }
            }

        });


        binding.wifiPart.etProjectionCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start
                    , int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start
                    , int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The projection button appears only for exactly 8 characters; for example 7 or 9
                // characters, or an empty field, hide it.
                if (s.toString().length() > 0) {
                    if (binding.wifiPart.etProjectionCode.getText().length() == 8) {
                        binding.wifiPart.projectionBtn.setVisibility(View.VISIBLE);
                    } else {
                        binding.wifiPart.projectionBtn.setVisibility(View.GONE);
                    }
                } else {
                    binding.wifiPart.projectionBtn.setVisibility(View.GONE);
                }
            }
        });

        /*
         * 投屏按钮的监听事件
         */
        binding.wifiPart.projectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before sending; if the text is null or no host exists, a
                // centered warning toast is shown instead.
                UtilsSystem.hideInputmethod(binding.wifiPart.etProjectionCode);
                if (binding.wifiPart.etProjectionCode.getText() != null
                        && homeClickListener != null) {
                    homeClickListener.CodeRequest(binding.wifiPart.etProjectionCode.getText().toString());
                } else {
                    UtilsToast toast = new UtilsToast(requireActivity());
                    toast.show(Toast.LENGTH_SHORT, Gravity.CENTER, R.string.warning_input);
                }
            }
        });
    }

    /**
     * When UtilsSystem.openUSBTest returns true, three ways into developer settings are tried in
     * turn, each failure falling through to the next and the last one ignored; otherwise the
     * general settings screen opens.
     */
    private void startDevelopmentActivity() {
        if (UtilsSystem.openUSBTest(requireActivity())) {
            try {
                Intent intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                startActivity(intent);
            } catch (Exception e) {
                try {
                    ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings");
                    Intent intent = new Intent();
                    intent.setComponent(comp);
                    intent.setAction("android.intent.action.VIEW");
                    startActivity(intent);
                } catch (Exception e2) {
                    try {
                        Intent intent = new Intent("com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                        startActivity(intent);
                    } catch (Exception e3) {
                    }
                }

            }
        } else {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public HomeViewModel getHomeViewModel() {
        return homeViewModel;
    }

    /**
     * RECORD_AUDIO grant gates both restoring the saved source and applying a source change.
     */
    private boolean checkMicPermission() {
        return requireActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Each of these three saves voice_type before telling the connect binder to switch audio, so
     * the next projection restores the same choice.
     */
    private void openMic() {
        sharedPreferences.edit().putInt("voice_type", 1).apply();
        MyApplication.getInstance().getConnectBinder().openMic();
    }

    private void openSystemMic() {
        sharedPreferences.edit().putInt("voice_type", 2).apply();
        MyApplication.getInstance().getConnectBinder().openDefaultMic();
    }

    private void closeMic() {
        sharedPreferences.edit().putInt("voice_type", 0).apply();
        MyApplication.getInstance().getConnectBinder().closeMic();
    }

    /**
     * true builds a new APNG drawable from the searching.png asset on each call, which starts its
     * animation; false clears the image so nothing keeps animating.
     */
    public void playingSearchImage(boolean isNeedPlaying) {
        if (isNeedPlaying) {
            AssetStreamLoader streamLoader = new AssetStreamLoader(requireActivity(), "searching.png");
            APNGDrawable apngDrawable = new APNGDrawable(streamLoader);
            binding.wifiPart.searchingView.ivErrorNetHint.setImageDrawable(apngDrawable);
        } else {
            binding.wifiPart.searchingView.ivErrorNetHint.setImageDrawable(null);
        }
    }

    /**
     * Builds a bottom, full-width dialog with side and bottom margins and a transparent background
     * once, then shows it; it cannot be cancelled by back or outside touches.
     */
    private void showSourceDialog() {
        if (sourceDialog == null) {
            sourceDialog = new AlertDialog.Builder(requireActivity()).create();
            View view = getLayoutInflater().inflate(R.layout.dialog_pop_voice, null);
            sourceDialog.setView(view);
            initDialogClick(view);
            Window window = sourceDialog.getWindow();
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            int marginSize = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
            // Padding is applied to left, right and bottom only, so the dialog sits above the
            // screen edge with no top gap.
            window.getDecorView().setPadding(marginSize, 0, marginSize, marginSize);
            window.setGravity(Gravity.BOTTOM);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // With cancelling disabled, every close goes through one of the handlers below, each
            // of which also nulls sourceDialog.
            sourceDialog.setCanceledOnTouchOutside(false);
            sourceDialog.setCancelable(false);
        }
        sourceDialog.show();
    }

    /**
     * Marks the option that matches the current source name; below Android 10 the system sound
     * option is hidden, and a name matching no case leaves nothing marked.
     */
    private void initDialogClick(View dialogView) {
        TextView tvSysVoice = dialogView.findViewById(R.id.tv_system_voice);
        ImageView ivSysVoice = dialogView.findViewById(R.id.iv_sys_voice);

        TextView tvSysMic = dialogView.findViewById(R.id.tv_system_mic);
        ImageView ivSysMic = dialogView.findViewById(R.id.iv_sys_mic);

        TextView tvSysMute = dialogView.findViewById(R.id.tv_system_mute);
        ImageView ivSysMute = dialogView.findViewById(R.id.iv_sys_mute);


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            tvSysVoice.setVisibility(View.GONE);
            ivSysVoice.setVisibility(View.GONE);
        }

        switch (homeViewModel.getSourceName().getValue()) {
            case "系统声音":
                ivSysVoice.setSelected(true);
                ivSysMic.setSelected(false);
                ivSysMute.setSelected(false);
                break;
            case "麦克风声音":
                ivSysVoice.setSelected(false);
                ivSysMic.setSelected(true);
                ivSysMute.setSelected(false);
                break;

            case "无声音":
                ivSysVoice.setSelected(false);
                ivSysMic.setSelected(false);
                ivSysMute.setSelected(true);
                break;
        }

        // Picking an unmarked option without microphone permission asks the host and leaves the
        // source unchanged; with permission the option's own text becomes the source name, which
        // must match the cases in voiceObserver to switch audio.
        tvSysVoice.setOnClickListener(view -> {
            if (!ivSysVoice.isSelected()) {
                if (!checkMicPermission()) {
                    if (homeClickListener != null) {
                        homeClickListener.SourceRequest();
                    }
                } else {
                    homeViewModel.setSourceName(tvSysVoice.getText().toString());
                }
            }
            sourceDialog.dismiss();
            sourceDialog = null;
        });

        tvSysMic.setOnClickListener(view -> {
            if (!ivSysMic.isSelected()) {
                if (!checkMicPermission()) {
                    if (homeClickListener != null) {
                        homeClickListener.SourceRequest();
                    }
                } else {
                    homeViewModel.setSourceName(tvSysMic.getText().toString());
                }
            }
            sourceDialog.dismiss();
            sourceDialog = null;
        });

        // Muting needs no permission, so it sets the source name directly.
        tvSysMute.setOnClickListener(view -> {
            if (!ivSysMute.isSelected()) {
                homeViewModel.setSourceName(tvSysMute.getText().toString());
            }
            sourceDialog.dismiss();
            sourceDialog = null;
        });

        // Cancel only closes the dialog and keeps the current source.
        dialogView.findViewById(R.id.voice_cancel).setOnClickListener(v -> {
            sourceDialog.dismiss();
            sourceDialog = null;
        });
    }

    /**
     * true attaches voiceObserver to the source name with the view lifecycle owner; false detaches
     * it only when the LiveData has observers.
     */
    public void aboutSource(boolean isObserve) {
        if (isObserve) {
            homeViewModel.getSourceName().observe(getViewLifecycleOwner(), voiceObserver);
        } else {
            if (homeViewModel.getSourceName().hasObservers())
                homeViewModel.getSourceName().removeObserver(voiceObserver);
        }
    }

    /**
     * With permission, maps the source name to closeMic, openSystemMic or openMic and shows it; a
     * name matching no case only updates the label. Without permission it asks the host and shows
     * no sound, leaving audio untouched.
     */
    private final Observer<String> voiceObserver = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            if (checkMicPermission()) {
                switch (s) {
                    case "无声音":
                        closeMic();
                        break;
                    case "系统声音":
                        openSystemMic();
                        break;
                    case "麦克风声音":
                        openMic();
                        break;
                }
                binding.projectingPart.tvCurrentSource.setText(s);
            } else {
                if (homeClickListener != null) {
                    homeClickListener.SourceRequest();
                }
                binding.projectingPart.tvCurrentSource.setText("无声音");
            }
        }
    };

    /**
     * Implemented by the host that creates this fragment; the fragment calls these methods for
     * actions that need the activity, such as permissions, camera scanning, connecting and
     * starting a device search.
     */
    public interface HomeClickListener {
        void ConnectRequest(WifiBean wifiBean);

        void SourceRequest();

        void CodeRequest(String code);

        void CameraRequest();

        void StartRefresh();

        void locatePermissionRequest();

        void checkEnableGood();

        void showCaptureHint();
    }
}
