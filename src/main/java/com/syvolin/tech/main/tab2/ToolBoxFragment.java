/*
 * Builds the toolbox tab and routes each tapped entry through onClick to one of several places: a
 * dialog, another installed app or its download page, a WeChat mini program, an in-app web page,
 * or an order screen. Setup happens once in onCreateView through InitWeight, which makes this
 * fragment the click listener for every entry and decides whether ll_box is shown. The helper
 * methods do not depend on each other. isApkInstalled queries the package manager, launchAppDetail
 * fires a generic VIEW intent, and the two JumpMiniPro methods build a launch request and pass it
 * to the WeChat SDK.
 */
package com.syvolin.tech.main.tab2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.dialog.ZNGDialogFragment;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.web.MyWebViewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ToolBoxFragment extends Fragment implements View.OnClickListener {
    /**
     * Both views are looked up once in InitWeight. rl_top is passed to ImmersionBar so the title
     * bar accounts for the status bar, and ll_box is the container whose visibility depends on the
     * date check.
     */
    RelativeLayout rl_top;
    LinearLayout ll_box;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, so the framework attaches it after this method
        // returns it.
        View view = inflater.inflate(R.layout.toolbox_fragment_layout, null);
        InitWeight(view);
        return view;
    }

    /**
     * This must run before any tap can be handled, because it attaches the listener. The nine ids
     * registered here match the nine cases in onClick one for one.
     */
    private void InitWeight(View view) { //控件初始化
        rl_top = view.findViewById(R.id.rl_top);
        ll_box = view.findViewById(R.id.ll_box);
        view.findViewById(R.id.ll_ToPublic).setOnClickListener(this);
        view.findViewById(R.id.ll_JoinUs).setOnClickListener(this);
        view.findViewById(R.id.ll_ToCabinet).setOnClickListener(this);
        view.findViewById(R.id.ll_OpenStation).setOnClickListener(this);
        view.findViewById(R.id.ll_ToMD).setOnClickListener(this);
        view.findViewById(R.id.ll_ToQuan).setOnClickListener(this);
        view.findViewById(R.id.ll_security).setOnClickListener(this);
        view.findViewById(R.id.ll_todayMessage).setOnClickListener(this);
        view.findViewById(R.id.ll_scan).setOnClickListener(this);

        ImmersionBar.setTitleBar(getActivity(), rl_top);
        // 在固定的某一天隐藏工具箱
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        // The comparison is on formatted text, so it follows the device clock and default time
        // zone. It runs only when the view is created, so a view built the day before stays
        // visible past midnight until it is recreated.
        String s = format.format(new Date(System.currentTimeMillis()));
        if (s.equals("2022年01月04日")) {
            ll_box.setVisibility(View.GONE);
        } else {
            ll_box.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive while the fragment has no activity. In that case the status bar
        // styling is skipped.
        if (isVisibleToUser && getActivity() != null) {
            //状态栏亮色且黑色字体
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the ids wired in InitWeight reach this switch. Any other id falls through every
        // case and does nothing.
        switch (v.getId()) {
            case R.id.ll_ToCabinet://智能柜
                ZNGDialogFragment znGDialogFragment = new ZNGDialogFragment(getActivity());
                znGDialogFragment.show(getChildFragmentManager(), "zhinenggui");
                break;
            case R.id.ll_JoinUs://加入我们
                // Join-us and the ToQuan entry open the same mini program and differ only in the
                // type query: "3" here and "1" for ToQuan.
                JumpMiniProPath("YOUR_MINI_PROGRAM_ID", "3");
                break;
            case R.id.ll_OpenStation:
                // If the app is installed, it is launched. The launch intent can still be null for
                // a package without a launcher activity, and then the tap does nothing. If the app
                // is not installed, the download address is opened instead.
                if (isApkInstalled(getActivity(), "com.xy.sijiabox")) {
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.xy.sijiabox");
                    if (intent != null) {
                        // NEW_TASK starts the other app in its own task rather than on top of this
                        // app's back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    //没有安装
                    launchAppDetail("http://download.example/station.apk");
                }
                break;
            case R.id.ll_ToMD:
                JumpMiniPro("YOUR_MINI_PROGRAM_ID_2");
                break;
            case R.id.ll_ToPublic:
                // Follows the same installed-then-launch, otherwise-download pattern as the
                // OpenStation case.
                if (isApkInstalled(getActivity(), "com.gp.android.copal")) {
                    //安装了
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.gp.android.copal");
                    if (intent != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    //没有安装
                    launchAppDetail("http://partner-app.example/download/downloads.html");
                }
                break;
            case R.id.ll_ToQuan:
                JumpMiniProPath("YOUR_MINI_PROGRAM_ID", "1");
                break;
            case R.id.ll_security://意外保险
                // MyWebViewActivity receives the page address under the extra key "url". The
                // todayMessage case below uses the same key.
                startActivity(new Intent(getActivity(), MyWebViewActivity.class)
                        .putExtra("url", "http://insurance.example/policy/3"));
                break;
            case R.id.ll_todayMessage://今日消息
                startActivity(new Intent(getActivity(), MyWebViewActivity.class)
                        .putExtra("url", "https://news.example/home/today.html"));
                break;
            case R.id.ll_scan://快捷扫码
                // The pickup count is checked first and the dispatch count second. A positive
                // value in either opens NewOrderFragmentActivity with type "1". The toast appears
                // only when both counts are zero or less.
                if (PreferencesManager.getInstance().getOrderNumberQu()>0){
                    //去取件
                    startActivity(new Intent(getActivity(), NewOrderFragmentActivity.class).putExtra("type","1"));
                }else if (PreferencesManager.getInstance().getOrderNumberPai()>0){
                    //去派件
                    startActivity(new Intent(getActivity(), NewOrderFragmentActivity.class).putExtra("type","1"));
                }else {
                    //无待取待派单
                    Toast toast = Toast.makeText(getActivity(), "当前暂无待取待派订单", Toast.LENGTH_SHORT);
                    // The toast is centered instead of using the default bottom position.
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
    }

    /**
     * Opens the release build of the given mini program at its home page, because no path is set.
     * A new IWXAPI is created on every call.
     */
    private void JumpMiniPro(String userName) {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    private void JumpMiniProPath(String userName, String type) {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        // Example: type "3" gives the path "pages/activity/to_other?type=3".
        req.path = "pages/activity/to_other?type="+type;//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 判断是否安装目标应用
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return 是否安装目标应用
     */
    public static boolean isApkInstalled(Context context, String packageName) {
        // Null or empty names return false without touching the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // The returned info is not used; the call matters only for whether it throws.
            // NameNotFoundException is the only outcome that yields false.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The string is parsed as a URI and sent to whatever activity handles ACTION_VIEW. If nothing
     * handles it, startActivity throws ActivityNotFoundException.
     */
    public void launchAppDetail(String appPackageName) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(appPackageName));
        startActivity(intent);
    }
}
