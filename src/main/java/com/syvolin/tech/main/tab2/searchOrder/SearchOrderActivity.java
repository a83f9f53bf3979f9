/*
 * Searches for an order by its number and lists the result in a TobeConfirmedAdapter. Submitting
 * the search box calls refreshLayout.autoRefresh, which reaches onRefresh, which resets pageNo and
 * goes through initList to SearchOrder. SearchOrder wraps the single returned record in a list and
 * replaces or appends the adapter data depending on pageNo. Taps on parts of a row can copy the
 * dispatch number, open the dialer through InfoDialog, request the camera and open the scanner, or
 * open a details screen chosen by the order status. Each tap stores the row's id in order_id, and
 * onActivityResult later reads it to pair the scanned code with that order.
 */
package com.syvolin.tech.main.tab2.searchOrder;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.entity.OrderListBeanEntity;
import com.syvolin.tech.main.tab1.createIncome.details.CreateIncomeDetailsActivity;
import com.syvolin.tech.main.tab1.gridmessage.ScanCodeActivity;
import com.syvolin.tech.main.tab1.mainapi.GetOrderListApi;
import com.syvolin.tech.main.tab2.adapter.TobeConfirmedAdapter;
import com.syvolin.tech.main.tab2.orderapi.SearchOrderApi;
import com.syvolin.tech.main.tab2.receiving.ReceivingContract;
import com.syvolin.tech.main.tab2.receiving.ReceivingPresenter;
import com.syvolin.tech.main.tab2.scan.ScanActivity;
import com.syvolin.tech.main.tab2.tobeConfirmed.details.OrderDetailsActivity;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.InfoDialog;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索单号界面
 */
public class SearchOrderActivity extends BaseActivity<ReceivingContract.View, ReceivingContract.Presenter> implements ReceivingContract.View, View.OnClickListener , OnHttpListener {


    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created with null data in initViews. Search results then replace or extend its list.
     */
    private TobeConfirmedAdapter mAdapter;
    /**
     * A 1-based page index, reset to 1 on refresh and raised by load-more. The response handlers
     * replace the list when it is 1 and append otherwise.
     */
    private int pageNo = 1;
    /**
     * The upper bound checked before load-more. With pageNo and pageTotal both at 1, load-more
     * ends with no more data instead of sending a request.
     */
    private int pageTotal = 1;

    private int selectPosition = 0;
    /**
     * Set from the trimmed search text on each editor action, and sent as the query by both
     * request methods.
     */
    private String order_no = "";
    /**
     * The string form of the tapped row's id, written on every child click. onActivityResult reads
     * it after a scan, so the scanned code is paired with the last row tapped.
     */
    private String order_id = "";

    @Override
    public ReceivingContract.Presenter createPresenter() {
        // The presenter receives mContext. Its results arrive through the ReceivingContract.View
        // methods below.
        return new ReceivingPresenter(mContext);
    }

