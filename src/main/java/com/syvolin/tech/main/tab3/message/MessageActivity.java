/*
 * Message list screen: a RecyclerView inside a pull-to-refresh layout shows message entries.
 * Loading goes through MessagePresenter, which calls back either message_get_list with parsed data
 * or getError with a type code. pageNo decides whether the results replace the adapter's rows or
 * are appended to them. Tapping an entry's layout opens the collect, comment or new-fans screen,
 * chosen by the entry's id.
 */
package com.syvolin.tech.main.tab3.message;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.entity.MessageEntity;
import com.syvolin.tech.main.tab3.adapter.MessageAdapter;
import com.syvolin.tech.main.tab3.message.collect.MessageCollectActivity;
import com.syvolin.tech.main.tab3.message.comment.MessageCommentActivity;
import com.syvolin.tech.main.tab3.message.newFans.NewFansActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class MessageActivity extends BaseActivity<MessageContract.View, MessageContract.Presenter> implements MessageContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MessageAdapter mAdapter;
    /**
     * Page number sent to the presenter, starting at 1. Refresh resets it to 1, and the load-more
     * handler leaves it unchanged.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    private int selectPosition = 0;

    @Override
    public MessageContract.Presenter createPresenter() {
        return new MessagePresenter(mContext);
    }

    @Override
    public MessageContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("消息");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data; rows arrive through message_get_list.
        mAdapter = new MessageAdapter(null);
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
                pageNo=1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more fetches nothing: it ends the footer state and marks the list as having
                // no more data.
                refreshLayout.finishRefreshWithNoMoreData();
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<MessageEntity> list = adapter.getData();
                switch (view.getId()){
                    case R.id.mLayout:
                        // Ids "1", "2" and "3" pick the target screen, and any other id does
                        // nothing. getId() must be non-null, or equals throws.
                        if (list.get(position).getId().equals("1")){
                            startActivity(MessageCollectActivity.class);
                        }else if (list.get(position).getId().equals("2")){
                            startActivity(MessageCommentActivity.class);
                        }else if (list.get(position).getId().equals("3")){
                            startActivity(NewFansActivity.class);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        initList();
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // The page is sent as text, so pageNo 1 becomes "1".
        mPresenter.message_get_list(pageNo+"");
    }

    /**
     * 消息列表
     *
     * @param entity 消息列表
     */
    @Override
    public void message_get_list(BaseListEntity entity) {
        // entity.getData() must be non-null. A null or empty datalist takes the no-data branch.
        List<MessageEntity> list = entity.getData().getDatalist();
        if (list != null && list.size() > 0){
            // Page 1 replaces the rows and ends the refresh; a later page is appended and ends the
            // load-more footer.
            if (pageNo == 1){
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            }else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        }else {
            // With an empty result the rows are cleared whatever the page, and the base class's
            // no-data view is shown.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns the base activity's lifecycle transformer, which the presenter hands to the
        // model for the request.
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        // Any error clears the rows first, so already loaded entries disappear. MessagePresenter
        // sends 1 when the request fails, and 2 for a non-zero code or a JSON syntax error.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errorType == 1){
            //  请求失败
            mAdapter.setEmptyView(mErrorView);
        }else {
            //  数据解析错误
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
