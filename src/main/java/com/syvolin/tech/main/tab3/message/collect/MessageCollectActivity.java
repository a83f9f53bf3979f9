/*
 * Shows a paged, pull-to-refresh list of message rows that the presenter fetches as list type "1",
 * and opens the community detail screen when a row's community area is tapped. initData loads page
 * 1. Pull-to-refresh resets pageNo to 1 and load-more advances it, and both go through initList to
 * the presenter. The presenter answers through message_get_detail_list on success or getError on
 * failure. Those callbacks fill the adapter, record pageTotal from the response and close the
 * refresh or load-more indicator. pageNo and pageTotal are the paging state shared by the
 * listeners and the callbacks.
 */
package com.syvolin.tech.main.tab3.message.collect;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
import com.syvolin.tech.entity.MessageCollectEntity;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.CommunityDetailsActivity;
import com.syvolin.tech.main.tab3.adapter.MessageCollectAdapter;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class MessageCollectActivity extends BaseActivity<MessageCollectContract.View, MessageCollectContract.Presenter> implements MessageCollectContract.View {
    @BindView(R.id.mToolbar)
    Toolbar                  mToolbar;
    @BindView(R.id.mTvTitle)
    TextView                 mTvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout       refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView             mRecyclerView;
    /**
     * Created in initViews with no rows; initListeners attaches its click listener, so it must
     * exist before that runs.
     */
    private   MessageCollectAdapter mAdapter;
    /**
     * Page currently requested or last loaded, starting at 1; load-more raises it and a failed
     * later page lowers it back.
     */
    private   int                 pageNo    = 1;
    /**
     * Total page count from the last non-empty response; it stays 1 until one arrives, so a
     * load-more before that reports no more data.
     */
    private   int                 pageTotal = 1;

    @Override
    public MessageCollectContract.Presenter createPresenter() {
        return new MessageCollectPresenter(mContext);
    }

    @Override
    public MessageCollectContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and keeps the status-bar text light.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("收到的赞和收藏");
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts empty and the rows come from message_get_detail_list; change animations are
        // turned off just above so rows updated in place don't flash.
        mAdapter = new MessageCollectAdapter(null);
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
                // Stops at the last page: with pageTotal 3, load-more on page 3 requests nothing,
                // while on page 2 it moves to 3 and fetches.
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
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<MessageCollectEntity> mData = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayCommunity:
                        // Opens the detail screen with the row's community id as extra "id", under
                        // request code 1026.
                        startActivityForResult(new Intent(mContext, CommunityDetailsActivity.class).putExtra("id", ((MessageCollectEntity) mData.get(position)).getCommunity_id()), 1026);
                        break;
                }
            }
        });

    }

    @Override
    public void initData() {
        initList();
    }

    private void initList() {
        // The page number is sent as a string, and the list type is fixed at "1"; the comment
        // screen sends "2" for its list.
        mPresenter.message_get_detail_list("1", pageNo + "");
    }

    @Override
    public void message_get_detail_list(BaseListEntity result) {
        // Expects result and its data to be non-null; only the row list itself is null-checked.
        List<MessageCollectEntity> list = result.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // pageTotal is updated only from non-empty responses.
            pageTotal = result.getData().getPage().getTp();
            // pageNo 1 means an initial load or a refresh, so the rows are replaced; any later
            // page is appended after the rows already shown.
            if (pageNo == 1) {
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else {
            // Both indicators are finished because this branch can follow either a refresh or a
            // load-more; the list is then cleared and the no-data view shown.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the base activity's lifecycle transformer to the presenter, which passes it into
        // the request so the subscription follows this activity's lifecycle.
        return bindToLifecycle();
    }

    /**
     * errNo 1 shows the error view; any other value shows the no-data view. Existing rows are
     * cleared in both cases, except when a later page fails, which keeps them.
     */
    @Override
    public void getError(int errNo) {
        // Rolling pageNo back lets the next load-more retry the same page: a failure on page 3
        // leaves pageNo at 2, so the next attempt asks for 3 again.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errNo == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
