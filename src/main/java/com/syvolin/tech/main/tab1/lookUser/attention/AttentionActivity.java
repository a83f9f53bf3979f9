/*
 * Shows a paged list of the users that a given user follows, with pull-to-refresh, load-more and a
 * follow button on each row. initData reads the is_my and to_user_id extras, sets the title and
 * asks FansPresenter for page 1 with type "2". The presenter answers through user_get_follow_list
 * with parsed rows, or through getError with a failure type. pageNo and pageTotal are shared by
 * the refresh listeners, the list callback and getError, and the last two step pageNo back when a
 * later page fails or comes back empty. A follow tap stores the row index in selectPosition and
 * sends a user_follow request whose reply updates that row.
 */
package com.syvolin.tech.main.tab1.lookUser.attention;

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
import com.syvolin.tech.main.tab1.lookUser.fans.FansContract;
import com.syvolin.tech.main.tab1.lookUser.fans.FansPresenter;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AttentionActivity extends BaseActivity<FansContract.View, FansContract.Presenter> implements FansContract.View {
    
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created empty in initViews; initListeners attaches its click listener, so it relies on
     * initViews having run first.
     */
    private FansAdapter mAdapter;
    /**
     * One-based page last requested; refresh resets it to 1 and load-more increments it before
     * sending the request.
     */
    private int pageNo = 1;
    /**
     * Page count taken from getTp() on the last non-empty reply; it stays 1 until then, so
     * load-more before any data stops at once.
     */
    private int pageTotal = 1;
    /**
     * Row index of the last child click; the follow reply updates whichever row this index holds
     * when that reply arrives.
     */
    private int selectPosition = 0;
    /**
     * Read from the intent in initData and sent unchanged with every list request; the value "1"
     * selects the own-list title.
     */
    private String is_my = "";
    private String to_user_id = "";
    
    @Override
    public FansContract.Presenter createPresenter() {
        // The presenter keeps the activity context, which FansModel needs when it subscribes to
        // the request.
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
        // Default title only; initData sets the title again from is_my.
        mTvTitle.setText("TA的关注");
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
                // Refresh always starts again from page 1, so the reply replaces the rows instead
                // of appending them.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops once the last requested page has reached the server's count: pageNo 3 with
                // pageTotal 3 sends nothing, while pageNo 2 with pageTotal 3 asks for page 3.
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
                // Stored before the request so the asynchronous follow reply knows which row to
                // change.
                selectPosition = position;
                switch (view.getId()) {
                    // Only the follow button starts a request; clicks on other child views do
                    // nothing.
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
        // Both extras are read as strings; is_my is compared with "1" right away, so the caller
        // has to supply it.
        is_my = getIntent().getStringExtra("is_my");
        to_user_id = getIntent().getStringExtra("to_user_id");
        if (is_my.equals("1")) {
            mTvTitle.setText("我的关注");
        } else {
            mTvTitle.setText("TA的关注");
        }
        // Loads the first page, since pageNo still holds its initial 1.
        initList();
        
    }
    
    private void followUser(String ta_id) {
        // The same two values are sent again as call arguments below; Api.getUrl is given the
        // method name and these pairs to build the request URL.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("to_user_id", ta_id));
        params.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        
        // The request runs on the io scheduler and its reply is delivered on the main thread,
        // where the adapter can be changed.
        Api.getApiService().user_follow(Api.getUrl(Api.WsMethod.user_follow, params), ta_id, PreferencesManager.getInstance().getAppUserId()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // Compares the JSON text of code, so only a numeric 0 matches; a string
                        // "0" would print with quotes and fall through to the failure toast.
                        if (new JsonParser().parse(response).getAsJsonObject().get("code").toString().equals("0")) {
                            // Parses the reply a second time to read data as a NumEntity, of which
                            // only is_follow is used.
                            NumEntity mData = new Gson().fromJson(new JsonParser().parse(response).getAsJsonObject().get("data").toString(), NumEntity.class);
                            
                            if (mData != null) {
                                // Writes the new follow state into the row at selectPosition, then
                                // redraws every row.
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
        // Type "2" requests the follow list; the page number is sent as text.
        mPresenter.user_get_follow_list(is_my, to_user_id, "2", pageNo + "");
    }
    
    @Override
    public void user_get_follow_list(BaseListEntity entity) {
        // Expects the reply to contain a data object; only the row list inside it may be null or
        // empty.
        List<FansEntity> datalist = entity.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // The page count is only refreshed when rows came back.
            pageTotal = entity.getData().getPage().getTp();
            // Page 1 replaces every row, for a first load or a refresh; later pages are appended.
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page keeps the loaded rows and ends load-more with no more data.
            pageNo--;
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty or null first page clears all rows and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
        
    }
    
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter the base class's lifecycle transformer, which FansModel applies to
        // the list request.
        return bindToLifecycle();
    }
    
    /**
     * Type 1 shows the error view. Type 2, a non-zero code or malformed JSON, shows the no-data
     * view. Both clear the list, except during load-more, which keeps the loaded rows.
     */
    @Override
    public void getError(int type) {
        // A failed later page undoes the increment made in onLoadMore, so the next load-more
        // retries the same page; for example pageNo 3 fails and goes back to 2.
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
