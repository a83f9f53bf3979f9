/*
 * Shows the current user's withdrawal records as a paged list with pull-to-refresh and load-more.
 * Listener setup, pull-to-refresh and becoming visible each set pageNo to 1 and request that page,
 * which replaces the rows. Load-more increments pageNo and appends the page it gets back. Every
 * request reads the shared pageNo, and its callback uses pageNo and the server's total to choose
 * between replacing rows, appending rows, showing the no-data view or showing the error view.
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
import com.syvolin.tech.main.tab3.adapter.WithDrawListAdapter;
import com.syvolin.tech.main.tab3.mineapi.UserWithDrawalListApi;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

public class WithDrawListFragment extends BaseFragment<MyAccountContract.View, MyAccountContract.Presenter>
        implements MyAccountContract.View, OnHttpListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    //适配器
    private WithDrawListAdapter mAdapter;
    //分页参数
    private int pageNo = 1;
    /**
     * After a non-empty response it holds the server's total, which load-more compares pageNo
     * against.
     */
    private int pageTotal = 10;

    @Override
    public MyAccountContract.View createView() {
        return this;
    }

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
        // The adapter starts with no list; rows arrive later through setList or addData in the
        // request callback.
        mAdapter = new WithDrawListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        //设置刷新样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting pageNo before the request makes the callback take its page-1 branch,
                // which replaces the rows instead of appending to them.
                pageNo = 1;
            initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
               // For example, with pageTotal 3 and pageNo 3 the footer is closed with no more data
               // and nothing is requested, while with pageNo 2 it becomes 3 and page 3 is
               // requested.
               if (pageNo >= pageTotal) {
                   refreshLayout.finishRefreshWithNoMoreData();
                } else {
                   // pageNo is raised before the request because the request reads it; onFail
                   // lowers it again if that page fails.
                   pageNo++;
                   initList();
                }
            }
        });
        //初始化列表
        initList();
    }

    /**
     * Requests whatever page pageNo currently holds, without resetting it to 1.
     */
    public void setRefresh() {
        initList();
    }

    private void initList() {
        //接口方式请求
        UserWithDrawalList();
    }

    /**
     * Requests page 1 again each time the fragment becomes visible, replacing the rows.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing is requested when the fragment becomes hidden.
        if (isVisibleToUser) {
            pageNo = 1;
            UserWithDrawalList();
        }
    }

    /**
     * 提现记录
     */
    private void UserWithDrawalList(){
        // The page number is read when the API object is built, so pageNo must already be set; the
        // page size is always 10.
        EasyHttp.get(this)
                .api(new UserWithDrawalListApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                        .setPageNum(pageNo)
                        .setPageSize(10))
                .request(new HttpCallback<HttpData<NewUserWithDrawalListEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<NewUserWithDrawalListEntity> data) {
                        // Only code 200 counts as success; any other code shows the server message
                        // and closes both the refresh and load-more indicators, because the caller
                        // may have started either one.
                        if (data.getCode() == 200){
                            // A non-empty page updates pageTotal; page 1 replaces the rows and
                            // ends the refresh, and any later page appends its rows and ends the
                            // load-more.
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
                                // An empty first page clears the rows and shows the no-data view,
                                // while an empty later page only closes the footer and keeps the
                                // rows already shown.
                                if (pageNo == 1) {
                                    refreshLayout.finishRefresh();
                                    mAdapter.setList(null);
                                    mAdapter.setEmptyView(mNoDataView);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        }else{
                            ToastUtil.showShortToast(data.getMessage());
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed later page rolls pageNo back, so the next load-more asks for
                        // the same page again; for example, if page 3 fails, pageNo returns to 2
                        // and the next load-more requests 3. A failed first page shows the error
                        // view instead.
                        if (pageNo > 1) {
                            pageNo--;
                            refreshLayout.finishLoadMore(false);
                        } else {
                            getError(1);
                        }
                    }
                });

    }


    /**
     * Always clears the rows and ends the refresh; type 1 shows the error view, and any other type
     * shows the no-data view.
     */
    @Override
    public void getError(int errorType) {
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errorType == 1) {
            //请求错误
            mAdapter.setEmptyView(mErrorView);
        } else {
            //请求成功,数据为空
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void user_get_trade_list(MyAccountEntity entity) {

    }

    /**
     * 提现列表
     * @param entity
     */
    @Override
    public void user_get_withdraw_list(BaseListEntity entity) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
