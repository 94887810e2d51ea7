/*
 * Builds the profile tab: it inflates the binding, sizes the header to the status bar, and
 * observes the activity-scoped MineViewModel. The login observer switches between the logged-in
 * and guest layouts, and the VIP observer fills the banner from a numeric state string. Click
 * handlers open other activities, including the login screen when not logged in and the pay
 * screen. Others show a bottom share sheet, join the QQ group through a deep link, or copy text to
 * the clipboard. The guest-only banner ad is made at most once per view and destroyed in
 * onDestroyView, where the binding is also dropped.
 */
package com.jx.jzscreenx.ui.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jx.jzscreenx.AppPay.ActivityNewPay;
import com.jx.jzscreenx.AppPay.HandleUninstallPayUtil;
import com.jx.jzscreenx.JobExecutor;
import com.jx.jzscreenx.KeFu.UtilKeFu;
import com.jx.jzscreenx.Login.ActivityLogin;
import com.jx.jzscreenx.Login.BeanUserInfo;
import com.jx.jzscreenx.MyApplication;
import com.jx.jzscreenx.Productservice.ProServiceInfo;
import com.jx.jzscreenx.R;
import com.jx.jzscreenx.TTAD.NormalAd;
import com.jx.jzscreenx.databinding.FragmentNotificationsBinding;
import com.jx.jzscreenx.other.AboutActivity;
import com.jx.jzscreenx.other.HelpActivity;
import com.jx.jzscreenx.other.LivePlanActivity;
import com.jx.jzscreenx.other.SettingActivity;
import com.jx.jzscreenx.share.MineQQShare;
import com.jx.jzscreenx.share.WeiboShare;
import com.jx.jzscreenx.utils.UtilsSystem;
import com.jx.jzscreenx.utils.UtilsToast;
import com.jx.jzscreenx.wxapi.WxAPI;
import com.sina.weibo.sdk.openapi.IWBAPI;

public class MineFragment extends Fragment {

    /**
     * Static so other code can reach the same activity-scoped model. It is reassigned in each
     * onCreateView and returned by getMineViewModel.
     */
    public static MineViewModel mineViewModel;
    private FragmentNotificationsBinding binding;

    /**
     * Holds the application's Weibo API once a Weibo share starts. It is read with getmWBAPI and
     * reset with clearmWBAPI.
     */
    private IWBAPI mWBAPI;
    /**
     * Created for guests only when ads are enabled, reused across login-state changes, and
     * released in onDestroyView.
     */
    private NormalAd normalAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance and its fields across activity recreation. The view is
        // still rebuilt, so onCreateView runs again each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoped to the activity rather than the fragment, so each MineViewModel request from that
        // activity gets this same instance.
        mineViewModel =
                new ViewModelProvider(requireActivity()).get(MineViewModel.class);

        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        setStateBar();

        // 设置QQ群号
        binding.tvMineQq2.setText(ProServiceInfo.getInstance().getQqGroup());

