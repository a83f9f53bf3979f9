/*
 * Shows a paged, pull-to-refresh list of message rows fetched as list type "2", and lets the user
 * reply to a row from a bottom input bar. Paging uses pageNo and pageTotal: initList sends each
 * request to the presenter, and message_get_detail_list or getError finishes it. Tapping a row's
 * reply control stores that row's community id, comment id and target user id. It then shows the
 * input bar over a translucent overlay with the keyboard open. Submitting sends those stored ids
 * with the typed text to the presenter, and comments_create_data closes the bar on success.
 */
package com.syvolin.tech.main.tab3.message.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.syvolin.tech.entity.MessageCollectEntity;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.CommunityDetailsActivity;
import com.syvolin.tech.main.tab3.adapter.MessageCommentAdapter;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class MessageCommentActivity extends BaseActivity<MessageCommentContract.View, MessageCommentContract.Presenter> implements MessageCommentContract.View {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private MessageCommentAdapter mAdapter;
    private int pageNo = 1;
    private int pageTotal = 1;
    /**
     * Translucent overlay shown behind the reply bar; tapping it closes the bar.
     */
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    @BindView(R.id.mLayBottom)
    LinearLayout mLayBottom;
    @BindView(R.id.mEtContents)
    EditText mEtContents;
    @BindView(R.id.mTvSubmit)
    TextView mTvSubmit;

    /**
     * Reply target taken from the row whose reply control was tapped last; empty until then.
     */
    private String community_id = "";
    private String comments_id = "";
    private String receive_user_id = "";

    @Override
    public MessageCommentContract.Presenter createPresenter() {
        return new MessageCommentPresenter(mContext);
    }

    @Override
    public MessageCommentContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_message_comment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable(true) makes the layout adjust for the soft keyboard, which the reply bar
        // opens.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("收到的评论和回复");
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts empty and the rows come from message_get_detail_list; change animations are
        // turned off just above so rows updated in place don't flash.
        mAdapter = new MessageCommentAdapter(null);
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
                // The last page is reached when pageNo reaches pageTotal, for example page 4 of 4;
                // otherwise the next page is fetched.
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
                // Rows are read as MessageCollectEntity, the same row type the collect screen
                // uses.
                List<MessageCollectEntity> mData = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayCommunity:
                        startActivityForResult(new Intent(mContext, CommunityDetailsActivity.class).putExtra("id", ((MessageCollectEntity) mData.get(position)).getCommunity_id()), 1026);
                        break;
                    case R.id.mTvReply:
                        // The three ids are kept in fields because the submit listener sends them
                        // later, after the user has typed a reply.
                        community_id = ((MessageCollectEntity) mData.get(position)).getCommunity_id();
                        comments_id = ((MessageCollectEntity) mData.get(position)).getComments_id();
                        receive_user_id = ((MessageCollectEntity) mData.get(position)).getTo_user_id();
                        // The hint names the user being replied to.
                        mEtContents.setHint("回复 " + ((MessageCollectEntity) mData.get(position)).getNickname());

                        mLayBottom.setVisibility(View.VISIBLE);
                        mViewTranslucent.setVisibility(View.VISIBLE);
                        // The field is made focusable before requestFocus, which has no effect on
                        // a view that cannot take focus; the keyboard is then opened for it.
                        mEtContents.setFocusable(true);
                        mEtContents.setFocusableInTouchMode(true);
                        mEtContents.requestFocus();
                        InputMethodManager imm = (InputMethodManager) mEtContents.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mEtContents, 0);
                        break;
                }
            }
        });
        mViewTranslucent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay dismisses the reply bar without sending anything; the typed
                // text and the stored ids remain.
                closeEdit();
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty after trimming is rejected with a toast, and no request is
                // sent.
                String contents = mEtContents.getText().toString().trim();
                if (TextUtils.isEmpty(contents)) {
                    ToastUtil.showShortToast("请输入回复内容");
                } else {
                    // Sends the ids stored by the last reply tap; the bar stays open until the
                    // presenter reports success.
                    mPresenter.comments_create_data(community_id, comments_id, receive_user_id, contents);
                }

            }
        });
    }

    /**
     * Hides the keyboard, then the overlay and the reply bar; neither the text nor the stored ids
     * are reset.
     */
    private void closeEdit() {
        hideSoftKeyBoard();
        mViewTranslucent.setVisibility(View.GONE);
        mLayBottom.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        initList();
    }

    private void initList() {
        // List type "2" selects this screen's list, where the collect screen sends "1".
        mPresenter.message_get_detail_list("2", pageNo + "");
    }

    @Override
    public void message_get_detail_list(BaseListEntity result) {
        List<MessageCollectEntity> list = result.getData().getDatalist();
        // Page 1 replaces the rows, later pages append, and an empty first page clears the list
        // and shows the no-data view.
        if (list != null && list.size() > 0) {
            pageTotal = result.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page only closes the load-more indicator and keeps the rows already
            // shown.
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void comments_create_data() {
        // Called by the presenter after a reply is created; shows a toast and closes the input
        // bar.
        ToastUtil.showShortToast("回复成功");
        closeEdit();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lifecycle transformer from the base activity, passed with each request so the
        // subscription follows this activity's lifecycle.
        return bindToLifecycle();
    }

    /**
     * errNo 1 shows the error view and anything else shows the no-data view. Current rows are
     * cleared either way, except when a load-more fails, which keeps them.
     */
    @Override
    public void getError(int errNo) {
        // Detects a failed load-more by the layout's loading state rather than by page number. It
        // then rolls pageNo back so the next load-more retries the page: a failure on page 2
        // returns pageNo to 1.
        if (refreshLayout.isLoading()) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errNo == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }
}
