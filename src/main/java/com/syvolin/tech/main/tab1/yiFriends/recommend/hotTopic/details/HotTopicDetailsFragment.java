/*
 * Shows a paged list of community posts that match the filter values held in this fragment, loaded
 * through the presenter's community_get_list. Each refresh or load-more sends the filter and
 * pageNo to the presenter. The matching view callback either replaces the rows (page 1) or appends
 * them, and it sets pageTotal, which decides when load-more stops. Row taps open the post, send a
 * like, or follow the author. The like response changes the remembered row in place, while a
 * successful follow reloads from page 1. Filters given to setStatus only take effect on the next
 * request, such as one started by setRefresh.
 */
package com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic.details;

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
import com.syvolin.tech.entity.CommunityEntity;
import com.syvolin.tech.entity.NumEntity;
import com.syvolin.tech.main.tab1.adapter.YFRecommendAdapter;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.CommunityDetailsActivity;
import com.syvolin.tech.main.tab1.yiFriends.recommend.YFRecommendContract;
import com.syvolin.tech.main.tab1.yiFriends.recommend.YFRecommendPresenter;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class HotTopicDetailsFragment extends BaseFragment<YFRecommendContract.View,YFRecommendContract.Presenter> implements YFRecommendContract.View{

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private YFRecommendAdapter mAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * pageNo is the 1-based page last requested, and pageTotal is the page count the server
     * reported; with a count of 3, pages 1, 2 and 3 load and the fourth pull shows no more data.
     */
    private int pageNo = 1,pageTotal = 1;
    /**
     * The row tapped for a like; like_do_like updates it when its response arrives.
     */
    private CommunityEntity selectEntity;
    /**
     * Passed unchanged to every community_get_list request; they stay empty strings until
     * setStatus is called.
     */
    private String status = "", topic_id = "", to_user_id = "", is_collect = "";
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last row tap that opened a post; a tap at 5600 ms after one at 5000 ms differs
     * by 600, below 1000, and is ignored.
     */
    private long lastClickTime = 0;

    @Override
    public YFRecommendContract.Presenter createPresenter() {
        return new YFRecommendPresenter(mContext);
    }

    @Override
    public YFRecommendContract.View createView() {
        return this;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts with no rows; community_get_list fills it.
        mAdapter = new YFRecommendAdapter(null);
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
                // pageTotal is only known after a non-empty response, so before that it stays 1
                // and load-more stops at once.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    // Advanced before the request; getError steps it back if the page fails.
                    pageNo++;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CommunityEntity> list = adapter.getData();
                switch (view.getId()){
                    case R.id.mLayout:
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - lastClickTime < FAST_CLICK_DELAY_TIME ){ //防止快速重复点击
                            return;
                        }
                        lastClickTime = currentTime;
                        //跳转详情
                        startActivity(new Intent(mContext, CommunityDetailsActivity.class).putExtra("id",list.get(position).getId()));
                        break;
                    case R.id.mLayZan:
                        // Stored before the request so the like_do_like callback knows which row
                        // to update.
                        selectEntity = list.get(position);
                        mPresenter.like_do_like("1",list.get(position).getId());
                        break;
                    case R.id.mTvAttention:
                        // When the follow succeeds, user_follow reloads the list from page 1.
                        mPresenter.user_follow(list.get(position).getUser_id());
                        break;
                }
            }
        });
        // First load, using whatever filter setStatus stored before this point.
        initList();
    }

    /**
     * Reloads from page 1 with the current filter.
     */
    public void setRefresh(){
        pageNo = 1;
        initList();
    }

    /**
     * Only stores the filter; nothing is fetched until initList runs again.
     */
    public void setStatus(String status, String topic_id, String to_user_id, String is_collect){
        this.status = status;
        this.topic_id = topic_id;
        this.to_user_id = to_user_id;
        this.is_collect = is_collect;
    }

    private void initList() {
        mPresenter.community_get_list("","0",status,topic_id,to_user_id,is_collect,String.valueOf(pageNo));
    }

    @Override
    public void topic_get_list(BaseListEntity entity) {

    }

    @Override
    public void community_get_list(BaseListEntity entity) {
        List<CommunityEntity> list = entity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // pageTotal is taken from the page info only when the response has rows.
            pageTotal = entity.getData().getPage().getTp();
            // Page 1 replaces all rows and ends the pull-to-refresh; later pages append and end
            // the load-more.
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
            // An empty first page clears every row and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void like_do_like(NumEntity entity) {
        // A null response leaves the row unchanged.
        if(entity != null){
            // Relies on selectEntity holding the row that was liked.
            selectEntity.setIs_like(entity.getIs_like());
            selectEntity.setLike_num(entity.getNums());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void user_follow(NumEntity entity) {
        if(entity != null){
            pageNo = 1;
            initList();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // A failed later page keeps the rows already shown and steps pageNo back; if page 3 fails,
        // pageNo returns to 2, so the next load-more asks for page 3 again.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failed first page empties the list; error type 1 shows the error view, and any other
        // type shows the no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if(type == 1){
            mAdapter.setEmptyView(mErrorView);
        }else{
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
