/*
 * Shows a paged list of a user's fans, with pull-to-refresh, load-more and a follow button on each
 * row. It uses the same layout, FansAdapter and FansPresenter as the follow list, but requests
 * type "1". initData reads the is_my and to_user_id extras, sets the title and loads page 1.
 * pageNo and pageTotal are shared by the refresh listeners, the list callback and getError. A
 * follow tap stores the row index in selectPosition and sends a user_follow request whose reply
 * updates that row.
 */
package com.syvolin.tech.main.tab1.lookUser.fans;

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
import com.syvolin.tech.main.tab1.adapter.FansAdapter;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FansActivity extends BaseActivity<FansContract.View, FansContract.Presenter> implements FansContract.View {
    
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built empty in initViews; initListeners dereferences it, so initViews has to run first.
     */
    private FansAdapter mAdapter;
    /**
     * One-based page last requested; refresh sets it to 1 and load-more raises it before the
     * request.
     */
    private int pageNo = 1;
    /**
     * Server page count from getTp(); until a non-empty reply arrives it stays 1, so load-more
     * stops immediately.
     */
    private int pageTotal = 1;
    /**
     * Row index of the last child click; the follow reply updates whatever row this index holds
     * when that reply arrives.
     */
    private int selectPosition = 0;
    /**
     * Read from the intent in initData and sent with every list request; the value "1" selects the
     * own-fans title.
     */
    private String is_my = "";
    private String to_user_id = "";
    
    @Override
    public FansContract.Presenter createPresenter() {
        return new FansPresenter(mContext);
    }
    
    @Override
    public FansContract.View createView() {
        return this;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }
    
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and keeps the status-bar text light.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    
    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new FansAdapter(null);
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
                // A refresh always reloads page 1, so the reply replaces the rows rather than
                // appending.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageNo 2 and pageTotal 2 no request is sent; with pageNo 1 and pageTotal 2
                // page 2 is requested.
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
                List<FansEntity> mData = adapter.getData();
                // Saved before the request so the follow reply can find the row it belongs to.
                selectPosition = position;
                switch (view.getId()) {
                    // Only the follow button sends a request; other child clicks are ignored.
                    case R.id.mTvAttention:
                        //关注
                        followUser(mData.get(position).getId());
                        break;
                }
            }
        });
    }
    
    @Override
    public void initData() {
        // is_my is compared with "1" straight after, so the starting intent has to carry it.
        is_my = getIntent().getStringExtra("is_my");
        to_user_id = getIntent().getStringExtra("to_user_id");
        if (is_my.equals("1")) {
            mTvTitle.setText("我的粉丝");
        } else {
            mTvTitle.setText("TA的粉丝");
        }
        // pageNo is still 1 here, so this fetches the first page.
        initList();
        
    }
    
    private void followUser(String ta_id) {
        // Api.getUrl receives these pairs along with the method name, and the same two values are
        // also passed directly to user_follow.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("to_user_id", ta_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        
        // Subscribes on the io scheduler and observes on the main thread so the reply can change
        // the adapter.
        Api.getApiService().user_follow(Api.getUrl(Api.WsMethod.user_follow, params), ta_id, PreferencesManager.getInstance().getAppUserId()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // Matches the JSON text of code, so only a numeric 0 counts as success; a
                        // quoted "0" would not match.
                        if (new JsonParser().parse(response).getAsJsonObject().get("code").toString().equals("0")) {
                            // The reply is parsed again to read data as a NumEntity; only its
                            // is_follow value is used.
                            NumEntity mData = new Gson().fromJson(new JsonParser().parse(response).getAsJsonObject().get("data").toString(), NumEntity.class);
                            
                            if (mData != null) {
                                // Updates the follow state of the row at selectPosition and
                                // redraws all rows.
                                mAdapter.getItem(selectPosition).setIs_follow(mData.getIs_follow());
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
    
    
    /**
     * 分页请求接口
     */
    private void initList() {
        // Type "1" requests the fans list; pageNo is sent as a string.
        mPresenter.user_get_follow_list(is_my, to_user_id, "1", pageNo + "");
    }
    
    @Override
    public void user_get_follow_list(BaseListEntity entity) {
        // Requires a data object in the reply; the row list inside it may be null or empty.
        List<FansEntity> datalist = entity.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // pageTotal changes only when rows were returned.
            pageTotal = entity.getData().getPage().getTp();
            // Page 1 replaces the rows; any later page is appended below them.
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else {
            // An empty or null result on page 1 clears every row and shows the no-data view; on a
            // later page the rows stay and load-more ends with no more data.
            if (pageNo == 1) {
                refreshLayout.finishRefresh();
                mAdapter.setList(null);
                mAdapter.setEmptyView(mNoDataView);
            } else {
                // Unlike getError, pageNo is not stepped back here, so it keeps the number of the
                // empty page.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        
    }
    
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns the base class's lifecycle transformer, which FansModel applies to the list
        // request.
        return bindToLifecycle();
    }
    
    /**
     * On a later page the rows stay and the page number steps back. On page 1, type 1 shows the
     * error view, and type 2, a non-zero code or bad JSON, shows the no-data view.
     */
    @Override
    public void getError(int type) {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // a failure on page 4 returns pageNo to 3.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
    
}
