/*
 * Shows one page-by-page list of activities, filtered by the status set through setStatus.
 * Pull-to-refresh resets to page 1, and load-more advances pageNo while it is below the server's
 * total page count. Both then call the presenter, whose result arrives in activity_get_list or
 * getError. Those two callbacks end the refresh or load-more animation and decide whether to
 * replace, append or clear the adapter's data. Tapping an item's layout opens its details, and
 * repeat taps within one second are ignored.
 */
package com.syvolin.tech.main.tab3.myActivity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseFragment;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.entity.YiActivityTabEntity;
import com.syvolin.tech.main.tab3.adapter.MyActivityAdapter;
import com.syvolin.tech.main.tab3.myActivity.details.MyActivityDetailsActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class MyActivityFragment extends BaseFragment<MyActivityContract.View, MyActivityContract.Presenter> implements MyActivityContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Number of the last requested page. getError steps it back when a later page fails, so the
     * next load-more retries that page.
     */
    private int pageNo = 1;
    /**
     * Total pages from the last non-empty response. It starts at 1, so load-more reports no more
     * data until a first page has been received.
     */
    private int pageTotal = 1;
    private MyActivityAdapter mAdapter;
    /**
     * Status code sent with every request. The hosting screen must set it before initListeners
     * runs, or the empty default is sent.
     */
    private String status="";
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private long lastClickTime = 0;

    @Override
    public MyActivityContract.Presenter createPresenter() {
        return new MyActivityPresenter(mContext);
    }

    @Override
    public MyActivityContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initViews() {
        // Starts with no data; rows arrive through activity_get_list.
        mAdapter = new MyActivityAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with a total of 3 pages and pageNo at 1, two load-more gestures fetch
                // pages 2 and 3, and a third only ends loading with no more data.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        // Relies on mAdapter having been created in initViews.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<YiActivityTabEntity> entityList = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Example: after an accepted tap at 5000 ms, a tap at 5600 ms is dropped
                        // (600 < 1000), while a tap at 6100 ms opens the details (1100 ≥ 1000).
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        // Updated only on accepted taps, so a burst of quick taps keeps measuring
                        // from the first accepted one.
                        lastClickTime = System.currentTimeMillis();
                        startActivity(new Intent(mContext, MyActivityDetailsActivity.class).putExtra("id", entityList.get(position).getId()));
                        break;
                }
            }
        });
        // Starts the first load of page 1 for this fragment's status.
        initList();
    }
    public void setStatus(String status){
        this.status=status;
    }
    private void initList() {
        // The page number is sent as a decimal string.
        mPresenter.activity_get_list(status, pageNo + "");
    }

    @Override
    public void activity_get_list(BaseListEntity entity) {
        List<YiActivityTabEntity> entityList = entity.getData().getDatalist();
        if (entityList != null && entityList.size() > 0) {
            // The total page count is only taken from non-empty responses.
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                // Page 1 replaces the list, which covers both the first load and pull-to-refresh;
                // later pages are appended instead.
                mAdapter.setList(entityList);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(entityList);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page keeps the loaded list and ends loading.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page clears the list and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Supplies the fragment's lifecycle binding to the presenter, which passes it to the model
        // with each request.
        return bindToLifecycle();
    }

    @Override
    public void getError(int error) {
        // A failed later page keeps the list and steps back a page. A failed first page clears the
        // list. Code 1 shows the error view, and every other code shows the
        // no-data view.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (error == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
