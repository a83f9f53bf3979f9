/*
 * Shows a recommended community feed under a header of up to six topics, with pull-to-refresh and
 * paged load-more. initListeners wires the taps and sends the first requests, and the presenter
 * answers through topic_get_list, community_get_list, like_do_like, user_follow and getError.
 * pageNo, pageTotal and selectEntity are shared between the request side and these callbacks, so a
 * like or follow result lands on whichever row was tapped last.
 */
package com.syvolin.tech.main.tab1.yiFriends.recommend;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.syvolin.tech.entity.HotTopicEntity;
import com.syvolin.tech.entity.NumEntity;
import com.syvolin.tech.main.tab1.adapter.HotTopicAdapter;
import com.syvolin.tech.main.tab1.adapter.YFRecommendAdapter;
import com.syvolin.tech.main.tab1.lookUser.LookUserActivity;
import com.syvolin.tech.main.tab1.yiFriends.addCommunity.AddCommunityActivity;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.CommunityDetailsActivity;
import com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic.HotTopicActivity;
import com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic.details.HotTopicDetailsActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class YFRecommendFragment extends BaseFragment<YFRecommendContract.View, YFRecommendContract.Presenter> implements YFRecommendContract.View {
    @BindView(R.id.mIvAdd)
    ImageView mIvAdd;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * pageNo is 1-based. pageTotal is updated only from a non-empty list response. selectEntity
     * is the row whose like or follow result is awaited.
     */
    private int pageNo = 1, pageTotal = 1;
    private CommunityEntity selectEntity;
    /**
     * Minimum gap in milliseconds between two opens of a detail screen; see the mLayout case
     * below.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    /**
     * Time of the last accepted detail open; 0 lets the first tap through.
     */
    private long lastClickTime = 0;
    private YFRecommendAdapter mAdapter;
    /**
     * Feeds the header grid; its list is capped at six in topic_get_list.
     */
    private HotTopicAdapter hotTopicAdapter;
    private RecyclerView rvHotTopic;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yi_friends;
    }

    @Override
    public YFRecommendContract.View createView() {
        return this;
    }

    @Override
    public YFRecommendContract.Presenter createPresenter() {
        return new YFRecommendPresenter(mContext);
    }

    @Override
    public void initViews() {
        // The header is inflated without a parent and attached to mAdapter below, so it scrolls as
        // the first item of the feed.
        View headView= LayoutInflater.from(mContext).inflate(R.layout.headview_tab1_yf_recommend,null);
        rvHotTopic=headView.findViewById(R.id.rvHotTopic);
        hotTopicAdapter=new HotTopicAdapter(null);
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvHotTopic.setLayoutManager(mStaggeredGridLayoutManager);
        rvHotTopic.setAdapter(hotTopicAdapter);
        headView.findViewById(R.id.mLayMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HotTopicActivity.class);
            }
        });

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts with no rows; community_get_list fills it.
        mAdapter = new YFRecommendAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);
    }

    /**
     * Relies on mAdapter and hotTopicAdapter from initViews. It ends by sending the first feed and
     * topic requests, so every listener is in place before a response can arrive.
     */
    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, so community_get_list replaces the rows
                // instead of appending.
                pageNo = 1;
                initList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageTotal comes from the last non-empty response. Example: with pageTotal 3,
                // pulls ask for page 2 and then page 3, and the pull after that stops without a
                // request.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        hotTopicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // getData is the list given to setList, so at most six topics.
                List<HotTopicEntity> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        startActivity(new Intent(mContext, HotTopicDetailsActivity.class)
                                .putExtra("id",list.get(position).getId())
                        );
                        break;
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CommunityEntity> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mIvHead:
                        startActivity(new Intent(mContext, LookUserActivity.class)
                                .putExtra("user_id",list.get(position).getUser_id())
                        );
                        break;
                    case R.id.mLayZan:
                        // Remembered so like_do_like or user_follow can update this row when the
                        // response arrives; a second tap before then replaces it.
                        selectEntity = list.get(position);
                        mPresenter.like_do_like("1",list.get(position).getId());
                        break;
                    case R.id.mTvAttention:
                        selectEntity = list.get(position);
                        mPresenter.user_follow(list.get(position).getUser_id());
                        break;
                    case R.id.mLayout:
                        // Drops a second detail open within FAST_CLICK_DELAY_TIME. Example: taps
                        // at 0 ms and 600 ms open one screen; a tap at 1200 ms opens another.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // Opened for a result so onActivityResult can reload the feed when the
                        // detail screen returns 1026.
                        startActivityForResult(new Intent(mContext, CommunityDetailsActivity.class)
                                .putExtra("id",list.get(position).getId())
                        ,1026);
                        break;
                }
            }
        });

        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same request code as the detail screen; a 1026 result from either reloads page
                // 1.
                startActivityForResult(new Intent(mContext, AddCommunityActivity.class),1026);
            }
        });
        initList();

        // Topics are fetched here only, always as page 1; pull-to-refresh does not fetch them
        // again.
        mPresenter.topic_get_list("1");
    }

    private void initList(){
        // Only isRecommend ("1") and the page are set; the other filters go out as empty strings.
        mPresenter.community_get_list("","1","","","","",pageNo+"");
    }

    /**
     * Shows at most the first six topics. Example: 9 topics give subList(0,6), items 0 to 5; 4
     * topics are shown as they are; an empty or null list clears the grid.
     */
    @Override
    public void topic_get_list(BaseListEntity entity) {
        List<HotTopicEntity> list=entity.getData().getDatalist();
        if (list!=null&&list.size()>0){
            if (list.size()>6){
                hotTopicAdapter.setList(list.subList(0,6));
            }else{
                hotTopicAdapter.setList(list);
            }
        }else{
            hotTopicAdapter.setList(null);
        }
    }

    @Override
    public void community_get_list(BaseListEntity entity) {
        // An empty or null later page keeps the rows and ends the load-more. On page 1 it clears
        // all rows and ends the refresh. pageTotal is left unchanged.
        List<CommunityEntity> list=entity.getData().getDatalist();
        if (list!=null&&list.size()>0){
            // tp is the total page count reported by the server; it bounds onLoadMore.
            pageTotal=entity.getData().getPage().getTp();
            if (pageNo==1){
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            }else{
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        }else if (pageNo>1){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
        }
    }

    @Override
    public void like_do_like(NumEntity entity) {
        if (entity!=null){
            // Copies the like state and count from the response into the tapped row,
            // then redraws the list.
            selectEntity.setIs_like(entity.getIs_like());
            selectEntity.setLike_num(entity.getNums());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies only the follow flag into the tapped row; a null entity leaves the row as it is.
     */
    @Override
    public void user_follow(NumEntity entity) {
        if (entity!=null){
            selectEntity.setIs_follow(entity.getIs_follow());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * errorType is not read. A failed later page steps pageNo back, so the next load-more asks for
     * the same page again: page 3 fails, pageNo returns to 2, the next pull requests 3. A failure
     * on page 1 ends the refresh and empties the list.
     */
    @Override
    public void getError(int errorType) {
        if (pageNo>1){
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1026 triggers a reload, whatever the request code was. The reload starts
        // again at page 1.
        if (resultCode==1026){
            pageNo = 1;
            initList();
        }
    }
}
