/*
 * Shows the earnings list in a RecyclerView inside a pull-to-refresh layout, loaded ten rows per
 * page from UserBillListApi with business type "DPJS". Pull-down resets pageNo to 1 and replaces
 * the rows. Pull-up advances pageNo and appends, and a failed request steps it back through
 * finishFailedLoad. Rows load through EasyHttp directly, not through the contract callbacks. The
 * activity calls setRefresh to reload.
 */
package com.syvolin.tech.main.tab3.myAccount;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseFragment;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.entity.MyAccountEntity;
import com.syvolin.tech.entity.NewUserWithDrawalListEntity;
import com.syvolin.tech.main.tab3.adapter.MyAccountAdapter;
import com.syvolin.tech.main.tab3.mineapi.UserBillListApi;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

public class MyAccountFragment extends BaseFragment<MyAccountContract.View, MyAccountContract.Presenter> implements MyAccountContract.View,OnHttpListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created with no data; rows arrive later through setList or addData.
     */
    private MyAccountAdapter mAdapter;
    /**
     * pageNo is 1-based; a page holds 10 rows. pageTotal starts at 10. Each non-empty response
     * replaces it with the response's total, which then serves as the load-more limit.
     */
    private int pageNo = 1, pageTotal = 10;

    @Override
    public MyAccountContract.Presenter createPresenter() {
        return new MyAccountPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_account;
    }

    @Override
    public void initViews() {
        // The header and footer are set before the first load, so the finish calls in the response
        // handler have views to act on.
        mAdapter = new MyAccountAdapter(null);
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
                // pageTotal holds the total field of the last non-empty response. For example,
                // with a total of 3, a pull-up on page 3 ends with no more data instead of asking
                // for page 4.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        // The first load starts here, once both listeners are in place.
        initList();

    }

    /**
     * Reloads the page pageNo currently names. On page 1 the rows are replaced; on a later page
     * the response is appended.
     */
    public void setRefresh() {
        initList();
    }

    private void initList() {
        UserBillList();
    }

    /**
     * A failed first page ends the refresh as failed. A failed later page steps pageNo back, so
     * the next pull-up asks for the same page again.
     */
    private void finishFailedLoad() {
        if (pageNo == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            pageNo--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void user_get_trade_list(MyAccountEntity result) {

    }

    @Override
    public void user_get_withdraw_list(BaseListEntity result) {

    }

    private void UserBillList() {
        EasyHttp.get(this)
                .api(new UserBillListApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                        .setPageNum(pageNo)
                        .setPageSize(10)
                        .setBussType("DPJS")
                )
                .request(new HttpCallback<HttpData<NewUserWithDrawalListEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserWithDrawalListEntity> data) {
                        if (data.getCode() == 200) {
                            // Null and empty record lists are handled the same way. An empty later
                            // page only stops the load-more animation, and pageNo stays advanced.
                            if (data.getData().getRecords() != null && data.getData().getRecords().size() > 0) {
                                pageTotal = data.getData().getTotal();
                                if (pageNo == 1) {
                                    mAdapter.setList(data.getData().getRecords());
                                    refreshLayout.finishRefresh();
                                } else {
                                    mAdapter.addData(data.getData().getRecords());
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                if (pageNo == 1) {
                                    refreshLayout.finishRefresh();
                                    // Clearing the rows before setting mNoDataView makes the empty
                                    // view appear on a first page with no records.
                                    mAdapter.setList(null);
                                    mAdapter.setEmptyView(mNoDataView);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                            finishFailedLoad();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        finishFailedLoad();
                    }
                });
    }


    @Override
    public MyAccountContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void getError(int errorType) {
        // Called with 1 for transport errors and 2 for a bad code or unparsable JSON. Either way
        // the rows are cleared, and only type 1 shows mErrorView.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);

        }
    }
}
