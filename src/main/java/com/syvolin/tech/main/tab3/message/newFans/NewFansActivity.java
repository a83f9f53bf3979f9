/*
 * Shows a paged list of fans with pull-to-refresh and load-more, and lets a row's attention button
 * follow that user. Pages are fetched through FansPresenter from the lookUser fans screen. Results
 * come back through user_get_follow_list or getError, which together keep pageNo and pageTotal in
 * step with what the adapter shows. Following bypasses the presenter and calls the API service
 * directly, then updates the clicked row in place.
 */
package com.syvolin.tech.main.tab3.message.newFans;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.base.ProgressObserver;
import com.syvolin.tech.entity.FansEntity;
import com.syvolin.tech.entity.NumEntity;
import com.syvolin.tech.main.tab1.lookUser.fans.FansContract;
import com.syvolin.tech.main.tab1.lookUser.fans.FansPresenter;
import com.syvolin.tech.main.tab3.adapter.NewFansAdapter;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 新的粉丝
 */

public class NewFansActivity extends BaseActivity<FansContract.View, FansContract.Presenter>
        implements FansContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新组件
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;//列表组件

    private NewFansAdapter mAdapter;
    /**
     * Page last requested, starting at 1; a refresh resets it and load-more raises it before
     * fetching.
     */
    private int pageNo = 1;
    /**
     * Page count from the last non-empty reply; while it is 1, load-more never fetches.
     */
    private int pageTotal = 1;

    /**
     * Row of the last attention click, read when the follow reply arrives; a second click before
     * then moves it to the newer row.
     */
    private int selectPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public FansContract.View createView() {
        return this;
    }

    @Override
    public FansContract.Presenter createPresenter() {
        return new FansPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //初始化沉浸式
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("新的粉丝");
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Starts with no data; rows arrive through setList or addData once the first page is
        // loaded.
        mAdapter = new NewFansAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Fetches only while pages remain: with pageTotal 3, pages 2 and 3 are loaded and
                // the next attempt ends load-more with no more data.
                if (pageNo >= pageTotal) {
                    refreshlayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }

            }
        });
        // Only the attention button inside a row is handled; other child clicks are ignored.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<FansEntity> datas = adapter.getData();
                // Kept before dispatch so the follow reply can find the row to update.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mTvAttention:
                        followUser(datas.get(position).getId());
                        break;
                }
            }
        });

    }

    @Override
    public void initData() {
        initList();
    }

    //关注用户
    private void followUser(String toUserId) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("to_user_id", toUserId));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));

        // Work runs on the IO scheduler and the reply is observed on the main thread, so the
        // adapter can be changed directly in onNext.
        Api.getApiService().user_follow(Api.getUrl(Api.WsMethod.user_follow, list), toUserId,
                PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // The code element is compared by its JSON text, so this matches a numeric
                        // 0 and not the quoted string "0".
                        if (new JsonParser().parse(response).getAsJsonObject().get("code").toString().equals("0")) {
                            NumEntity numEntity = new Gson().fromJson(new JsonParser().parse(response).getAsJsonObject().get("data").toString(), NumEntity.class);
                            if (numEntity != null) {
                                // Only the follow flag from the reply's data is copied onto the
                                // clicked row before the whole list is redrawn.
                                mAdapter.getItem(selectPosition).setIs_follow(numEntity.getIs_follow());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showShortToast("关注失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    //初始化
    private void initList() {
        // Requests the page in pageNo, so callers set pageNo first; the reply lands in
        // user_get_follow_list or getError.
        mPresenter.user_get_follow_list("1", "0", "1", "" + pageNo);
    }

    //获取用户的粉丝列表成功
    @Override
    public void user_get_follow_list(BaseListEntity listBaseEntity) {
        List<FansEntity> fansEntityList = listBaseEntity.getData().getDatalist();
        // pageTotal is updated only from a non-empty page, taken from getTp() of its page data.
        if (fansEntityList != null && fansEntityList.size() > 0) {
            pageTotal = listBaseEntity.getData().getPage().getTp();
            // Page 1 replaces the list and ends a refresh; later pages append and end a load-more.
            if (pageNo == 1) {
                mAdapter.setList(fansEntityList);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(fansEntityList);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page leaves the shown rows in place and stops further load-more.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page clears the list and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }


    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Supplies the transformer the presenter passes to the model with each request.
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        // A failed later page keeps the list. Otherwise the list is cleared. Type 1 shows the
        // error view, and every other type shows the no-data view.
        if (pageNo > 1) {
            // Rolling pageNo back means the next load-more asks for the failed page again: a
            // failure on page 3 leaves pageNo at 2.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

}
