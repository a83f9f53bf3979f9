/*
 * Shows a paged list of hot topics in a pull-to-refresh RecyclerView, with each page fetched
 * through the presenter. Pull-to-refresh sets pageNo back to 1, and load-more raises it until
 * pageTotal is reached; both then call initList, which asks the presenter for that page. The
 * presenter answers through topic_get_list, which replaces the rows on page 1 and appends them on
 * later pages, or through getError, which undoes a failed page step. Tapping a row's mLayout child
 * opens the details screen with that topic's id and is_more set to "1".
 */
package com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.syvolin.tech.entity.HotTopicEntity;
import com.syvolin.tech.entity.NumEntity;
import com.syvolin.tech.main.tab1.adapter.HotTopicListAdapter;
import com.syvolin.tech.main.tab1.yiFriends.recommend.YFRecommendContract;
import com.syvolin.tech.main.tab1.yiFriends.recommend.YFRecommendPresenter;
import com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic.details.HotTopicDetailsActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 *
 *    热门话题
 */
public class HotTopicActivity extends BaseActivity<YFRecommendContract.View, YFRecommendContract.Presenter> implements YFRecommendContract.View {


    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private HotTopicListAdapter mAdapter;

    /**
     * One-based page that was last requested; the listeners, topic_get_list and getError all read
     * it, and page 1 means the response replaces every row.
     */
    private int pageNo = 1;
    /**
     * Page count taken from the last non-empty response. It starts at 1, so a load-more before any
     * data arrives reports no more data and sends no request.
     */
    private int pageTotal = 1;


    @Override
    public YFRecommendContract.Presenter createPresenter() {
        // The presenter reports back through the view returned by createView, which is this
        // activity.
        return new YFRecommendPresenter(mContext);
    }

    @Override
    public YFRecommendContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and asks for light status-bar icons.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("热门话题");
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts empty and gets its rows in topic_get_list. Change animations are
        // turned off above so that rows updated in place are not cross-faded.
        mAdapter = new HotTopicListAdapter(null);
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
                // Resetting to 1 before the request makes topic_get_list replace the rows instead
                // of appending.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageTotal 3 and pageNo 3, no request is sent and the footer shows that no
                // more data exists; with pageNo 2, page 3 is requested.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    // The page number goes up before the request; getError lowers it again if the
                    // request fails, so a retry asks for the same page.
                    pageNo++;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The position indexes into the adapter's current data list, which holds
                // HotTopicEntity rows.
                List<HotTopicEntity> list = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // With is_more set to "1", the details screen's more-topics button just
                    // finishes and returns here instead of opening a second list.
                    startActivity(new Intent(mContext, HotTopicDetailsActivity.class)
                            .putExtra("id", list.get(position).getId())
                            .putExtra("is_more", "1"));
                }
            }
        });
    }


    @Override
    public void initData() {
        initList();
    }

    private void initList() {
        // The page number is sent as a decimal string, for example "2".
        mPresenter.topic_get_list(pageNo + "");
    }


    @Override
    public void topic_get_list(BaseListEntity data) {
        // A null or empty datalist on a later page keeps the rows and ends the load-more. On page 1
        // it clears every row and shows the no-data view.
        List<HotTopicEntity> list = data.getData().getDatalist();
        if (null != list && list.size() > 0) {
            // pageTotal changes only when a page actually has rows; an empty page leaves the last
            // known total.
            pageTotal = data.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void community_get_list(BaseListEntity data) {

    }

    @Override
    public void like_do_like(NumEntity data) {

    }

    @Override
    public void user_follow(NumEntity data) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns the base activity's lifecycle transformer, so the presenter's streams are tied
        // to this activity's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int typ) {
        // A failed load-more undoes the pageNo++ and marks the load as failed. For example, if
        // page 3 fails, pageNo returns to 2 and the next load-more asks for page 3 again.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failure on page 1 clears every row. Error type 1 shows the error view, and any other
        // type shows the no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (typ == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

}
