/*
 * Shows a paged list of college entries and opens a tapped entry's link in a web view along with
 * its share details. A refresh resets pageNo to 1, load-more raises it while it is below
 * pageTotal, college_get_list replaces or appends rows, and getError rolls back a failed later
 * page. mAdapter is built in initViews and needed by initListeners, so initViews has to run first.
 */
package com.syvolin.tech.main.tab1.yiFriends.college;

import android.content.Intent;
import android.view.View;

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
import com.syvolin.tech.base.BaseFragment;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.entity.YiCollegeEntity;
import com.syvolin.tech.main.tab1.adapter.YiCollegeAdapter;
import com.syvolin.tech.web.MyWebViewActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class YiCollegeFragment extends BaseFragment<YiCollegeContract.View, YiCollegeContract.Presenter> implements YiCollegeContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private YiCollegeAdapter mAdapter;
    /**
     * Page sent to the presenter as a string, counted from 1; pageTotal holds the count from the
     * last non-empty reply.
     */
    private int pageNo = 1;
    private int pageTotal = 1;

    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private long lastClickTime = 0;

    @Override
    public YiCollegeContract.Presenter createPresenter() {
        return new YiCollegePresenter(mContext);
    }

    @Override
    public void initViews() {

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new YiCollegeAdapter(null);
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
                // With pageTotal 4 and pageNo 4, no request is made and the footer is told there
                // is no more data.
                if (pageNo < pageTotal) {
                    pageNo++;
                    initList();
                } else {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<YiCollegeEntity> items = adapter.getData();
                switch (view.getId()){
                    case R.id.mLayout:
                        // A tap less than 1000 ms after the last accepted one is dropped, so one
                        // tap opens one web page.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME){
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // is_share is always "1" here; the other extras are copied from the tapped
                        // entry for the web screen.
                        startActivity(new Intent(mContext, MyWebViewActivity.class)
                                .putExtra("url",items.get(position).getLink_url())
                                .putExtra("is_share","1")
                                .putExtra("share_title",items.get(position).getShare_title())
                                .putExtra("share_content",items.get(position).getShare_contents())
                                .putExtra("share_img",items.get(position).getShare_img())
                                .putExtra("share_url",items.get(position).getShare_url()));
                        break;
                }
            }
        });

        // Loads page 1 once the listeners are registered.
        initList();
    }

    private void initList(){
        mPresenter.college_get_list(pageNo + "");
    }

    @Override
    public YiCollegeContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list2;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int from) {
        // A failed later page decrements pageNo so the next load-more retries it and the shown
        // rows stay; a failed first page clears the list instead.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // The presenter passes 1 for a request error and 2 for a bad reply; only 1 shows the error
        // view.
        if (from == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void college_get_list(BaseListEntity result) {
        List<YiCollegeEntity> items = result.getData().getDatalist();
        if (items != null && items.size() > 0) {
            // The total page count is taken only from a non-empty reply.
            pageTotal = result.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(items);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(items);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page only ends paging, and the rows already loaded stay.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page clears the whole list.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
