/*
 * Loads the post through the presenter in initData, and again after every change, and pages the
 * comments with pageNo and pageTotal. The presenter answers through the contract callbacks below,
 * which fill the header, the bottom bar and the list. Several fields are shared between the
 * listeners and the callbacks. selectPosition links a comment-like answer to the row that was
 * tapped. comments_id and receive_user_id hold the reply target until a comment is sent. user_id,
 * set when the post arrives, decides whether the menu or the follow button is shown.
 */
package com.syvolin.tech.main.tab1.yiFriends.communityDetails;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.entity.CommentsEntity;
import com.syvolin.tech.entity.CommunityDetailsEntity;
import com.syvolin.tech.entity.NumEntity;
import com.syvolin.tech.main.tab1.adapter.CommunityDetailsAdapter;
import com.syvolin.tech.main.tab1.adapter.CommunityDetailsPicAdapter;
import com.syvolin.tech.main.tab1.yiFriends.addCommunity.AddCommunityActivity;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.reply.CommunityReplyActivity;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.LookPictureUtils;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.CircleImageView;
import com.syvolin.tech.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.Arrays;
import java.util.List;

/**
 * The post "id" in a list header with its comments below. The bottom bar likes, collects and
 * comments on the post; a comment row is liked, replied to, or opened with its replies. The
 * author edits or deletes the post from the toolbar menu. Leaving returns result 1026.
 */
