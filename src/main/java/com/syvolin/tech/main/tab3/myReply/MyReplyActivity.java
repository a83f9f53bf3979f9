/*
 * Shows the current user's replies as a paged list with pull-to-refresh and load-more. initData
 * and each refresh or load-more gesture call initList, which asks the presenter for page pageNo.
 * The presenter then calls back comments_get_my_list or getError on this activity. The listeners
 * and the callbacks share pageNo and pageTotal: refresh resets pageNo to 1, load-more advances it
 * only while it is below pageTotal, and the callback uses pageNo == 1 to choose between replacing
 * and appending rows. Tapping a row's community area opens the community details screen for that
 * reply's community id.
 */
package com.syvolin.tech.main.tab3.myReply;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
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
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.entity.MyReplyEntity;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.CommunityDetailsActivity;
import com.syvolin.tech.main.tab3.adapter.MyReplyAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class MyReplyActivity extends BaseActivity<MyReplyContract.View,MyReplyContract.Presenter> implements MyReplyContract.View {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private MyReplyAdapter mAdapter;
    /**
     * pageNo is the page last requested and starts at 1. pageTotal is the page count taken from
     * the latest non-empty response; it also starts at 1, so a load-more before any data arrives
     * stops at once instead of asking for page 2.
     */
    private int pageNo = 1, pageTotal = 1, selectPosition = 0;

    @Override
    public MyReplyContract.Presenter createPresenter() {
        // The presenter keeps mContext and hands it to the model with every request.
        return new MyReplyPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("我的回复");
    }

    @Override
    public void initViews() {
        mAdapter = new MyReplyAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the callback replace the rows rather than append to
                // them.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example with pageTotal 3: load-more on page 2 requests page 3, and on page 3 it
                // stops, because 3 >= 3.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<MyReplyEntity> list = adapter.getData();
                if (view.getId() == R.id.mLayCommunity) {
                    // The id comes from the tapped row, found by position in the adapter's current
                    // data. Request code 1026 tags the result of the details screen.
                    startActivityForResult(new Intent(mContext, CommunityDetailsActivity.class).putExtra("id", list.get(position).getCommunity_id()), 1026);
                }
            }
        });
    }

    @Override
    public void initData() {
        initList();
    }

    private void initList() {
        // pageNo must already hold the wanted page, because the callback reads it again to decide
        // between replacing and appending. The contract takes the page as a string.
        mPresenter.comments_get_my_list(pageNo + "");
    }

    @Override
    public void comments_get_my_list(BaseListEntity data) {
        List<MyReplyEntity> list = data.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // pageTotal is updated only when the page has rows, so an empty response keeps the
            // previous total.
            pageTotal = data.getData().getPage().getTp();
            // Page 1 means a first load or a refresh, so the rows are replaced and the header is
            // closed. Any later page is appended and the footer is closed.
            if (pageNo == 1) {
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else {
            // An empty or null page might come from either gesture, so both the header and the
            // footer are finished. The rows are then cleared and the no-data view is shown.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Supplies the lifecycle-bound transformer that the presenter passes to the model, which
        // ties the request to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getError(int requestType) {
        // The presenter sends requestType 1 for network failures, and 2 for a response code other
        // than "0" or a JSON syntax failure. In every case both indicators stop and the rows are
        // cleared.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        mAdapter.setList(null);
        if (requestType == 1) { //网络请求错误
            mAdapter.setEmptyView(mErrorView);
        } else { //解析错误
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public MyReplyContract.View createView() {
        // The activity itself implements the contract's view, so it returns itself.
        return this;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain all four ids that the binder looks up.
        return R.layout.activity_list;
    }

}
