/*
 * Shows the current user's footprint entries as a paged list with pull-to-refresh and load-more,
 * and lets the user clear them all. Requests go through the presenter, and results come back in
 * user_get_footprint_list or getError. Those callbacks share pageNo and pageTotal with the refresh
 * and load-more listeners. Refresh resets pageNo to 1, and load-more advances it only while it is
 * below pageTotal. After a confirmed delete-all, the delete callback starts a refresh that reloads
 * page 1.
 */
package com.syvolin.tech.main.tab3.myFootprint;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import com.syvolin.tech.entity.MyFootprintEntity;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.CommunityDetailsActivity;
import com.syvolin.tech.main.tab3.adapter.MyFootprintAdapter;
import com.syvolin.tech.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class MyFootprintActivity extends BaseActivity<MyFootprintContract.View,MyFootprintContract.Presenter> implements MyFootprintContract.View{

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;

    private MyFootprintAdapter mAdapter;
    /**
     * Page last requested, counting from 1. getError lowers it again when a later page fails, so
     * the next load-more asks for the same page.
     */
    private int pageNo =1;
    /**
     * Total page count taken from the last non-empty response. It starts at 1, so a load-more
     * before any data arrives stops at once.
     */
    private int pageTotal =1;
    private int selectPosition = 0;

    @Override
    public MyFootprintContract.Presenter createPresenter() {
        return new MyFootprintPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads the toolbar by the status-bar height, and statusBarDarkFont(false, ...)
        // keeps the status-bar icons light.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false,0.2f).init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("我的足迹");
        // The action text is shown here and given the clear-all label; its click handler is set in
        // initListeners.
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("全部清空");
    }

    @Override
    public MyFootprintContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        // The adapter starts with no rows; rows arrive through setList or addData in
        // user_get_footprint_list.
        mAdapter = new MyFootprintAdapter(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog has an empty title and a confirmation message. Only the confirm
                // button sends the delete request; cancel just dismisses.
                InfoDialog dialog = new InfoDialog(mContext,"","确认清空记录？");
                dialog.setCancelButtonText("取消");
                dialog.setConfirmButtonText("确认");
                dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                        // On success the presenter calls user_delete_footprint_data on this view,
                        // which refreshes the list.
                        mPresenter.user_delete_footprint_data();
                    }
                });
                dialog.show();
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // pageNo is reset before the request so the response replaces the rows instead of
                // being appended to them.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 3, load-more requests page 2 and then page 3. At page 3
                // it stops with no more data and sends no request.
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
                List<MyFootprintEntity> data = adapter.getData();
                if (view.getId() == R.id.mLayout) {
                    // Opens the detail screen for the tapped entry, passing its id as the "id"
                    // extra with request code 1026.
                    startActivityForResult(new Intent(mContext,CommunityDetailsActivity.class).putExtra("id",data.get(position).getId()),1026);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The first load uses the initial pageNo of 1.
        initList();
    }

    private void initList() {
        // The page number is sent as a string because the presenter and model take it as a String.
        mPresenter.user_get_footprint_list(pageNo+"");
    }

    @Override
    public void user_get_footprint_list(BaseListEntity entity) {
        // A non-empty list updates pageTotal, then page 1 replaces the rows and later pages are
        // added to them. A null or empty later page keeps the rows and ends the load-more; on
        // page 1 it clears all rows and shows the no-data view.
        List<MyFootprintEntity> data = entity.getData().getDatalist();
        if(null != data && data.size()>0){
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(data);
                refreshLayout.finishRefresh();
            }else{
                mAdapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }else if (pageNo > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void user_delete_footprint_data() {
        // autoRefresh fires the refresh listener, so pageNo goes back to 1 and page 1 is reloaded
        // after the delete.
        refreshLayout.autoRefresh();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // The presenter applies this transformer to its requests, which ties them to this
        // activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // A failed later page undoes the pageNo increment so it can be retried, marks the
        // load-more as failed and keeps the rows already shown.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A page-1 failure clears the rows. Type 1, which the presenter sends for non-JSON request
        // errors, shows the error view; any other type shows the no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if(type==1){
            mAdapter.setEmptyView(mErrorView);
        }else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
