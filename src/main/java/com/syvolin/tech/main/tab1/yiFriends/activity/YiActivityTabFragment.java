/*
 * Shows one status-filtered, paged list of activities with pull-to-refresh, load-more, opening an
 * activity's details and joining an activity. Refresh and load-more change pageNo and call
 * initList; the presenter replies through activity_get_list, which replaces or appends rows, or
 * through getError, which undoes a failed page step. A tap on a row's apply button stores its
 * position in selectPosition and, once confirmed, sends a join request. A successful join calls
 * activity_do_join, which marks that stored row as joined. status is set by the parent before the
 * first load, and all requests are tied to the fragment's lifecycle.
 */
package com.syvolin.tech.main.tab1.yiFriends.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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
import com.syvolin.tech.base.BaseFragment;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.entity.YiActivityTabEntity;
import com.syvolin.tech.main.tab1.adapter.YiActivityTabAdapter;
import com.syvolin.tech.main.tab1.dialog.ApplySuccessDialog;
import com.syvolin.tech.main.tab1.yiFriends.activity.details.YiActivityDetailsActivity;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class YiActivityTabFragment extends BaseFragment<YiActivityTabContract.View, YiActivityTabContract.Presenter>
        implements YiActivityTabContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private YiActivityTabAdapter mAdapter;
    /**
     * pageNo is the 1-based page last requested, pageTotal is the page count from the last
     * non-empty response, and selectPosition is the row last tapped, which the join result uses.
     */
    private int pageNo = 1, pageTotal = 1, selectPosition = 0;

    /**
     * Taps on a row body that come less than 1000 ms after the last accepted tap are ignored;
     * lastClickTime moves only when a tap is accepted.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击的间隔
    private long lastClickTime = 0;

    private String status = "";

    public void setStatus(String status){
        this.status = status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list2;
    }

    @Override
    public YiActivityTabContract.Presenter createPresenter() {
        return new YiActivityTabPresenter(mContext);
    }

    @Override
    public YiActivityTabContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts empty; rows arrive only through activity_get_list.
        mAdapter = new YiActivityTabAdapter(null);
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
                // Going back to page 1 makes the response replace the rows instead of adding to
                // them.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageTotal 3, a load-more at pageNo 3 sends no request, while at pageNo 2 it
                // moves to page 3 and loads it.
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
                List<YiActivityTabEntity> mList = adapter.getData();
                // The position is stored before any dialog opens, so a later join success marks
                // this row.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mLayout:  //活动详情
                        long currentClickTime = System.currentTimeMillis();
                        long elapsedTime = currentClickTime - lastClickTime;
                        if (elapsedTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = currentClickTime;

                        // The details screen is opened with a request code; the list reloads in
                        // onActivityResult when that screen returns the matching result code.
                        startActivityForResult(new Intent(mContext, YiActivityDetailsActivity.class)
                                .putExtra("id", mList.get(position).getId()), 1026);
                        break;
                    case R.id.mTvApply:  //报名
                        // Rows whose is_join is "1" only show a toast, and no dialog opens.
                        if (TextUtils.equals(mList.get(position).getIs_join(), "1")) {
                            ToastUtil.showShortToast("您已报名该活动");
                            return;
                        }
                        InfoDialog dialog = new InfoDialog(mContext, "", "确认报名该活动吗？");
                        dialog.setCancelButtonText("取消");
                        dialog.setConfirmButtonText("确认");
                        dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The join request is sent only after the user confirms in the
                                // dialog.
                                mPresenter.activity_do_join(mList.get(position).getId());
                            }
                        });
                        dialog.show();
                        break;
                }
            }
        });
        // The first page loads only after the listeners are set, using the status the parent gave.
        initList();
    }

    private void initList() {
        mPresenter.activity_get_list(status, pageNo + "");
    }

    @Override
    public void activity_get_list(BaseListEntity object) {
        // The response's data list is cast to activity entities without a check.
        List<YiActivityTabEntity> mList = (List<YiActivityTabEntity>) object.getData().getDatalist();
        if (mList != null && mList.size() > 0) {
            // pageTotal changes only on a non-empty page, so an empty reply keeps the last known
            // total.
            pageTotal = object.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(mList);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(mList);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty or null later page keeps the rows already shown.
            refreshLayout.finishLoadMore();
        } else {
            // An empty or null first page clears all rows and shows the no-data view.
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void activity_do_join() {
        // The row at selectPosition is marked joined locally and no reload is done, so this relies
        // on the rows not having shifted since the tap.
        mAdapter.getItem(selectPosition).setIs_join("1");
        mAdapter.notifyDataSetChanged();

        ApplySuccessDialog successDialog = new ApplySuccessDialog(mContext);
        // The success dialog cannot be dismissed by back or outside touch; only its own click
        // listener closes it.
        successDialog.setCancelable(false);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.setClickListener(new ApplySuccessDialog.ClickListener() {
            @Override
            public void onClick(String id) {
                successDialog.dismiss();
            }
        });
        successDialog.show();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter this fragment's lifecycle transformer, which is passed into each
        // request.
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // If loading page 3 fails, pageNo goes back to 2, so the next load-more asks for page 3
        // again; rows already shown stay.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // A failed first page clears all rows; type 1 shows the error view and any other type
        // shows the no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // This checks resultCode, not requestCode, and reloads from page 1.
        if (resultCode == 1026) {
            pageNo = 1;
            initList();
        }
    }
}