        // Set before observing, so the new observer receives the current login state. Both
        // observers live as long as this view, since they write to its binding.
        mineViewModel.setIsLogin(BeanUserInfo.isSuccessLogin());
        mineViewModel.getIsLogin().observe(getViewLifecycleOwner(), isLogin -> {
            if (isLogin) {  // 登录了
                // The avatar stops responding once logged in, because its click handler only leads
                // to the login screen.
                binding.ivMineHead.setClickable(false);
                binding.tvMineName.setVisibility(View.GONE);
                binding.groupLoginUser.setVisibility(View.VISIBLE);

                BeanUserInfo bean = BeanUserInfo.getInstance();
                if (bean.getHead_portrait() != null) {
                    Glide.with(requireActivity()).load(bean.getHead_portrait())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(binding.ivMineHead);
                }
                binding.tvUsername.setText(this.checkText(bean.getU_name()));
                binding.tvUserId.setText("ID：" + bean.getU_id());
            } else {    // 未登录
                binding.adMineView.setVisibility(View.VISIBLE);  // 显示广告
                if (ProServiceInfo.getInstance().getM_szAdvertise().equals("1")) {
                    // Reused when the observer fires again, so switching between logged-in and
                    // guest does not create a second ad.
                    if (normalAd == null) normalAd = new NormalAd(requireActivity(), binding.adMineView);
                    // Converts the screen width from pixels to dp. A 1080 px screen at density 3
                    // gives 360 dp, and the ad is then 360 by 54 dp, its height being 15% of its
                    // width.
                    float wDp = UtilsSystem.getScreenWidth(requireActivity()) / getResources().getDisplayMetrics().density;
                    normalAd.show(wDp, wDp * 0.15f);
                }
                binding.ivMineHead.setClickable(true);
                Glide.with(requireActivity()).load(R.drawable.avatar).into(binding.ivMineHead);
                binding.tvMineName.setText(R.string.click_login);
                binding.tvMineName.setVisibility(View.VISIBLE);
                binding.groupLoginUser.setVisibility(View.GONE);
            }

            // Queued on JobExecutor after every login-state change, logged in or not. The result
            // of the uninstall check is passed to MyApplication.judgeShortcut.
            JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {
                @Override
                public Void run() {
                    MyApplication.judgeShortcut(HandleUninstallPayUtil.checkUninstallAPI(getContext()));
                    return null;
                }
            });
        });

        mineViewModel.getVipState().observe(getViewLifecycleOwner(), vipState -> {
            Log.d("bug", "onChanged: vipState = " + vipState);
            // The VIP state is a numeric string, and a value that is not an integer makes parseInt
            // throw NumberFormatException here.
            int state = Integer.parseInt(vipState);
            // States of 3 and above return early with a purchase offer. The ad view then keeps
            // whatever visibility the login observer gave it.
            if (state >= 3) {  // 未开通
                binding.tvVipBanner.setVisibility(View.VISIBLE);
                binding.tvVipBannerTitle.setText("开通VIP");
                String defaultText = "无限时长、去除广告、高清稳定";
                // A non-empty custom VIP text from BeanUserInfo always wins over the default text.
                binding.tvVipBannerContent.setText(BeanUserInfo.getInstance().getVipText().length() > 0
                        ? BeanUserInfo.getInstance().getVipText() : defaultText);
                // 设置 content 为 自定义 content  或 “无限时长、去除广告、高清稳定”

                binding.tvVipBanner.setText("立即开通");
                return;
            }

            // 已开通 VIP
            binding.adMineView.setVisibility(View.GONE);  // 隐藏广告
            binding.tvVipBannerTitle.setText("已享全部专属特权");
            if (BeanUserInfo.getInstance().isPcIs2Vip()) {  // 判断是否永久会员
                String defaultText = "无限时长、去除广告、高清稳定";
                binding.tvVipBannerContent.setText(BeanUserInfo.getInstance().getVipText().length() > 0
                        ? BeanUserInfo.getInstance().getVipText() : defaultText);
                // 设置 content 为 自定义 content  或 “无限时长、去除广告、高清稳定”

                binding.tvVipBanner.setText("");
                // Permanent members get no renewal action, so the banner button is cleared and
                // hidden.
                binding.tvVipBanner.setVisibility(View.GONE);
            } else {  // 普通 VIP
                String content = "获取到期时间失败";
                // The expiry is used only when it contains a '-'. Every '-' then becomes '/' and
                // 到期 is appended; otherwise the failure text stays.
                if (BeanUserInfo.getInstance().getPcPackageValidity().contains("-")) {
                    content = BeanUserInfo.getInstance().getPcPackageValidity().replace("-", "/") + "到期";
                }

                binding.tvVipBannerContent.setText(BeanUserInfo.getInstance().getVipText().length() > 0
                        ? BeanUserInfo.getInstance().getVipText() : content);
                // 设置 content 为 自定义 content  或  “  YYYY/MM/DD到期”
                binding.tvVipBanner.setText("会员续费");
                binding.tvVipBanner.setVisibility(View.VISIBLE);
            }
        });

        // Click handlers are bound after the observers, and they check login through BeanUserInfo
        // directly rather than through the view model.
        initClick();
        return root;
    }

    private void setStateBar() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.mineViewHead.getLayoutParams();
        // The header spacer takes the status bar's height, so the content below starts under the
        // status bar.
        params.height = UtilsSystem.getStatusHeight(requireActivity());
        binding.mineViewHead.setLayoutParams(params);
    }

    private void initClick() {
        binding.tvMineShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        binding.ivLiveBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), LivePlanActivity.class);
                requireActivity().startActivity(intent);
            }
        });

        binding.tvMineHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), HelpActivity.class);
                requireActivity().startActivity(intent);
            }
        });

        binding.tvMineService.setOnClickListener(v -> {
            UtilKeFu.openInWebView(requireActivity(), "android_help_page");
        });


        binding.tvMineAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), AboutActivity.class);
                requireActivity().startActivity(intent);
            }
        });

        binding.tvMineSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), SettingActivity.class);
                requireActivity().startActivity(intent);
            }
        });

        binding.ivQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ icon and both QQ text rows share this handler, and the boolean result is
                // not used here.
                joinQQGroup();
            }
        });

        binding.tvMineQq1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinQQGroup();
            }
        });

        binding.tvMineQq2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinQQGroup();
            }
        });

        binding.tvMineName.setOnClickListener(v -> { // 未登录时跳转登录界面
            // Checked on each click rather than trusted to the observer's clickable state, so a
            // tap once logged in does nothing.
            if (!BeanUserInfo.isSuccessLogin()) {
                requireActivity().startActivity(new Intent(requireActivity(), ActivityLogin.class));
            }
        });

        binding.ivMineHead.setOnClickListener(v -> { // 未登录时跳转登录界面
            if (!BeanUserInfo.isSuccessLogin()) {
                requireActivity().startActivity(new Intent(requireActivity(), ActivityLogin.class));
            }
        });

        binding.ivVipBg.setOnClickListener(v -> { // 跳转支付界面
            // Opens the pay screen whatever the current login or VIP state.
            ActivityNewPay.sCreatePayAc(getContext(), "my");
        });

        binding.ivCopyId.setOnClickListener(v -> {  // 点击“复制”按钮自动复制 U_ID
            ClipboardManager cm = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the raw user ID, not the masked name shown above it.
            cm.setText(BeanUserInfo.getInstance().getU_id());
            new UtilsToast(requireActivity(), "已复制到剪切板").show(Toast.LENGTH_SHORT, Gravity.CENTER);
        });
    }


    private void showShareDialog() {
        AlertDialog shareDialog = new AlertDialog.Builder(requireActivity()).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        // The custom layout replaces the standard dialog body, and its buttons are wired before
        // the window is styled.
        shareDialog.setView(view);

        // 分享窗口的点击
        this.initDialogClick(shareDialog, view);

        Window window = shareDialog.getWindow();
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        // Transparent, so only the inflated layout is drawn and not the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();

        // 让dialog左右和底部留有距离
        int dialogMargin = this.getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        window.getDecorView().setPadding(dialogMargin, 0, dialogMargin, dialogMargin);

        window.setGravity(Gravity.BOTTOM);
        // Full width less the decor padding, pinned to the bottom like a sheet. The attributes
        // take effect only once they are written back with setAttributes.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        shareDialog.setCanceledOnTouchOutside(false);

        // Neither an outside touch nor back can cancel the dialog, so it closes only through its
        // buttons, and each of those dismisses it first.
        shareDialog.setCancelable(false);
        shareDialog.show();
    }


    /**
     * Each handler dismisses the sheet before starting its action, so the dialog is already gone
     * if the share target opens another screen.
     */
    private void initDialogClick(AlertDialog shareDialog, View view) {
        TextView tvGroup = view.findViewById(R.id.tv_dialog_group);
        tvGroup.setOnClickListener(v -> {
            shareDialog.dismiss();
            WxAPI.shareWeChat(1);
        });

        TextView tvWechat = view.findViewById(R.id.tv_dialog_wechat);
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                //微信分享
                WxAPI.shareWeChat(0);
            }
        });

        final TextView tvQq = view.findViewById(R.id.tv_dialog_qq);
        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                // false here and true for the QZone button pick the two share paths that
                // MineQQShare.ShareClick offers.
                MineQQShare.ShareClick(requireActivity(), false);
            }
        });

        TextView tvSina = view.findViewById(R.id.tv_dialog_weibo);
        tvSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                // The application's Weibo API instance is kept in mWBAPI, so MainActivity hands
                // the share result to it.
                if (MyApplication.getInstance().mWBAPI.isWBAppInstalled()) {
                    // Checked before sharing: without the Weibo app installed, only a toast is
                    // shown.
                    WeiboShare weiboShare = new WeiboShare();
                    mWBAPI = MyApplication.getInstance().mWBAPI;
                    weiboShare.shareText(requireActivity(), MyApplication.getInstance().mWBAPI);
                } else {
                    new UtilsToast(requireActivity()).show(Toast.LENGTH_SHORT, Gravity.CENTER, R.string.weibo_wrong);
                }
            }
        });

        TextView tvLink = view.findViewById(R.id.tv_dialog_link);
        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                String shareText = "我分享了【星河镜像 - 畅享极致投屏体验】，快来看看吧！ https://www.softmaker.example/share";
                // Copies fixed share text with a link to the clipboard, then confirms with a
                // toast.
                cm.setText(shareText);
                new UtilsToast(requireActivity(), "已复制到剪切板").show(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        });

        TextView tvQzone = view.findViewById(R.id.tv_dialog_qZone);
        tvQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                MineQQShare.ShareClick(requireActivity(), true);
            }
        });

        TextView tvMore = view.findViewById(R.id.tv_dialog_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                // 系统分享
                UtilsSystem.systemShareText(requireActivity());
            }
        });

        TextView tvCancel = view.findViewById(R.id.tv_dialog_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed along with the view because it was built on adMineView from this binding. The
        // next view creates a new one if needed.
        if (normalAd != null) {
            normalAd.destroy();
            normalAd = null;
        }
        // Nulled once the view is gone. The observers were tied to the view lifecycle owner, so
        // they are already detached by then.
        binding = null;
    }


    /**
     * Returns the static model, which stays null until the first onCreateView.
     */
    public MineViewModel getMineViewModel() {
        return mineViewModel;
    }

    /**
     * 调起加入QQ群
     */
    public boolean joinQQGroup() {
        Intent intent = new Intent();
        // The group key from ProServiceInfo is appended to an already URL-encoded address inside
        // the QQ deep link.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + ProServiceInfo.getInstance().getQqGroup_key()));
        //此Flag可根据具体产品需要自定义，如设置，则在加群界面按返回，返回手Q主界面，不设置，按返回会返回到呼起产品界面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Throws when no installed app handles the QQ scheme. The catch turns that into a
            // toast and a false result.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            new UtilsToast(requireActivity(), "您的手机没有安装QQ或安装的版本不支持").show(Toast.LENGTH_SHORT, Gravity.CENTER);
            return false;
        }
    }

    /**
     * Returns the Weibo API saved when a Weibo share started. It is null before any share and
     * after clearmWBAPI.
     */
    public IWBAPI getmWBAPI() {
        return this.mWBAPI;
    }

    public void clearmWBAPI() {
        this.mWBAPI = null;
    }

    private String checkText(String text) {
        // Masks the user name with UtilsSystem's helpers when it looks like a phone number or an
        // email. Any other name is returned unchanged.
        if (UtilsSystem.isMobile(text)) {
            return UtilsSystem.encryptionPhone(text);
        } else if (UtilsSystem.isEmail(text)) {
            return UtilsSystem.encryptionEmail(text);
        }
        return text;
    }
}
