/*
 * A bottom sheet shows details for one grid area, whose id comes from the fragment's "aoid"
 * argument. When the dialog is built, it binds the widgets and starts two independent HTTP
 * requests. The first fills the address, cost and order fields and stores their values as strings.
 * The second fills the delivery, blacklist, station and household counts. The click handlers read
 * these stored fields to build intents for detail screens. A tap made before a response arrives
 * therefore sends the initial empty strings, or a zero count. The map row checks which map app is
 * installed to choose a toast text, then sends a geo intent.
 */
package com.syvolin.tech.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.GridMessageInfoEntity;
import com.syvolin.tech.entity.GridMessageInfoNumEntity;
import com.syvolin.tech.main.tab1.gridmessage.DeliveryInfo;
import com.syvolin.tech.main.tab1.gridmessage.GateMessageActivity;
import com.syvolin.tech.main.tab1.gridmessage.GridInfoDetailActivity;
import com.syvolin.tech.main.tab1.gridmessage.GridMessageDialogApi;
import com.syvolin.tech.main.tab1.gridmessage.GridMessageDialogNumApi;
import com.syvolin.tech.main.tab1.gridmessage.StationActivity;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GridMessageDialog extends BottomSheetDialogFragment implements View.OnClickListener, OnHttpListener {
    /**
     * Set by the context constructor; when the framework recreates the fragment through the no-arg
     * constructor, onCreateDialog falls back to the host activity.
     */
    private Context mContext;
    private LinearLayout llDelivery, llStation, llBlacklist, llMessage, llGps, ll_info;
    private TextView tvDelivery, tvStation, tvBlacklist, tvMessage, tvCode, tvCost, tvSbstate, tvPopcount, fastorder, tvRecycleorder, tvCabinet, tvAdress;
    /**
     * Delivery count from initMessageNum; it stays 0 until that request succeeds, which keeps the
     * delivery row from opening its list.
     */
    private int mDeliveryNum;
    private int mBlackList;
    private int mStation;
    float startY;
    float moveY = 0.0F;
    /**
     * These strings start empty and are filled only when initMessage gets code 200; string
     * concatenation turns a null getter result into the text "null".
     */
    private String boiId = "";
    private String grid = "";
    private String lat = "";
    private String lng = "";
    private String mgpsAddress = "";
    private String mCB = "";
    private String mStatus = "";
    private String mPeoCount = "";
    private String mKDOrder = "";
    private String mHSOrder = "";
    private String mGui = "";

    /**
     * No-arg constructor, needed so the framework can recreate the fragment; mContext is then
     * resolved in onCreateDialog.
     */
    public GridMessageDialog() {
    }

    public GridMessageDialog(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() == null) {
            // 当Activity为空时，记得super传递一个context
            return super.onCreateDialog(savedInstanceState);
        }
        // Covers the no-arg constructor path, so inflation below always has a context.
        if (mContext == null) {
            mContext = getActivity();
        }
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.CustomBottomSheetDialogTheme);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_gridmessage, null);
        initWeight(view);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // getArguments() must be set and hold "aoid"; if no arguments were set, getString here
        // throws a NullPointerException. Both requests run asynchronously, so their callbacks
        // write to views that initWeight has already bound.
        initMessage(getArguments().getString("aoid"));
        initMessageNum(getArguments().getString("aoid"));
        // The window is pinned to the bottom, spans the full width and wraps its content height,
        // with the custom enter and exit animation.
        Window window = bottomSheetDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        bottomSheetDialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return bottomSheetDialog;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the detail request is repeated on becoming visible; the counts from initMessageNum
        // are not refreshed.
        if (isVisibleToUser) {
            initMessage(getArguments().getString("aoid"));
        }
    }

    /**
     * Binds every row and text view and makes each clickable row call onClick below. It must run
     * before the request callbacks set any text.
     */
    private void initWeight(View view) {
        llDelivery = (LinearLayout) view.findViewById(R.id.ll_delivery);
        llStation = (LinearLayout) view.findViewById(R.id.ll_station);
        llBlacklist = (LinearLayout) view.findViewById(R.id.ll_blacklist);
        llMessage = (LinearLayout) view.findViewById(R.id.ll_message);
        tvDelivery = (TextView) view.findViewById(R.id.tv_delivery);
        tvStation = (TextView) view.findViewById(R.id.tv_station);
        tvBlacklist = (TextView) view.findViewById(R.id.tv_blacklist);
        tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvCode = (TextView) view.findViewById(R.id.tv_code);
        tvCost = (TextView) view.findViewById(R.id.tv_cost);
        tvSbstate = (TextView) view.findViewById(R.id.tv_sbstate);
        tvPopcount = (TextView) view.findViewById(R.id.tv_popcount);
        fastorder = (TextView) view.findViewById(R.id.fastorder);
        tvRecycleorder = (TextView) view.findViewById(R.id.tv_recycleorder);
        tvCabinet = (TextView) view.findViewById(R.id.tv_cabinet);
        tvAdress = (TextView) view.findViewById(R.id.tv_adress);
        llGps = (LinearLayout) view.findViewById(R.id.ll_gps);
        ll_info = (LinearLayout) view.findViewById(R.id.ll_info);
        llBlacklist.setOnClickListener(this);
        llDelivery.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llStation.setOnClickListener(this);
        llGps.setOnClickListener(this);
        ll_info.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_delivery:
                // A count of 0, which is also the value before the count request returns, shows a
                // toast instead of an empty list screen.
                if (mDeliveryNum > 0) {
                    startActivity(new Intent(getActivity(), DeliveryInfo.class).putExtra("title", "配送员").putExtra("boiId", getArguments().getString("aoid")));
                } else
                    ToastUtil.showShortToast("配送员列表为空");
                break;
            case R.id.ll_station:
                // The station, blacklist and portal screens all receive boiId and grid from the
                // initMessage response, plus the raw "aoiForm" argument.
                startActivity(new Intent(getActivity(), StationActivity.class).putExtra("title", "驿站").putExtra("boiId", boiId).putExtra("grid", grid).putExtra("aoiForm", getArguments().getString("aoiForm")));
                break;
            case R.id.ll_blacklist:
                startActivity(new Intent(getActivity(), DeliveryInfo.class).putExtra("title", "黑名单").putExtra("boiId", boiId).putExtra("grid", grid).putExtra("aoiForm", getArguments().getString("aoiForm")));
                break;
            case R.id.ll_message:
                startActivity(new Intent(getActivity(), GateMessageActivity.class).putExtra("title", "信息门户").putExtra("grid", grid).putExtra("aoiForm", getArguments().getString("aoiForm")).putExtra("boiId", boiId));
                break;
            case R.id.ll_gps:
                // The first installed package in this order picks the toast text. Both branches
                // send the same generic geo: intent, so the system chooses the handler. With lng
                // "116.4", lat "39.9" and address "A", the URI is "geo:39.9,116.4?q=A".
                if (!isAvilible(mContext, "com.baidu.BaiduMap")) {
                    if (!isAvilible(mContext, "com.autonavi.minimap")) {
                        ToastUtil.showShortToast("请安装第三方地图方可导航");
                    } else {
                        ToastUtil.showShortToast("即将用高德地图打开导航");
                        Uri mUri = Uri.parse("geo:" + lat + "," + lng + "?q=" + mgpsAddress);
                        startActivity(new Intent(Intent.ACTION_VIEW, mUri));
                    }
                } else {
                    ToastUtil.showShortToast("即将用百度地图打开导航");
                    Uri mUri = Uri.parse("geo:" + lat + "," + lng + "?q=" + mgpsAddress);
                    startActivity(new Intent(Intent.ACTION_VIEW, mUri));
                }
                break;
            case R.id.ll_info:
                // The detail screen gets the three-code text read back from tvCode, trimmed, and
                // the other values cached from initMessage; all are empty strings if that request
                // never succeeded.
                Intent intent = new Intent(getActivity(), GridInfoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("three", tvCode.getText().toString().trim());
                bundle.putString("chengben", mCB);
                bundle.putString("status", mStatus);
                bundle.putString("num", mPeoCount);
                bundle.putString("kdorder", mKDOrder);
                bundle.putString("hsorder", mHSOrder);
                bundle.putString("gui", mGui);
                bundle.putString("address", mgpsAddress);
                bundle.putString("boiId", boiId);
                bundle.putString("aoiForm", getArguments().getString("aoiForm"));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 检测手机是否安装了指定应用
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return true 表示已安装
     */
    private boolean isAvilible(Context context, String packageName) {
//        获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
//        获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
//        用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
// 从packageInfos中将包名字逐一取出，压入packageNames中
        if (packageInfos != null) {
            // getInstalledPackages with flag 0 returns basic package info; only the package names
            // are kept for an exact-match lookup.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // Exact, case-sensitive match on the full package name.
        return packageNames.contains(packageName);
    }

    /**
     * This fragment is passed as the listener to each HttpCallback; these outer handlers do
     * nothing, so results are handled only in the anonymous callbacks.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    public void initMessage(String aoiId) {
        List<BasicNameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("aoiId", aoiId));
        // Passing this fragment to EasyHttp.get ties the request to the fragment's lifecycle.
        EasyHttp.get(this)
                .api(new GridMessageDialogApi().setAoiId(aoiId))
                .request(new HttpCallback<HttpData<GridMessageInfoEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<GridMessageInfoEntity> data) {
                        // Only code 200 updates the fields and views; any other code leaves them
                        // unchanged, and no toast is shown.
                        if (data.getCode() == 200) {
                            grid = "" + data.getData().getBoiName();
                            boiId = "" + data.getData().getBoiId();
                            lat = "" + data.getData().getLatitude();
                            lng = "" + data.getData().getLongitude();
                            mgpsAddress = "" + data.getData().getAddress();
                            mCB = "" + data.getData().getDeliveryCost();
                            mStatus = "" + data.getData().getFacility();
                            mPeoCount = "" + data.getData().getPopulation();
                            mKDOrder = "" + data.getData().getOrderCount();
                            mHSOrder = "" + data.getData().getRecycleCount();
                            mGui = "" + data.getData().getCabinetCount();
                            // The shown texts add a unit to each raw value; for example, a cost of
                            // 12.5 appears as "12.5元" and an order count of 30 as "30件/日均".
                            tvAdress.setText("地址：" + data.getData().getAddress());
                            tvCost.setText(data.getData().getDeliveryCost() + "元");
                            tvPopcount.setText(data.getData().getPopulation() + "人");
                            tvCabinet.setText(data.getData().getCabinetCount() + "组");
                            tvSbstate.setText("" + data.getData().getFacility());
                            tvCode.setText("" + data.getData().getThreeCode());
                            tvRecycleorder.setText(data.getData().getRecycleCount() + "次/日均");
                            fastorder.setText(data.getData().getOrderCount() + "件/日均");
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtil.showShortToast("网格信息不全");
                    }
                });
    }

    public void initMessageNum(String aoiId) {
        List<BasicNameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("aoiId", aoiId));
        EasyHttp.get(this)
                .api(new GridMessageDialogNumApi().setAoiId(aoiId))
                .request(new HttpCallback<HttpData<GridMessageInfoNumEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<GridMessageInfoNumEntity> data) {
                        // Non-200 codes show the same incomplete-info toast that initMessage uses
                        // for failures, and leave the counts at their previous values.
                        if (data.getCode() == 200) {
                            // Stored so onClick can decide whether the delivery list may open.
                            mDeliveryNum = data.getData().getSalesCount();
                            mBlackList = data.getData().getBlacklistCount();
                            mStation = data.getData().getAgentCount();
                            tvBlacklist.setText(data.getData().getBlacklistCount() + "人");
                            tvDelivery.setText(data.getData().getSalesCount() + "位");
                            tvMessage.setText(data.getData().getCommunityBuild() + "户");
                            tvStation.setText(data.getData().getAgentCount() + "个");
                        } else ToastUtil.showShortToast("网格信息不全");

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
