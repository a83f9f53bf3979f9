/*
 * Builds the home tab. It embeds NewHomeFragment in fl_web, requests the banner and the open
 * orders through HomePresenter, and handles the answers in banner_get_list, order_get_list and
 * getError. pageNo and pageTotal are shared by the refresh and load-more listeners and by those
 * callbacks: refresh resets pageNo to 1, load-more raises it, and a failed later page lowers it
 * again.
 */
package com.syvolin.tech.main.tab1;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseFragment;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.entity.BannerEntity;
import com.syvolin.tech.entity.OrderEntity;
import com.syvolin.tech.main.tab1.createIncome.details.CreateIncomeDetailsActivity;
import com.syvolin.tech.utils.GlideApp;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * MainActivity's home tab: the first banner picture, the web home (NewHomeFragment) and the open
 * orders (status "1"), 20 per page; a row opens the order's details.
 */
public class HomeFragment extends BaseFragment<HomeContract.View, HomeContract.Presenter> implements HomeContract.View {

    @BindView(R.id.mToolbar) Toolbar mToolbar;
    @BindView(R.id.mTvTitle) TextView mTvTitle;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.img_toptitle) ImageView mImgTopTitle;
    @BindView(R.id.ll_toptitle) LinearLayout mLinTopTitle;
    @BindView(R.id.ll_main_content) LinearLayout mLinMainContent;

    private BaseQuickAdapter<OrderEntity, BaseViewHolder> mAdapter;
    /**
     * The page being shown or fetched. It is raised before a load-more request and lowered again
     * in getError if that page fails.
     */
    private int pageNo = 1;
    /**
     * The highest page load-more may ask for, taken from the page info of each non-empty answer;
     * it is 1 until the first such answer.
     */
    private int pageTotal = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab1_home;
    }

    @Override
    public HomeContract.Presenter createPresenter() {
        return new HomePresenter(mContext);
    }

    @Override
    public HomeContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        mTvTitle.setText("首页");
        // commitNow adds the web home at once instead of queuing the transaction, and fl_web must
        // exist in fragment_tab1_home.
        getChildFragmentManager().beginTransaction().add(R.id.fl_web, new NewHomeFragment()).commitNow();
        mAdapter = new BaseQuickAdapter<OrderEntity, BaseViewHolder>(R.layout.item_tab1_home) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, OrderEntity item) {
                // String concatenation turns a null order number, goods count or unit price into
                // the text "null"; for example, goods_num "5" shows as "5单".
                holder.setText(R.id.mTvOrder_no, "订单号: " + item.getOrder_no())
                        .setText(R.id.mTvLogistic_company, item.getLogistic_company())
                        .setText(R.id.mTvReceive_area, item.getReceive_area())
                        .setText(R.id.mTvLast_get_time, item.getLast_get_time())
                        .setText(R.id.mTvGoods_num, item.getGoods_num() + "单")
                        .setText(R.id.mTvUnit_price, "派费:" + item.getUnit_price())
                        .setText(R.id.mTvTotal_price, item.getTotal_price());
            }
        };
        // Passes the order's id as the "id" extra, which CreateIncomeDetailsActivity.initData
        // reads to load the details.
        mAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(
                new Intent(mContext, CreateIncomeDetailsActivity.class).putExtra("id", mAdapter.getItem(position).getId())));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(layout -> {
            pageNo = 1;
            initList();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Example: with pageTotal 3, pulls on pages 1 and 2 fetch pages 2 and 3, and a pull
            // while on page 3 only marks the footer as having no more data.
            if (pageNo >= pageTotal) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                pageNo++;
                initList();
            }
        });
        mPresenter.banner_get_list();
        initList();
    }

    private void initList() {
        // Asks for status "1" orders with an empty second argument at the current pageNo, sent as
        // text.
        mPresenter.order_get_list("1", "", pageNo + "");
    }

    @Override
    public void banner_get_list(BaseListEntity datas) {
        // A missing data object or an empty list leaves ll_toptitle as it is. Only the first
        // banner's picture is shown, with icon_default_banner if loading fails.
        List<BannerEntity> list = datas.getData() == null ? null : datas.getData().getDatalist();
        if (list != null && list.size() > 0) {
            mLinTopTitle.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(list.get(0).getPic_url()).error(R.mipmap.icon_default_banner).into(mImgTopTitle);
        }
    }

    @Override
    public void order_get_list(BaseListEntity datas) {
        List<OrderEntity> list = datas.getData() == null ? null : datas.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // pageTotal changes only on a non-empty answer, so an empty answer keeps the previous
            // limit.
            pageTotal = datas.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
                // Clears a no-more-data state left by an earlier load-more, so paging works again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else {
            // An empty or missing list counts as type 2: page 1 shows the no-data view, and a
            // later page just undoes its step.
            getError(2);
        }
    }

    /**
     * 1: the request failed; 2: refused or no rows. Either way page 1 shows the matching empty view.
     */
    @Override
    public void getError(int type) {
        // Both are stopped because the failure may belong to either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageNo == 1) {
            mAdapter.setList(null);
            mAdapter.setEmptyView(type == 1 ? mErrorView : mNoDataView);
        } else {
            // Undoes the increment from the load-more listener, so the next pull asks for the same
            // page again; for example, a failed page 3 leaves pageNo at 2.
            pageNo--;
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