    @Override
    public ReceivingContract.View createView() {
        return this;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_search_order;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Offsets the toolbar below the status bar and lets the layout adjust when the soft
        // keyboard opens, which keeps the search box visible. The status bar icons stay light.
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    public void initViews() {
        // Created here rather than in initData because initListeners attaches its child-click
        // listener to mAdapter.
        mAdapter = new TobeConfirmedAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Runs when the keyboard's action key is pressed in the search box.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Read again on every action, so a refresh or load-more always uses the last
                // submitted text.
                order_no = mEtSearch.getText().toString().trim();

                // With blank input only a toast is shown, and the current list is kept.
                if (TextUtils.isEmpty(order_no)){
                    ToastUtil.showShortToast("请输入订单号进行搜索");
                }else {
                    // Plays the refresh animation and calls the onRefresh listener below, so a
                    // typed search follows the same path as a pull-to-refresh.
                    refreshLayout.autoRefresh();
                }

                // The keyboard is hidden whether or not a search started.
                hideSoftKeyBoard();
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every refresh starts again from the first page, so SearchOrder replaces the list
                // instead of appending.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with pageNo 1 and pageTotal 1 the footer reports no more data. With
                // pageNo 1 and pageTotal 3, pageNo becomes 2 and the result is appended.
                if(pageNo >= pageTotal){
                    refreshLayout.finishRefreshWithNoMoreData();
                }else {
                    pageNo++;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<OrderListBeanEntity.RecordsDTO> mList = adapter.getData();
                // The position and order_id are stored before the switch, because the scanner
                // result arrives later in onActivityResult and needs them.
                selectPosition = position;
                order_id = mList.get(selectPosition).getId()+"";
                // The status is turned into a string for the "1"/"2" comparison in the mLayout
                // case.
                String status = mList.get(position).getStatus()+"";//订单状态

                switch (view.getId()) {
                    case R.id.mIvCopy://复制单号
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                        // Copies the row's dispatch number as plain text under the label "Label".
                        ClipData mClipData = ClipData.newPlainText("Label", mList.get(position).getDispatchNo());
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.showShortToast("已复制到剪切板");
                        break;
                    case R.id.mLayCall://拨打电话
                        // Built from an empty string and the row's phone number. Cancel only
                        // dismisses the dialog, while confirm opens the dialer.
                        InfoDialog dialog = new InfoDialog(mContext, "", mList.get(position).getPhone());
                        dialog.setCancelButtonText("取消");
                        dialog.setConfirmButtonText("呼叫");
                        dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call itself.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mList.get(position).getPhone()));
                                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(callIntent);
                            }
                        });
                        dialog.show();

                        break;
                    case R.id.mTvButton://按钮
                        // Status 3 leads to the scanner and status 4 to the order details. Any
                        // other status does nothing on this button.
                        if (mList.get(position).getStatus() == 3){
                            //扫码取件
                            startScan(1001, ScanActivity.class);
                        }else if (mList.get(position).getStatus() == 4){
                            startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("id", order_id));
                        }

                        break;
                    case R.id.mLayout://去详情
                        // Taps within 1000 ms of the last accepted one are ignored. For example,
                        // after a tap accepted at t=5000, a tap at 5600 is dropped and a tap at
                        // 6100 opens a screen.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();

                        // Status 1 or 2 opens the income details, and every other status opens the
                        // order details. Both receive the order_id as the "id" extra.
                        if (status.equals("1")||status.equals("2")){//跳转生成收入详情
                            startActivity(new Intent(mContext, CreateIncomeDetailsActivity.class).putExtra("id", order_id));
                        }else {//跳转详情
                            startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("id", order_id));
                        }

                        break;
                }
            }
        });
    }

    /**
     * Updated only when a row tap passes the FAST_CLICK_DELAY_TIME check.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000; // 快速点击间隔

    /**
     * 申请相机权限后打开扫码页
     */
    private void startScan(int code, Class cls) {

        // requestEachCombined emits one Permission for the camera. When it is granted, the scanner
        // starts with request code 1, the value onActivityResult checks. When it is denied,
        // nothing happens.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEachCombined(Manifest.permission.CAMERA)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            startActivityForResult(new Intent(SearchOrderActivity.this, ScanCodeActivity.class), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }


    @Override
    public void onClick(View v) {
        // Acts only on the mTvCancel view, which closes the screen.
        if (v.getId() == R.id.mTvCancel) {
            finish();
        }
    }


    /**
     * Shared by refresh and load-more, both of which set pageNo first.
     */
    private void initList() {

        SearchOrder();

    }


    /**
     * 根据订单号搜索订单详情
     */
    private void SearchOrder() {

        // Fetches one order by order_no. The response carries a single record, not a page of
        // records.
        EasyHttp.get(SearchOrderActivity.this)
                .api(new SearchOrderApi(order_no))
                .request(new HttpCallback<HttpData<OrderListBeanEntity.RecordsDTO>>(this) {
                    @Override
                    public void onSucceed(HttpData<OrderListBeanEntity.RecordsDTO> data) {

                        // 200 counts as success. Any other code stops the refresh and shows the
                        // server's message.
                        if (data.getCode() == 200) {

                            // The lone record is wrapped in a list so the same replace-or-append
                            // handling as a paged list can be used. On page 1 it replaces the
                            // data, and on later pages it is appended again.
                            List<OrderListBeanEntity.RecordsDTO> mList = new ArrayList<>();
                            mList.add(data.getData());

                            if (mList.size() > 0) {
                                if (pageNo == 1) {
                                    mAdapter.setList(mList);
                                    refreshLayout.finishRefresh();
                                } else {
                                    mAdapter.addData(mList);
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mAdapter.setList(null);
                                // Clearing the list first lets the adapter show mNoDataView.
                                mAdapter.setEmptyView(mNoDataView);
                            }
                        } else {
                            refreshLayout.finishRefresh();
                            ToastUtil.showShortToast(data.getMessage());
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A network failure passes 1 to getError, which shows the error view
                        // instead of the no-data view.
                        getError(1);
                    }

                });

    }


    /**
     * 根据订单号搜索订单列表
     */
    private void GetOrderList() {

        // Requests page pageNo of orders filtered by dispatch number, 10 per page, with type "2".
        EasyHttp.get(SearchOrderActivity.this)
                .api(new GetOrderListApi()
                        .setDispatchNo(order_no)
                        .setPageNum(pageNo)
                        .setPageSize(10)
                        .setType("2")
                )
                .request(new HttpCallback<HttpData<OrderListBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<OrderListBeanEntity> data) {

                        if (data.getCode() == 200) {
                            List<OrderListBeanEntity.RecordsDTO> mList = data.getData().getRecords();
                            // Both a null and an empty record list lead to the cleared list with
                            // the no-data view.
                            if (mList != null && mList.size() > 0) {
                                if (pageNo == 1) {
                                    mAdapter.setList(mList);
                                    refreshLayout.finishRefresh();
                                } else {
                                    mAdapter.addData(mList);
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mAdapter.setList(null);
                                mAdapter.setEmptyView(mNoDataView);
                            }
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                });

    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter an RxLifecycle transformer tied to this activity, so its streams end
        // with the screen.
        return this.bindToLifecycle();
    }

    @Override
    public void order_get_list(BaseListEntity entity) {

    }

    @Override
    public void getError(int error) {
        // Always stops the refresh and clears the list. Error 1 then shows mErrorView, and any
        // other value shows mNoDataView.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (error == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void user_get_area_list(BaseListEntity entity) {


    }

    /**
     * 扫码回调处理
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1, the code startScan uses, is handled.
        if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
            if (data != null) {
                //读取数据
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The scanned "code" extra is forwarded as logistic_no together with the
                    // order_id saved when the row's button was tapped.
                    String code = bundle.getString("code");
                    startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("id", order_id).putExtra("logistic_no", code));
                }
            }
        }
    }


    /**
     * Empty OnHttpListener callbacks. This activity is passed to each HttpCallback as its
     * listener.
     */
    @Override
    public void onSucceed(Object data) {

    }

    @Override
    public void onFail(Exception e) {

    }

}
