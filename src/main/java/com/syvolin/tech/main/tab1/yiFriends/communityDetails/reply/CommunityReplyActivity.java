/*
 * Shows one comment as a list header with its paged replies below. The user can like the comment
 * or any reply, and can post new replies. User actions call the presenter, and results come back
 * through the contract's View callbacks, which update the header views, the adapter and the
 * refresh layout. Refresh, load-more, submit and the error path all share the paging state
 * (pageNo, pageTotal). isZanAnswer and selectPosition tell the like callback which row to update,
 * and reply_id_a and to_user_id hold the reply target until a post succeeds. initListeners uses
 * the adapter built in initViews, so initViews must run first.
 */
package com.syvolin.tech.main.tab1.yiFriends.communityDetails.reply;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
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
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.entity.CommunityReplyEntity;
import com.syvolin.tech.entity.NumEntity;
import com.syvolin.tech.main.tab1.adapter.CommunityReplyAdapter;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.CircleImageView;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class CommunityReplyActivity extends BaseActivity<CommunityReplyContract.View, CommunityReplyContract.Presenter> implements CommunityReplyContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommunityReplyAdapter mAdapter;
    @BindView(R.id.mEtContents)
    TextView mEtContents;
    @BindView(R.id.mTvSubmit)
    TextView mTvSubmit;


    private CircleImageView mIvHead;
    private TextView mTvNickname;
    private TextView mTvZan;
    private TextView mTvContents;
    private TextView mTvTime;
    private ImageView mIvZan;
    /**
     * Page currently requested. It is raised before a load-more request and lowered again when
     * that page comes back empty or the request fails, so it names the last page that actually
     * loaded.
     */
    private int pageNo = 1;
    /**
     * Total page count taken from the last non-empty response. It starts at 1, so load-more makes
     * no request until the first page reports more pages.
     */
    private int pageTotal = 1;
    /**
     * Position the item-child listener reported for the last tapped row. The like callback reads
     * this row when isZanAnswer is false.
     */
    private int selectPosition = 0;
    /**
     * Community id and parent comment id from the launching intent, sent with every list request
     * and with each post.
     */
    private String id = "";
    private String reply_id = "";
    /**
     * Receiver and target comment of a reply to one row. While both are empty, a post goes to the
     * parent comment reply_id with no receiver.
     */
    private String to_user_id = "";
    private String reply_id_a = "";


    @Override
    public CommunityReplyContract.Presenter createPresenter() {
        return new CommunityReplyPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // Back navigation and the hardware back key in onKeyDown both set result code 1026 with
        // the launching intent before finishing.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                setResult(1026, intent);
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        // The header layout is inflated without a parent and kept through the fields below, so
        // comments_get_list can refill it on every response.
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_tab2_community_reply, null);

        mIvHead = view.findViewById(R.id.mIvHead);
        mTvNickname = view.findViewById(R.id.mTvNickname);
        mTvZan = view.findViewById(R.id.mTvZan);
        mTvContents = view.findViewById(R.id.mTvContents);
        mTvTime = view.findViewById(R.id.mTvTime);
        mIvZan = view.findViewById(R.id.mIvZan);
        // Liking the header comment uses reply_id. isZanAnswer is set first so the like callback
        // updates the header and not a row.
        view.findViewById(R.id.mLayZan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isZanAnswer = true;
                mPresenter.like_do_like("2", reply_id);
            }
        });
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data until comments_get_list fills it. The header is added
        // after the adapter is attached, so it sits above the reply rows.
        mAdapter = new CommunityReplyAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(view);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so comments_get_list then replaces the list
                // instead of appending to it.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 3 and pageNo 3, no request is made. With pageNo 2, it
                // becomes 3 and page 3 is requested.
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
                List<CommunityReplyEntity.DatalistBean> data = adapter.getData();
                // Stored before the switch so the like callback can find this row when the result
                // arrives.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mLayZan:
                        isZanAnswer = false;
                        mPresenter.like_do_like("2", data.get(position).getId());
                        break;
                    case R.id.mTvReply:
                        // Tapping reply on a row makes that row the target: its id replaces
                        // reply_id as comments_id on submit and its user becomes the receiver,
                        // until a successful post clears them.
                        reply_id_a = data.get(position).getId();
                        to_user_id = data.get(position).getUser_id();
                        mEtContents.setHint("回复" + data.get(position).getNickname());
                        // Focus is enabled and requested before showSoftInput so the keyboard
                        // opens on the input field.
                        mEtContents.setFocusable(true);
                        //获取焦点触屏时出现键盘
                        mEtContents.setFocusableInTouchMode(true);
                        //强制获取焦点
                        mEtContents.requestFocus();
                        InputMethodManager imm = (InputMethodManager) mEtContents.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mEtContents, 0);
                        break;
                }
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so whitespace-only input is rejected like empty input.
                String contents = mEtContents.getText().toString().trim();
                if (TextUtils.isEmpty(contents)) {
                    ToastUtil.showShortToast("内容不能为空");
                    return;
                }
                // Example: opened with reply_id "7", after tapping reply on a row with id "12"
                // this sends "12" and that row's user id. With no row chosen, it sends "7" and an
                // empty receiver.
                mPresenter.comments_create_data(id, TextUtils.isEmpty(reply_id_a) ? reply_id : reply_id_a, to_user_id, contents);
            }
        });

    }


    @Override
    public void initData() {
        // Both ids come from intent extras and must be set before initList, which sends them with
        // the first page request.
        mTvTitle.setText(getIntent().getStringExtra("title"));
        id = getIntent().getStringExtra("id");
        reply_id = getIntent().getStringExtra("reply_id");
        initList();
    }

    /**
     * Requests the current pageNo. The response arrives in comments_get_list, and failures arrive
     * in getError.
     */
    private void initList() {
        mPresenter.comments_get_list(id, reply_id, pageNo + "");
    }


    /**
     * True when the last like was for the header comment and false for a row. It is set just
     * before each like request.
     */
    private boolean isZanAnswer = false;


    @Override
    public void like_do_like(NumEntity data, String types) {
        if (data != null) {
            if (isZanAnswer) {
                // getIs_like "1" shows the liked icon and the text_bg color. Any other value shows
                // the unliked icon and c_666.
                mTvZan.setText(data.getNums());
                mIvZan.setImageResource(TextUtils.equals("1", data.getIs_like()) ? R.mipmap.icon_zan_small : R.mipmap.icon_un_zan_small);
                mTvZan.setTextColor(TextUtils.equals("1", data.getIs_like()) ? getResources().getColor(R.color.text_bg) : getResources().getColor(R.color.c_666));
            } else {
                // The row's bean is updated in place and the adapter rebinds, so the row's other
                // fields stay as they were.
                CommunityReplyEntity.DatalistBean datalistBean = mAdapter.getItem(selectPosition);
                datalistBean.setIs_like(data.getIs_like());
                datalistBean.setLike_num(data.getNums());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void comments_get_list(CommunityReplyEntity data) {
        if (data != null) {
            // The header is refilled from getComments on every page, including load-more pages.
            GlideApp.with(mContext).load(data.getComments().getPicture()).error(R.mipmap.icon_head).into(mIvHead);
            mTvNickname.setText(data.getComments().getNickname() + "");
            mTvContents.setText(data.getComments().getContents());
            mTvTime.setText(data.getComments().getUpdate_time());
            mTvZan.setText(data.getComments().getLike_num());
            mIvZan.setImageResource(TextUtils.equals("1", data.getComments().getIs_like()) ? R.mipmap.icon_zan_small : R.mipmap.icon_un_zan_small);
            mTvZan.setTextColor(TextUtils.equals("1", data.getComments().getIs_like()) ? getResources().getColor(R.color.text_bg) : getResources().getColor(R.color.c_666));

            // On the first page an empty or missing datalist clears the whole list and finishes
            // the refresh indicator. On later pages it only finishes the load-more indicator.
            if (data.getDatalist() != null && data.getDatalist().size() > 0) {
                // pageTotal changes only on non-empty pages.
                pageTotal = data.getPage().getTp();
                if (pageNo == 1) {
                    mAdapter.setList(data.getDatalist());
                    refreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(data.getDatalist());
                    refreshLayout.finishLoadMore();
                }
            } else if (pageNo == 1) {
                mAdapter.setList(null);
                refreshLayout.finishRefresh();
            } else {
                // Undoes the increment made in onLoadMore, so the next load-more requests the same
                // page again.
                pageNo--;
                refreshLayout.finishLoadMore();
            }

        }
    }

    @Override
    public void comments_create_data() {
        // Clearing these sends the next reply back to the parent comment. The reload starts
        // again from the first page.
        to_user_id = "";
        reply_id_a = "";
        mEtContents.setText("");
        mEtContents.setHint("请输入您回复内容...");
        hideSoftKeyBoard();
        pageNo = 1;
        initList();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorType) {
        // A failed load-more keeps the list. Other list errors empty it. errorType is not read here.
        if (refreshLayout.getState() == RefreshState.Loading) {
            // Undoes the load-more increment, as for an empty page. finishLoadMore(false) ends the
            // footer as failed.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            setResult(1026, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public CommunityReplyContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_community_reply;
    }


}
