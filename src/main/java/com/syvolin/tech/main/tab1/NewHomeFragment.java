/*
 * Hosts a WebView that loads the home page from Api.HOST_H5 with JavaScript on, and exposes a
 * NewHomeGridMsgJavascriptInterface to it under the name "android". The static newHomeFragment
 * field gives outside code a handle for the three public methods. Each method posts its work to
 * the UI thread through the activity, so it can be called from a non-UI thread.
 */
package com.syvolin.tech.main.tab1;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.entity.SelectCityEntity;
import com.syvolin.tech.main.tab1.dialog.GridMessageDialog;
import com.syvolin.tech.main.tab1.dialog.JoinRankDialogFragment;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.web.NewHomeGridMsgJavascriptInterface;

/**
 * The home tab: the backend's home page, whose script opens a grid's details, the order hall
 * and the grid ranking through NewHomeGridMsgJavascriptInterface.
 */
public class NewHomeFragment extends Fragment {
    public static NewHomeFragment newHomeFragment;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on every view creation and never cleared here, so it keeps pointing at this fragment
        // after its view is gone.
        newHomeFragment = this;
        View view = inflater.inflate(R.layout.fragment_new_home, container, false);
        WebView webView = view.findViewById(R.id.mWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        NewHomeGridMsgJavascriptInterface bridge = new NewHomeGridMsgJavascriptInterface(getActivity());
        // The bridge receives the WebView before the page starts loading, so the reference is in
        // place for the first script call.
        bridge.setWebView(webView);
        webView.addJavascriptInterface(bridge, "android");
        webView.loadUrl(Api.HOST_H5 + "/h5/home/index.html");
        return view;
    }

    public void showGridMessageDialog(String codemessage) {
        getActivity().runOnUiThread(() -> {
            // An empty or null string shows a retry toast instead of parsing; otherwise the JSON
            // becomes a SelectCityEntity.
            if (!TextUtils.isEmpty(codemessage)) {
                SelectCityEntity selectCityEntity = new Gson().fromJson(codemessage, SelectCityEntity.class);
                GridMessageDialog messageDialog = new GridMessageDialog(getActivity());
                Bundle bundle = new Bundle();
                bundle.putString("aoid", selectCityEntity.getAoiId());
                bundle.putString("aoiForm", selectCityEntity.getAoiId());
                messageDialog.setArguments(bundle);
                messageDialog.show(getChildFragmentManager(), "gridmessage");
            } else {
                ToastUtil.showLongToast("获取区域失败  请重新选择");
            }
        });
    }

    public void toOrderHall() {
        // Switches MainActivity to the tab at index 1. getActivity must be a MainActivity, or the
        // cast throws ClassCastException.
        getActivity().runOnUiThread(() -> ((MainActivity) getActivity()).selectTab(1));
    }

    public void showGridRank() {
        // The ranking dialog is shown in this fragment's child fragment manager under the tag
        // "rank".
        getActivity().runOnUiThread(() -> new JoinRankDialogFragment(getActivity()).show(getChildFragmentManager(), "rank"));
    }
}