public class CommunityDetailsActivity extends BaseActivity<CommunityDetailsContract.View, CommunityDetailsContract.Presenter>
        implements CommunityDetailsContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar) Toolbar mToolbar;
    @BindView(R.id.mTvTitle) TextView mTvTitle;
    @BindView(R.id.mIvRight) ImageButton mIvRight;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.mLayBottom) LinearLayout mLayBottom;
    @BindView(R.id.mEtContents) EditText mEtContents;
    @BindView(R.id.mIvZan) ImageView mIvZan;
    @BindView(R.id.mTvZan) TextView mTvZan;
    @BindView(R.id.mIvCollect) ImageView mIvCollect;
    @BindView(R.id.mTvCollect) TextView mTvCollect;
    @BindView(R.id.mTvComment_num) TextView mTvComment_num;
    @BindView(R.id.mViewTranslucent) View mViewTranslucent;

    /**
     * The header views come from a layout inflated in initViews and added to the adapter, so they
     * are looked up there instead of being bound.
     */
    private CircleImageView mIvHead;
    private TextView mTvNickname;
    private TextView mTvUpdate_time;
    private TextView mTvAttention;
    private TextView mTvCommunityTitle;
    private TextView mTvContents;
    private RecyclerView rvPic;
    private CommunityDetailsAdapter mAdapter;
    /**
     * pageNo is the comment page last requested, and pageTotal is the page count the server last
     * reported. Load-more stops once pageNo reaches pageTotal.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    /**
     * The index of the comment row tapped last, read back when that row's like answer arrives.
     */
    private int selectPosition = 0;
    private String id = "";
    /**
     * The post author's id, filled in by community_get_data. It is the target of the follow button
     * and is used to check ownership.
     */
    private String user_id = "";
    /**
     * The comment a new comment replies to ("0" = the post itself) and that comment's author.
     */
    private String comments_id = "0";
    private String receive_user_id = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_community_details;
    }

    @Override
    public CommunityDetailsContract.Presenter createPresenter() {
        return new CommunityDetailsPresenter(mContext);
    }

    @Override
    public CommunityDetailsContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable lets the window adjust so the bottom comment input stays visible above
        // the keyboard.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // Navigation goes through leave, as the back key does, so result 1026 is set on this exit
        // as well.
        mToolbar.setNavigationOnClickListener(v -> leave());
    }

    @Override
    public void initViews() {
        mTvTitle.setText("帖子详情");
        // The menu button stays hidden until the post arrives and shows that the current user is
        // its author.
        mIvRight.setVisibility(View.GONE);
        View head = LayoutInflater.from(mContext).inflate(R.layout.head_tab1_community_details, null);
        mIvHead = head.findViewById(R.id.mIvHead);
        mTvNickname = head.findViewById(R.id.mTvNickname);
        mTvUpdate_time = head.findViewById(R.id.mTvUpdate_time);
        mTvAttention = head.findViewById(R.id.mTvAttention);
        mTvCommunityTitle = head.findViewById(R.id.mTvCommunityTitle);
        mTvContents = head.findViewById(R.id.mTvContents);
        rvPic = head.findViewById(R.id.rvPic);
        rvPic.setNestedScrollingEnabled(false);
        mTvAttention.setOnClickListener(this);
        // The adapter starts empty; the header added afterwards stays above the comments.
        mAdapter = new CommunityDetailsAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(head);
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        // The post and the first comment page are requested separately, and each answer is handled
        // by its own callback.
        mPresenter.community_get_data(id);
        initList();
    }

    private void initList() {
        // Requests comment page pageNo with "0", the same value comments_id uses to mean the post
        // itself.
        mPresenter.comments_get_list(id, "0", pageNo + "");
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(layout -> {
            // A refresh reloads the post as well, so the header's counts and like state update
            // along with the comments.
            pageNo = 1;
            mPresenter.community_get_data(id);
            initList();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // For example, with pageTotal 3, a load-more while on page 3 only shows the no-more
            // footer and sends nothing.
            if (pageNo >= pageTotal) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                pageNo++;
                initList();
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommentsEntity comment = mAdapter.getItem(position);
            // This is stored before any request so that like_do_like can find the row when the
            // answer comes back.
            selectPosition = position;
            switch (view.getId()) {
                case R.id.mLayZan:
                    // Type "2" likes a comment by its id; type "1", sent from onClick, likes the
                    // post.
                    mPresenter.like_do_like("2", comment.getId());
                    break;
                case R.id.mTvMore:
                    // The reply screen is opened for result, so its 1026 makes onActivityResult
                    // reload this screen.
                    startActivityForResult(new Intent(mContext, CommunityReplyActivity.class)
                            .putExtra("title", comment.getReceive_num() + "条回复")
                            .putExtra("id", id)
                            .putExtra("reply_id", comment.getId()), 1026);
                    break;
                case R.id.mTvReply:
                    // The reply target stays set until a comment is sent; comments_create_data
                    // then resets it to the post.
                    comments_id = comment.getId();
                    receive_user_id = comment.getUser_id();
                    mEtContents.setHint("回复" + comment.getNickname());
                    mEtContents.requestFocus();
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mEtContents, 0);
                    break;
            }
        });
        mEtContents.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's send action submits; returning false lets any other action be
            // handled normally.
            if (actionId != EditorInfo.IME_ACTION_SEND) {
                return false;
            }
            String contents = mEtContents.getText().toString().trim();
            if (TextUtils.isEmpty(contents)) {
                ToastUtil.showShortToast("内容不能为空");
            } else {
                mPresenter.comments_create_data(id, comments_id, receive_user_id, contents);
            }
            // Returning true consumes the send action in both branches, including when only the
            // empty-content toast was shown.
            return true;
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvZan:
            case R.id.mTvZan:
                mPresenter.like_do_like("1", id);
                break;
            case R.id.mIvCollect:
            case R.id.mTvCollect:
                mPresenter.like_do_collect(id);
                break;
            case R.id.mTvAttention:
                mPresenter.user_follow(user_id);
                break;
            case R.id.mIvRight:
                showMenu();
                break;
        }
    }

    /**
     * The author's menu: edit opens the post form, delete asks first.
     */
    private void showMenu() {
        PopupMenu menu = new PopupMenu(mContext, mIvRight);
        menu.getMenu().add("编辑");
        menu.getMenu().add("删除");
        menu.setOnMenuItemClickListener(item -> {
            // The two items are told apart by their titles, so this string must match the one
            // added above.
            if ("编辑".contentEquals(item.getTitle())) {
                // Opened for result: the edit form returns 1026 and onActivityResult reloads the
                // post.
                startActivityForResult(new Intent(mContext, AddCommunityActivity.class).putExtra("id", id), 1026);
            } else {
                InfoDialog infoDialog = new InfoDialog(mContext, "", "确认删除该帖子吗？");
                infoDialog.setCancelButtonClickListener((dialog, which) -> dialog.dismiss());
                infoDialog.setConfirmButtonClickListener((dialog, which) -> {
                    dialog.dismiss();
                    // The delete request is sent only after confirmation; success arrives in
                    // community_delete_data.
                    mPresenter.community_delete_data(id);
                });
                infoDialog.show();
            }
            return true;
        });
        menu.show();
    }

    @Override
    public void community_get_data(CommunityDetailsEntity entity) {
        // A null post leaves the header as it was, including the hidden menu button.
        if (entity == null) {
            return;
        }
        user_id = entity.getUser_id();
        GlideApp.with(mContext).load(entity.getPicture()).error(R.mipmap.icon_head).into(mIvHead);
        mTvNickname.setText(entity.getNickname());
        mTvUpdate_time.setText(entity.getUpdate_time());
        mTvCommunityTitle.setText(entity.getTitle());
        mTvContents.setText(entity.getContents());
        // Compares the logged-in id with the author's id: the author gets the menu, and everyone
        // else gets the follow button.
        boolean own = PreferencesManager.getInstance().getUserId().equals(user_id);
        mIvRight.setVisibility(own ? View.VISIBLE : View.GONE);
        mTvAttention.setVisibility(own ? View.GONE : View.VISIBLE);
        showFollow(entity.getIs_follow());
        showZan(entity.getIs_like(), entity.getLike_num());
        showCollect(entity.getIs_collect(), entity.getCollect_num());
        mTvComment_num.setText(entity.getComments_num());
        if (TextUtils.isEmpty(entity.getPic_url())) {
            rvPic.setVisibility(View.GONE);
        } else {
            // Picture URLs are joined with ";".
            List<String> picList = Arrays.asList(entity.getPic_url().split(";"));
            rvPic.setVisibility(View.VISIBLE);
            // For example, "a.jpg;b.jpg" gives two pictures in a three-column grid, while a single
            // picture uses a one-column list.
            rvPic.setLayoutManager(picList.size() == 1 ? new LinearLayoutManager(mContext) : new GridLayoutManager(mContext, 3));
            CommunityDetailsPicAdapter picAdapter = new CommunityDetailsPicAdapter(null);
            picAdapter.setPicNum(picList.size());
            rvPic.setAdapter(picAdapter);
            picAdapter.setList(picList);
            // The preview receives the whole list and the tapped index, so the user can page
            // through every picture.
            picAdapter.setOnItemChildClickListener((adapter, view, position) -> LookPictureUtils.priviewPhoto(mContext, picList, position));
        }
    }

    private void showFollow(String is_follow) {
        // Only "1" counts as followed; null or any other value shows the unfollowed style.
        if (TextUtils.equals(is_follow, "1")) {
            mTvAttention.setText("已关注");
            mTvAttention.setTextColor(Color.parseColor("#aaaaaa"));
            mTvAttention.setBackgroundResource(R.drawable.button_white_line_bg);
        } else {
            mTvAttention.setText("关注");
            mTvAttention.setTextColor(Color.parseColor("#ff7a15"));
            mTvAttention.setBackgroundResource(R.drawable.button_text_line_bg);
        }
    }

    private void showZan(String is_like, String like_num) {
        // Only "1" counts as liked. The icon and text colour follow that state, and the count is
        // shown as the server sent it.
        boolean liked = TextUtils.equals("1", is_like);
        mTvZan.setText(like_num);
        mIvZan.setImageResource(liked ? R.mipmap.icon_zan_small : R.mipmap.icon_un_zan_small);
        mTvZan.setTextColor(getResources().getColor(liked ? R.color.text_bg : R.color.c_666));
    }

    private void showCollect(String is_collect, String collect_num) {
        // As with likes, only "1" shows the filled star.
        boolean collected = TextUtils.equals("1", is_collect);
        mIvCollect.setImageResource(collected ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        mTvCollect.setText(collect_num);
    }

    @Override
    public void like_do_like(NumEntity numEntity, String types) {
        if (numEntity == null) {
            return;
        }
        if ("1".equals(types)) {
            // Post likes update the bar with the server's state and count instead of changing them
            // locally.
            showZan(numEntity.getIs_like(), numEntity.getNums());
        } else {
            // selectPosition is the comment row tapped last.
            CommentsEntity comment = mAdapter.getItem(selectPosition);
            // Assumes the list has not changed since the tap, so selectPosition still points at
            // the same comment.
            comment.setIs_like(numEntity.getIs_like());
            comment.setLike_num(numEntity.getNums());
            // Refreshes the whole adapter after the row's fields change.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void user_follow(NumEntity numEntity) {
        if (numEntity != null) {
            showFollow(numEntity.getIs_follow());
        }
    }

    @Override
    public void comments_get_list(BaseListEntity baseListEntity) {
        // A missing data block is handled like an empty page.
        List<CommentsEntity> list = baseListEntity.getData() == null ? null : baseListEntity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // pageTotal is updated only from non-empty pages, so an empty page keeps the last
            // known total.
            pageTotal = baseListEntity.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
                // Clearing no-more-data after page 1 reopens a load-more that an earlier last page
                // had closed.
                refreshLayout.setNoMoreData(false);
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else {
            // An empty first page clears the old comments, while an empty later page keeps what is
            // shown. In both cases load-more is closed.
            if (pageNo == 1) {
                mAdapter.setList(null);
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void comments_create_data() {
        // Resetting the target means the next comment goes to the post again unless another reply
        // is chosen.
        comments_id = "0";
        receive_user_id = "";
        mEtContents.setText("");
        mEtContents.setHint("写评论...");
        hideSoftKeyBoard();
        // Reloading from page 1 brings in the new comment and the higher count in the header.
        pageNo = 1;
        mPresenter.community_get_data(id);
        initList();
    }

    @Override
    public void like_do_collect(NumEntity numEntity) {
        if (numEntity != null) {
            showCollect(numEntity.getIs_collect(), numEntity.getNums());
        }
    }

    @Override
    public void community_delete_data() {
        ToastUtil.showShortToast("删除成功");
        leave();
    }

    @Override
    public void getError(int type) {
        // Any error type ends both loading indicators, so the list does not stay in a loading
        // state.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit form and the reply screen both return 1026: the post and its comments reload.
        if (resultCode == 1026) {
            pageNo = 1;
            mPresenter.community_get_data(id);
            initList();
        }
    }

    /**
     * Every way out returns 1026, so the list that opened the post reloads it.
     */
    private void leave() {
        setResult(1026);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that leave() runs instead of the default finish, which would
        // set no result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns the base activity's lifecycle binding for the contract's streams.
        return bindToLifecycle();
    }
}
