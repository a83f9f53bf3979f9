/*
 * Shows a paged feed of community posts with two sort tabs, loaded through a presenter that calls
 * back into this fragment's view methods. initListeners wires pull-to-refresh and load-more to
 * initList, which requests the current page for the selected type. community_get_list then either
 * replaces or appends rows depending on pageNo, and getError steps pageNo back after a failed
 * later page. Like and follow taps store the row in selectEntity before calling the presenter, so
 * the reply callbacks can update that row. mAdapter is created in initViews and used in
 * initListeners, so initViews has to run first.
 */
package com.syvolin.tech.main.tab1.yiFriends.circle;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.syvolin.tech.main.tab1.yiFriends.addCommunity.AddCommunityActivity;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.CommunityDetailsActivity;
import com.syvolin.tech.main.tab1.yiFriends.recommend.YFRecommendContract;
import com.syvolin.tech.main.tab1.yiFriends.recommend.YFRecommendPresenter;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * Acts as the view for its own presenter, since createView returns this; every list, like and
 * follow reply comes back through the overridden callbacks below.
 */
public class YFCircleFragment extends BaseFragment<YFRecommendContract.View, YFRecommendContract.Presenter> implements YFRecommendContract.View {

    @BindView(R.id.mIvAdd)
    ImageView mIvAdd;

    @BindView(R.id.mTvNew)
    TextView mTvNew;
    @BindView(R.id.mTvHot)
    TextView mTvHot;
    @BindView(R.id.mViewNew)
    View mViewNew;
    @BindView(R.id.mViewHot)
    View mViewHot;
    @BindView(R.id.mLayNew)
    LinearLayout mLayNew;
    @BindView(R.id.mLayHot)
    LinearLayout mLayHot;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private YFRecommendAdapter mAdapter;
    /**
     * Sort type sent with each list request: the New tab layout sets "1" and the Hot tab sets "2".
     * It starts as "1".
     */
    private String type = "1";
    /**
     * Page requested by initList, counted from 1; a refresh resets it to 1 and load-more raises
     * it.
     */
    private int pageNo = 1;
    /**
     * Page count taken from the last non-empty reply, and load-more stops once pageNo reaches it;
     * with pageTotal 3, pages 2 and 3 can still be fetched after page 1.
     */
    private int pageTotal = 1;

    /**
     * The reply to a like or follow is written into this item, the row tapped for that request.
     */
    private CommunityEntity selectEntity;
    /**
     * Used with lastClickTime to drop a second tap on a row that comes less than this many
     * milliseconds after the last accepted one, for example a tap 400 ms later.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private long lastClickTime = 0;

    @Override
    public YFRecommendContract.Presenter createPresenter() {
        return new YFRecommendPresenter(mContext);
    }

    @Override
    public void initViews() {
        mLayNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, so it never starts a
                // second reload.
                if (type.equals("1")){
                    return;
                }
                type = "1";
                changeBg(mTvNew,mViewNew);
            }
        });
        mLayHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("2")){
                    return;
                }
                type = "2";
                changeBg(mTvHot,mViewHot);
            }
        });

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts empty and rows arrive through community_get_list. Change animations
        // are turned off just above, so notifyDataSetChanged after a like or follow redraws rows
        // without that animation.
        mAdapter = new YFRecommendAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Resets both tabs to the unselected colour and hides both underlines, then highlights the
     * given pair. It scrolls to the top and starts a refresh, whose listener resets pageNo to 1
     * and reloads with the new type.
     */
    private void changeBg(TextView tv,View view){
        mTvNew.setTextColor(getResources().getColor(R.color.c_666));
        mTvHot.setTextColor(getResources().getColor(R.color.c_666));
        mViewNew.setVisibility(View.INVISIBLE);
        mViewHot.setVisibility(View.INVISIBLE);
        tv.setTextColor(getResources().getColor(R.color.text_bg));
        view.setVisibility(View.VISIBLE);
        mRecyclerView.smoothScrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, so community_get_list replaces
                // the list instead of appending to it.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Another page is requested only while pages remain: pageNo 2 of pageTotal 3
                // fetches page 3, and at 3 of 3 the footer is told there is no more data.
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
                // Rows are read from the adapter's current data, so position indexes the list as
                // it is shown.
                List<CommunityEntity> items = adapter.getData();
                switch (view.getId()){
                    case R.id.mIvHead://头像
                        startActivity(new Intent(mContext, LookUserActivity.class).putExtra("user_id",items.get(position).getUser_id()));
                        break;
                    case R.id.mLayout://跳转详情
                        // Only one details screen opens per burst of taps, because a tap within
                        // FAST_CLICK_DELAY_TIME of the last accepted one returns early.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME){
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        startActivityForResult(new Intent(mContext, CommunityDetailsActivity.class).putExtra("id",items.get(position).getId()),1026);
                        break;
                    case R.id.mLayZan://点赞
                        // The row is stored before the request so that like_do_like can write the
                        // reply into it.
                        selectEntity = items.get(position);
                        mPresenter.like_do_like("1",items.get(position).getId());
                        break;
                    case R.id.mTvAttention://关注
                        selectEntity = items.get(position);
                        mPresenter.user_follow(items.get(position).getUser_id());
                        break;
                }
            }
        });

        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext,AddCommunityActivity.class),1026);
            }
        });

        // Loads the first page as soon as the listeners are in place, using the default type "1".
        initList();
    }

    private void initList(){
        // Only type and pageNo change between calls, and the page number is sent as a string.
        mPresenter.community_get_list("","0",type,"","","",pageNo+"");
    }

    @Override
    public YFRecommendContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yi_friends_circle;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int from) {
        // A failed load-more steps pageNo back, so the next load-more asks for the same page again
        // and the rows already shown stay; a failure on page 3 leaves pageNo at 2.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // A from value of 1 shows the error view and any other value shows the no-data view; both
        // views come from the base fragment.
        if (from == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void community_get_list(BaseListEntity result) {
        List<CommunityEntity> items = result.getData().getDatalist();
        if (items != null && items.size() > 0) {
            // pageTotal changes only on a non-empty page, so an empty reply keeps the last known
            // total.
            pageTotal = result.getData().getPage().getTp();
            // Page 1 comes from a refresh or a tab change and replaces the list; later pages are
            // appended.
            if (pageNo == 1) {
                mAdapter.setList(items);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(items);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page ends paging in the footer without clearing the rows already
            // loaded.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page clears the whole list and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    /**
     * Required by the view contract; this fragment takes no action on it.
     */
    @Override
    public void topic_get_list(BaseListEntity result) {

    }

    @Override
    public void like_do_like(NumEntity entity) {
        if (entity != null) {
            // The new state is applied to the tapped item, then the list redraws.
            selectEntity.setIs_like(entity.getIs_like());
            selectEntity.setLike_num(entity.getNums());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void user_follow(NumEntity entity) {
        if (entity != null) {
            // Only the follow state of the tapped row changes here, and notifyDataSetChanged
            // redraws every row.
            selectEntity.setIs_follow(entity.getIs_follow());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The feed reloads from page 1 when the returning screen sets result code 1026.
        switch (resultCode){
            case 1026:
                pageNo = 1;
                initList();
                break;
        }
    }

}
