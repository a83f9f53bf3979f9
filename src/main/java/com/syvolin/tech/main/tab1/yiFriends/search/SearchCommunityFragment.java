/*
 * Shows community posts that match a search keyword in a paged, pull-to-refresh list, and handles
 * the actions on each row. setKeywords or a pull-down sets pageNo to 1 and asks the presenter for
 * that page, and a pull-up asks for the next page until pageTotal is reached. The presenter
 * answers through community_get_list, like_do_like, user_follow or getError. Page 1 replaces the
 * rows, later pages are appended, and like and follow replies update the row kept in selectEntity.
 * Opening a post's details and coming back with result code 1026 reloads from page 1.
 */
package com.syvolin.tech.main.tab1.yiFriends.search;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.syvolin.tech.entity.CommunityEntity;
import com.syvolin.tech.entity.NumEntity;
import com.syvolin.tech.main.tab1.adapter.YFRecommendAdapter;
import com.syvolin.tech.main.tab1.lookUser.LookUserActivity;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.CommunityDetailsActivity;
import com.syvolin.tech.main.tab1.yiFriends.recommend.YFRecommendContract;
import com.syvolin.tech.main.tab1.yiFriends.recommend.YFRecommendPresenter;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class SearchCommunityFragment extends BaseFragment<YFRecommendContract.View, YFRecommendContract.Presenter> implements YFRecommendContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private YFRecommendAdapter mAdapter;

    /**
     * Page last requested, counted from 1. It is sent to the server and decides whether a reply
     * replaces or extends the list.
     */
    private int pageNo = 1;
    /**
     * Page count from the last reply with rows. It stays 1 until then, so a pull-up before any
     * data arrives sends no request.
     */
    private int pageTotal = 1;
    /**
     * Row set on each like or follow click. The reply handlers update whichever row it holds when
     * the reply arrives.
     */
    private CommunityEntity selectEntity;
    private String keywords = "";

    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    /**
     * Time of the last accepted detail click. Starting at 0 lets the first click through.
     */
    private long lastClickTime = 0;

    @Override
    public YFRecommendContract.View createView() {
        return this;
    }

    @Override
    public YFRecommendContract.Presenter createPresenter() {
        return new YFRecommendPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts with no rows, and community_get_list fills it.
        mAdapter = new YFRecommendAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        //刷新列表（下拉）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the reply replace the current rows.
                pageNo = 1;
                initList();
            }
        });
        //拉上 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageTotal 3, pulls at pageNo 1 and 2 request pages 2 and 3, and at pageNo 3
                // no request is sent.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        //列表点击
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's rows in display order, so position indexes the tapped post.
                List data = adapter.getData();
                // Like and follow replies update the row that sent the request, saved in
                // selectEntity.
                switch (view.getId()) {
                    case R.id.mIvHead://用户主页
                        startActivity(new Intent(mContext, LookUserActivity.class).putExtra("user_id", ((CommunityEntity) data.get(position)).getUser_id()));
                        break;
                    case R.id.mTvAttention://关注
                        selectEntity = (CommunityEntity) data.get(position);
                        mPresenter.user_follow(((CommunityEntity) data.get(position)).getUser_id());
                        break;
                    case R.id.mLayout://详情
                        // Clicks at 5000 ms and 5600 ms differ by 600, which is under 1000, so the
                        // second click is dropped. lastClickTime moves only when a click is
                        // accepted.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // Opened for a result with request code 1026. onActivityResult reacts to
                        // result code 1026 and does not check the request code.
                        startActivityForResult(new Intent(mContext, CommunityDetailsActivity.class).putExtra("id", ((CommunityEntity) data.get(position)).getId()), 1026);
                        break;
                    case R.id.mLayZan://点赞
                        selectEntity = (CommunityEntity) data.get(position);
                        // Sends the fixed value "1" along with the post id.
                        mPresenter.like_do_like("1", ((CommunityEntity) data.get(position)).getId());
                        break;
                }
            }
        });

    }

    /**
     * Stores the search term and loads page 1, so a new term replaces the rows from an earlier
     * one.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
        pageNo = 1;
        initList();
    }

    /**
     * 数据请求
     */
    private void initList() {
        // Sends the keywords, the fixed "0", four empty strings and the page number as text.
        mPresenter.community_get_list(keywords, "0", "", "", "", "", pageNo + "");
    }


    /**
     * 社区 列表
     */
    @Override
    public void community_get_list(BaseListEntity listEntity) {
        List<CommunityEntity> datalist = listEntity.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // pageTotal changes only on a reply with rows, taken from the page block's tp value.
            pageTotal = listEntity.getData().getPage().getTp();
            // pageNo still holds the page that was requested, which tells a fresh load apart from
            // a load-more.
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();//关下拉
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();//关加载
            }
        } else {//无数据
            // An empty reply for a later page keeps the loaded rows. For page 1 it clears the
            // list and shows the no-data view.
            if (pageNo > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            refreshLayout.finishRefresh();//关下拉
            mAdapter.setList(null);
            // mNoDataView comes from the base fragment.
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    /**
     * 社区话题
     */
    @Override
    public void topic_get_list(BaseListEntity listEntity) {

    }

    /**
     * 点赞
     */
    @Override
    public void like_do_like(NumEntity entity) {
        // A null reply leaves the row unchanged.
        if (entity != null) {
            // Uses the row saved in selectEntity when the like was clicked.
            selectEntity.setIs_like(entity.getIs_like());
            selectEntity.setLike_num(entity.getNums());
            // Rebinds every row, since only the entity is kept and not its position.
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 关注
     */
    @Override
    public void user_follow(NumEntity numEntity) {
        if (numEntity != null) {
            // Sets only the follow flag on the saved row.
            selectEntity.setIs_follow(numEntity.getIs_follow());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 生命周期
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter the base fragment's lifecycle transformer to apply to its requests.
        return this.bindToLifecycle();
    }

    /**
     * 失败
     */
    @Override
    public void getError(int i) {
        // A failed load-more keeps the loaded rows. Any other failure clears the list. Code 1
        // shows the network error view, and every other code shows the no-data view.
        if (refreshLayout.isLoading()) {
            // Undoes the increment made in onLoadMore, so the next pull-up asks for the same page
            // again. finishLoadMore(false) ends the footer as failed.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // Any failure outside load-more, including one for a setKeywords or onActivityResult load,
        // ends the refresh and empties the list.
        refreshLayout.finishRefresh();//关下拉
        mAdapter.setList(null);
        if (i == 1) {//网络失败
            mAdapter.setEmptyView(mErrorView);
        } else {//返回失败
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1, which replaces the list.
        if (resultCode == 1026) {
            pageNo = 1;
            initList();
        }
    }
}
