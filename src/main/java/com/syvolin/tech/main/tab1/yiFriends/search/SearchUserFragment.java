/*
 * Lists users that match a search keyword in a paged, pull-to-refresh list, and lets a row open
 * the user's page or follow the user. setKeywords or a pull-down loads page 1 through
 * SearchPresenter, and a pull-up loads the next page until pageTotal is reached. user_get_list
 * replaces the rows for page 1 and appends them for later pages. Follow requests skip the
 * presenter: followUser calls the API directly and updates the tapped row's follow flag from the
 * reply.
 */
package com.syvolin.tech.main.tab1.yiFriends.search;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.syvolin.tech.base.BaseFragment;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.base.ProgressObserver;
import com.syvolin.tech.entity.NumEntity;
import com.syvolin.tech.entity.SearchUserEntity;
import com.syvolin.tech.main.tab1.adapter.SearchUserAdapter;
import com.syvolin.tech.main.tab1.lookUser.LookUserActivity;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchUserFragment extends BaseFragment<SearchContract.View, SearchContract.Presenter> implements SearchContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SearchUserAdapter mAdapter;

    /**
     * Page last requested, counted from 1. user_get_list uses it to choose between replacing and
     * appending rows.
     */
    private int pageNo = 1;
    /**
     * Taken from the last reply with rows. Until then it is 1, so a pull-up sends no request.
     */
    private int pageTotal = 1;
    /**
     * Position of the last tapped row, which followUser reads to pick the row to update.
     */
    private int selectPosition = 0;
    private String keywords = "";

    @Override
    public SearchContract.View createView() {
        return this;
    }

    @Override
    public SearchContract.Presenter createPresenter() {
        return new SearchPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list2;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts empty, and user_get_list fills it.
        mAdapter = new SearchUserAdapter(null);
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
                // Resetting to page 1 makes the reply replace the rows.
                pageNo = 1;
                initList();
            }
        });
        //拉上 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageTotal 2, the first pull-up asks for page 2 and the next one sends no
                // request.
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
                // Rows in display order, read as SearchUserEntity.DatalistBean.
                List data = adapter.getData();
                // The follow request remembers the row that was clicked, so a second click before
                // the reply does not change which row is updated.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mLayout://用户主页
                        // The row's id is sent as the user_id extra.
                        startActivity(new Intent(mContext, LookUserActivity.class).putExtra("user_id", ((SearchUserEntity.DatalistBean) data.get(position)).getId()));
                        break;
                    case R.id.mTvAttention://关注
                        followUser(((SearchUserEntity.DatalistBean) data.get(position)).getId());
                        break;
                }
            }
        });

    }

    /**
     * Sends a follow for the given user id. On a reply with code 0, it copies the returned follow
     * flag into the row that was tapped.
     */
    private void followUser(String id) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("to_user_id", id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // Must run after selectPosition is set in the click handler, which happens before the
        // switch calls followUser.
        final SearchUserEntity.DatalistBean item = mAdapter.getItem(selectPosition);
        // Runs the request on the io scheduler and delivers the reply on the main thread, where
        // the adapter may be touched.
        Api.getApiService().user_follow(Api.getUrl(Api.WsMethod.user_follow, params), id, PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String result) {
                        // toString on the code element keeps the quotes of a JSON string, so only
                        // a numeric 0 code counts as success.
                        if (new JsonParser().parse(result).getAsJsonObject().get("code").toString().equals("0")) {
                            // The reply is parsed a second time to read its data object as a
                            // NumEntity.
                            NumEntity numEntity = new Gson().fromJson(new JsonParser().parse(result).getAsJsonObject().get("data").toString(), NumEntity.class);
                            if (numEntity != null) {
                                // Updates the row that was in selectPosition when the follow was
                                // clicked.
                                item.setIs_follow(numEntity.getIs_follow());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-zero code leaves the row unchanged and shows a short toast.
                            ToastUtil.showShortToast("关注失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                }, false, true, "正在加载..."));
    }

    /**
     * Stores the term and loads page 1, replacing any rows from an earlier search.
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
        // The page number is sent as text.
        mPresenter.user_get_list(keywords, pageNo+"");
    }

    @Override
    public void getError(int i) {

    }

    @Override
    public void user_get_list(SearchUserEntity entity) {
        // A null reply changes nothing, including the refresh and load-more footers.
        if (entity != null) {
            List<SearchUserEntity.DatalistBean> datalist = entity.getDatalist();
            if (datalist != null && datalist.size() > 0) {
                // Only replies with rows update pageTotal, taken from the page block's tp.
                pageTotal = entity.getPage().getTp();
                if (pageNo == 1) {
                    mAdapter.setList(datalist);
                    refreshLayout.finishRefresh();//关下拉
                } else {
                    mAdapter.addData(datalist);
                    refreshLayout.finishLoadMore();//关加载
                }
            } else if (pageNo > 1) {
                // An empty later page keeps the loaded rows and ends loading more.
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {//无数据
                // An empty first page clears the whole list and shows the no-data view.
                refreshLayout.finishRefresh();//关下拉
                mAdapter.setList(null);
                mAdapter.setEmptyView(mNoDataView);
            }
        }
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // The presenter applies this base fragment transformer to its request.
        return this.bindToLifecycle();
    }
}
