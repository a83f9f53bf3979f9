/*
 * Shows the signed-in user's bank cards in a pull-to-refresh list and lets the user unbind one
 * after a confirmation dialog. The list is loaded through EasyHttp with GetBankListApi on every
 * onResume and on each pull-down, and a delete is sent with UnBindBankCardApi. A footer row opens
 * AddBankActivity, and returning from it runs onResume again, which reloads the list.
 * selectPosition is the state the row click handler shares with both delete paths: the EasyHttp
 * callback and the presenter's bank_delete_data callback each remove the row at that index.
 */
package com.syvolin.tech.main.tab3.bank;

import android.content.DialogInterface;
import android.view.LayoutInflater;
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
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.entity.NewBankListEntity;
import com.syvolin.tech.main.tab3.adapter.BankAdapter;
import com.syvolin.tech.main.tab3.bank.addBnak.AddBankActivity;
import com.syvolin.tech.main.tab3.mineapi.GetBankListApi;
import com.syvolin.tech.main.tab3.mineapi.UnBindBankCardApi;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 银行卡管理
 * */
public class BankActivity extends BaseActivity<BankContract.View, BankContract.Presenter> implements BankContract.View,OnHttpListener {

    /**
     * Set by BankActivity_ViewBinding from the layout returned by getLayoutId.
     */
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private BankAdapter mAdapter;
    /**
     * Nothing in this class raises pageTotal above 1, so with pageNo at 1 a load-more request
     * would only finish with no more data.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    /**
     * Index of the row last clicked; the delete success handlers remove this row instead of
     * reloading the list.
     */
    private int selectPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Places the toolbar below the status bar and turns off dark status-bar text before the
        // back icon and title are set.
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
        mTvTitle.setText("银行卡管理");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Inflated with no parent because the adapter hosts it as a footer, which keeps the
        // add-card link below the last card.
        View footView = LayoutInflater.from(mContext).inflate(R.layout.footview_bank,null);
        footView.findViewById(R.id.mTvAddBank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddBankActivity.class);
            }
        });

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false); //解决局部刷新item闪烁的问题
        // Starts empty; setList fills it once GetBankList replies.
        mAdapter = new BankAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // The footer is held apart from the data, so setList and removeAt keep it at the end of
        // the list.
        mAdapter.addFooterView(footView);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down always goes back to the first page before reloading.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, pageNo 1 and pageTotal 1 give no further request and mark the
                // footer as having no more data.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        // With load-more turned off, the listener above runs only if it is turned back on.
        refreshLayout.setEnableLoadMore(false); //不许上拉加载更多

        //处理列表点击事件
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Captured at click time; the confirm handler reads the card id from it later,
                // after the dialog closes.
                List<NewBankListEntity> mList = adapter.getData();
                // Set on any child click, including ones that are not the delete button.
                selectPosition = position;
                if(view.getId() == R.id.mTvDelete){
                    InfoDialog dialog = new InfoDialog(mContext,"","确认删除吗？");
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
                            // The id is turned into a string by concatenation before being sent to
                            // the unbind request.
                            DeleteBankCard(mList.get(position).getId()+"");
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, so a card added in
        // AddBankActivity shows up without a manual refresh.
        initList();
    }

    private void initList() {
        // GetBankList sends no page number, so this always fetches the user's whole card list and
        // ignores pageNo.
        GetBankList();
    }

    //删除银行卡
    private void DeleteBankCard(String id) {
        EasyHttp.post(this)
                .api(new UnBindBankCardApi(id))
                .request(new HttpCallback<HttpData<List<String>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<String>> result) {
                        // Only code 200 counts as success; the row is then removed locally at
                        // selectPosition without fetching the list again.
                        if(result.getCode() == 200){
                            ToastUtil.showShortToast("删除成功");
                            mAdapter.removeAt(selectPosition);
                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    //获取银行卡列表
    private void GetBankList(){
        // The request carries only the stored app user id.
        EasyHttp.get(this).api(new GetBankListApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId())).request(new HttpCallback<HttpData<List<NewBankListEntity>>>(this) {
            @Override
            public void onSucceed(HttpData<List<NewBankListEntity>> data) {
                if(data.getCode() == 200){
                    Gson gson = new Gson();
                    // A null data field clears the list; finishRefresh runs in every branch so the
                    // pull-down spinner always stops.
                    if(data.getData() != null){
                        mAdapter.setList(data.getData());
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishRefresh();
                        mAdapter.setList(null);
                    }
                } else {
                    // On a non-200 code the rows already shown are kept.
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Stops the spinner even when the request fails.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public BankContract.View createView() {
        return this;
    }

    @Override
    public BankContract.Presenter createPresenter() {
        // The presenter gets the activity context, which BankModel passes on to subscribe.
        return new BankPresenter(mContext);
    }

    @Override
    public void bank_get_list(BaseListEntity entity) {

    }

    @Override
    public void bank_delete_data() {
        // Same effect as the EasyHttp delete success: a toast, then removal of the selected row.
        ToastUtil.showShortToast("删除成功");
        mAdapter.removeAt(selectPosition);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Supplies the base activity's lifecycle binding, which the presenter hands to the model.
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // Both error types empty the list and stop the refresh spinner.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
    }

    /**
     * Present to satisfy OnHttpListener; the request callbacks above do their own handling.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }
}
