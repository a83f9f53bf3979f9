/*
 * Shows the orders waiting for pick-up and those out for delivery in one list. On every resume and
 * every pull-to-refresh it fetches status "3" and replaces the adapter's rows with them. After
 * that succeeds, it chains a second fetch for status "4" and appends those rows. The refresh
 * indicator closes after the second response, after a non-200 code, or in onFail. Tapping a row
 * opens OrderDetailsActivity with that order's id as a string extra.
 */
package com.syvolin.tech.main.tab2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.OrderListBeanEntity;
import com.syvolin.tech.main.tab1.mainapi.GetOrderListApi;
import com.syvolin.tech.main.tab2.adapter.TobeConfirmedAdapter;
import com.syvolin.tech.main.tab2.tobeConfirmed.details.OrderDetailsActivity;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.ToastUtil;

/**
 * 快捷扫码 (toolbox): the orders waiting for pick-up (status 3), then those out for delivery
 * (status 4). A row's button opens its detail straight into scanning.
 */
public class NewOrderFragmentActivity extends BaseActivity implements OnHttpListener {

    /**
     * Pull-to-refresh container. It is closed in the status "4" branch, on an error code, or in
     * onFail, but never after the status "3" response alone.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds the status "3" rows followed by the status "4" rows, so a click position can point
     * into either group.
     */
    private TobeConfirmedAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        Toolbar mToolbar = findViewById(R.id.mToolbar);
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.mTvTitle)).setText("快捷扫码");
    }

    @Override
    public void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        // Starts with no data; the first fetch runs from onResume, because initData is empty.
        mAdapter = new TobeConfirmedAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // Load-more is off because each status is fetched as a single page of up to 100 orders.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Restarting the chain at "3" makes a refresh replace the list rather than append
                // to it.
                GetOrderList("3");
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The id is turned into a string with + "" because the detail screen reads it with
                // getStringExtra.
                Intent intent = new Intent(mContext, OrderDetailsActivity.class).putExtra("id", mAdapter.getData().get(position).getId() + "");
                if (view.getId() == R.id.mTvButton) {
                    // With jump "1" and no logistic_no extra, the detail screen opens the scanner
                    // once its first load succeeds.
                    startActivity(intent.putExtra("jump", "1"));
                } else if (view.getId() == R.id.mLayout) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the detail screen shows the orders' new
        // statuses.
        GetOrderList("3");
    }

    /**
     * Status "3" fills the list and then asks for status "4", which is added below.
     */
    private void GetOrderList(final String status) {
        EasyHttp.get(this)
                .api(new GetOrderListApi()
                        .setDispatchNo("")
                        .setPageNum(1)
                        .setPageSize(100)
                        .setStatus(status)
                        .setType("2"))
                .request(new HttpCallback<HttpData<OrderListBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<OrderListBeanEntity> result) {
                        // On a non-200 code for status "3", the status "4" request is never sent,
                        // and the list keeps its earlier rows.
                        if (result.getCode() != 200) {
                            refreshLayout.finishRefresh();
                            ToastUtil.showShortToast(result.getMessage());
                        } else if (status.equals("3")) {
                            // setList replaces the rows, so repeated refreshes do not duplicate
                            // them.
                            mAdapter.setList(result.getData().getRecords());
                            // The second request is sent only after the first succeeds, so status
                            // "4" rows always land after status "3" rows.
                            GetOrderList("4");
                        } else {
                            refreshLayout.finishRefresh();
                            // If the status "4" records are null, only the status "3" rows remain.
                            if (result.getData().getRecords() != null) {
                                mAdapter.addData(result.getData().getRecords());
                            }
                            // The empty view appears only when both statuses returned nothing.
                            if (mAdapter.getData().isEmpty()) {
                                mAdapter.setEmptyView(mNoDataView);
                            }
                        }
                    }
                });
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        // A failed request only stops the refresh spinner; the list stays as it was.
        refreshLayout.finishRefresh();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
