/*
 * Shows the user's points and their history in a pull-to-refresh list. GetScore fills the
 * toolbar's confirm text with the total, while GetScoreLog loads one page of history for pageNo. A
 * pull resets pageNo to 1 and runs both requests, and load more advances pageNo and runs only the
 * history. pageNo is shared state: it is raised before a load-more request and lowered again when
 * that request fails or returns a non-200 code.
 */
package com.syvolin.tech.main.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.IntegarlListEntity;
import com.syvolin.tech.main.tab1.adapter.IntergalListAdapter;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;

/**
 * 我的积分: the points total in the title bar and the points history, ten rows a page.
 */
public class IntegralActivity extends BaseActivity implements OnHttpListener {

    private SmartRefreshLayout refreshLayout;
    private TextView mTvScore;
    private IntergalListAdapter mAdapter;
    /**
     * The last page asked for, counting from 1; page 1 replaces the rows and higher pages append.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        Toolbar mToolbar = findViewById(R.id.mToolbar);
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.mTvTitle)).setText("我的积分");
    }

    @Override
    public void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        // The toolbar's confirm text view is reused to show the score and made visible only once a
        // score arrives.
        mTvScore = findViewById(R.id.mTvConfirm);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mAdapter = new IntergalListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Both requests run independently, so the score and the first page may arrive in either
        // order.
        GetScore();
        GetScoreLog();
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Reset before the request so GetScoreLog treats the reply as page 1 and replaces
                // the list rather than appending.
                pageNo = 1;
                GetScore();
                GetScoreLog();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Raised before the request because GetScoreLog reads pageNo; a failure lowers it
                // again.
                pageNo++;
                GetScoreLog();
            }
        });
    }

    /**
     * On 200 the data string gets the 分 suffix, so 120 shows as 120分; other codes leave the score
     * text as it was and toast the message.
     */
    private void GetScore() {
        EasyHttp.get(this)
                .api(new UserScoreApi())
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 200) {
                            mTvScore.setVisibility(View.VISIBLE);
                            mTvScore.setText(result.getData() + "分");
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    private void GetScoreLog() {
        EasyHttp.get(this)
                .api(new UserInteralInfoApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                        .setPageNum(pageNo)
                        .setPageSize(10))
                .request(new HttpCallback<HttpData<IntegarlListEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<IntegarlListEntity> result) {
                        // Both indicators are finished first, whichever of refresh or load more
                        // started the request and whatever the code.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (result.getCode() != 200) {
                            // Undoes the load-more step so the same page is asked for next time: a
                            // failure on page 3 sets pageNo back to 2, and the next load more
                            // requests 3 again. Page 1 is never lowered.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            ToastUtil.showShortToast(result.getMessage());
                            return;
                        }
                        // Page 1 replaces the rows even when the records are null, while later
                        // pages append only non-null records.
                        if (pageNo == 1) {
                            mAdapter.setList(result.getData().getRecords());
                        } else if (result.getData().getRecords() != null) {
                            mAdapter.addData(result.getData().getRecords());
                        }
                        if (mAdapter.getData().isEmpty()) {
                            mAdapter.setEmptyView(mNoDataView);
                        }
                        // Ends paging once the rows reach the server total: with a total of 25 and
                        // pages of 10, the third page brings the count to 25 and no more loads are
                        // offered.
                        if (mAdapter.getData().size() >= result.getData().getTotal()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Same rollback as for a non-200 code; super then passes the failure on to
                        // the activity's onFail, which stops both indicators.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
