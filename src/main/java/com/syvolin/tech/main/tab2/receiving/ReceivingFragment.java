/*
 * Shows a paged, pull-to-refresh list of orders requested with status "1" and type "2". Three
 * header pickers filter and sort it: time order, area and price order. The fields time, address
 * and money are shared by the pickers, initList and GetOrderList. Each picker writes its own
 * field, resets the other two, then calls autoRefresh, whose listener sets pageNo back to 1 and
 * reloads. Tapping an order re-queries identity status through CheckStatus, then opens the order
 * details or a verification dialog based on attestation_status. That value is filled by
 * getUserInfo, which also chains into InitGridList to load the area options.
 */
package com.syvolin.tech.main.tab2.receiving;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseFragment;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.base.ProgressObserver;
import com.syvolin.tech.entity.AreaEntity;
import com.syvolin.tech.entity.CategoryEntity;
import com.syvolin.tech.entity.NewGridListBeanEntity;
import com.syvolin.tech.entity.NewUserBeanEntity;
import com.syvolin.tech.entity.OrderListBeanEntity;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.entity.UserStatusEntity;
import com.syvolin.tech.main.tab1.authentication.AuthenticationActivity;
import com.syvolin.tech.main.tab1.createIncome.details.CreateIncomeDetailsActivity;
import com.syvolin.tech.main.tab1.dialog.CheckDialog;
import com.syvolin.tech.main.tab1.dialog.CheckFailDialog;
import com.syvolin.tech.main.tab1.dialog.GoAreaDialog;
import com.syvolin.tech.main.tab1.dialog.GoAuthenticationDialog;
import com.syvolin.tech.main.tab1.mainapi.GetOrderListApi;
import com.syvolin.tech.main.tab2.adapter.ReceivingAdapter;
import com.syvolin.tech.main.tab2.adapter.SelectTimeAdapter;
import com.syvolin.tech.main.tab3.area.AreaActivity;
import com.syvolin.tech.main.tab3.mineapi.GetGridListApi;
import com.syvolin.tech.main.user.GetUserInfoApi;
import com.syvolin.tech.main.user.UserInfoStatusApi;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ScreenUtils;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 *  待接单
 */
public class ReceivingFragment extends BaseFragment<ReceivingContract.View, ReceivingContract.Presenter> implements ReceivingContract.View, OnHttpListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mTvTime)
    TextView mTvTime;
    @BindView(R.id.mTvAddress)
    TextView mTvAddress;
    @BindView(R.id.mTvMoney)
    TextView mTvMoney;
    /**
     * The order here ties each header to the index that onViewClicked passes to changeDrawable: 0
     * is time, 1 is address, 2 is money.
     */
    private TextView[] mTextViews;
    private Drawable downDrawable;// 顶部三角向下
    private Drawable upDrawable;// 顶部三角向上

    private ReceivingAdapter mAdapter;
    /**
     * One-based page index sent as pageNum; it is reset to 1 by pull-down, onStart, visibility and
     * every picker choice.
     */
    private int pageNo = 1;
    /**
     * Set from the server's getTotal on each non-empty page and compared against pageNo before a
     * load-more; it starts at 1, so load-more is refused until a page with records has arrived.
     */
    private int pageTotal = 1;
    /**
     * Time of the last accepted row tap, used with FAST_CLICK_DELAY_TIME to drop taps that come
     * less than 1000 ms after it.
     */
    private long lastClickTime = 0L;
    private final static int FAST_CLICK_DELAY_TIME = 1000;

    /**
     * A new window is built on each open and kept in these fields so the backdrop and item
     * listeners inside the show methods can dismiss it.
     */
    private PopupWindow timePopupWindow, addressPopupWindow, moneyPopupWindow;

    /**
     * The option lists outlive the pop-ups, so select flags set in one opening still show the next
     * time, and the pickers clear each other's flags through these lists.
     */
    private List<CategoryEntity> mTimeList = new ArrayList<>();
    private List<CategoryEntity> mAddressList = new ArrayList<>();
    private List<CategoryEntity> moneyList = new ArrayList<>();

    // 时间排序 1 由近到远 0 由远到近
    private String time = "";
    // 地址 代码
    private String address;
    // 金额排序 1 从高到低 0 从低到高
    private String money = "";

    @Override
    public ReceivingContract.Presenter createPresenter() {
        return new ReceivingPresenter(mContext);
    }

    @Override
    public ReceivingContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initViews() {
        // Built here rather than at declaration because the ButterKnife-bound views are only
        // available once the layout is bound.
        mTextViews = new TextView[]{mTvTime, mTvAddress, mTvMoney};

        // downDrawable goes on every header at rest; upDrawable marks only the header whose picker
        // is open.
        downDrawable = getResources().getDrawable(R.mipmap.icon_down);
        upDrawable = getResources().getDrawable(R.mipmap.icon_down_select);

        // The ids are sent as the time order: "" means no ordering, "1" near to far, "0" far to
        // near, as the field comment above states.
        mTimeList.add(new CategoryEntity("默认排序", ""));
        mTimeList.add(new CategoryEntity("由近到远", "1"));
        mTimeList.add(new CategoryEntity("由远到近", "0"));

        // The ids are sent as the price order: "" means no ordering, "0" low to high, "1" high to
        // low.
        moneyList.add(new CategoryEntity("默认排序", ""));
        moneyList.add(new CategoryEntity("由低到高", "0"));
        moneyList.add(new CategoryEntity("由高到低", "1"));

        // Started early so attestation_status is usually set before the first row tap; its success
        // also loads the area options.
        getUserInfo();

        // Starts with no rows; GetOrderList later fills it with setList for page 1 and addData for
        // later pages.
        mAdapter = new ReceivingAdapter(null);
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
                // Going back to page 1 makes GetOrderList replace the rows instead of appending to
                // them.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: pageTotal 3 and pageNo 3 ends the load-more with no more data; pageNo 2
                // becomes 3 and that page is fetched.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        // Only taps on the row's R.id.mLayout child are handled; other child ids fall through the
        // switch.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<OrderListBeanEntity.RecordsDTO> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Example: with the last accepted tap at 10000 ms, a tap at 10600 ms (600
                        // < 1000) is ignored, while one at 11200 ms is accepted and becomes the
                        // new lastClickTime.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // The order id is turned into a String by concatenation and carried to
                        // CheckStatus, which may pass it on to the details screen.
                        CheckStatus(data.get(position).getId() + "");
                        mAdapter.notifyDataSetChanged();

                        break;

                }
            }
        });
        // First load with all filters at their initial values and pageNo still 1.
        initList();
    }

    /**
     * Asks the server for identity status using the stored real name and ID code. A code-200 reply
     * stores the returned idcode and real name and starts a new getUserInfo. That request is
     * asynchronous, so the branches below read the attestation_status from an earlier reply.
     * Status "0" shows the check dialog when an ID code is stored, or the go-authentication dialog
     * when none is. "1" opens the order details, and "2" shows the failure dialog. Any other
     * value, including the initial "", does nothing.
     */
    private void CheckStatus(String id) {
        EasyHttp.get(this)
                .api(new UserInfoStatusApi()
                        .setUserName(PreferencesManager.getInstance().getRealName())
                        .setIdCard(PreferencesManager.getInstance().getIDCode())
                )
                .request(new HttpCallback<HttpData<UserStatusEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserStatusEntity> data) {
                        if (data.getCode() == 200) {
                            getUserInfo();
                            PreferencesManager.getInstance().setIDCode(data.getData().getIdcode());
                            PreferencesManager.getInstance().setRealName(data.getData().getRealName());
                        }
                        // Read after the possible update above, so an idcode returned with code
                        // 200 already decides which branch runs.
                        if (!PreferencesManager.getInstance().getIDCode().equals("")) {
                            if (attestation_status.equals("0")) {
                                showCheckDialog();
                            } else if (attestation_status.equals("1")) {
                                // The order id travels to the details screen as the "id" extra.
                                startActivity(new Intent(mContext, CreateIncomeDetailsActivity.class).putExtra("id", id + ""));
                            } else if (attestation_status.equals("2")) {
                                showFailDialog("身份信息异常");
                            }
                        } else {
                            if (attestation_status.equals("0")) {
                                showGoAuthenticationDialog();
                            } else if (attestation_status.equals("1")) {
                                startActivity(new Intent(mContext, CreateIncomeDetailsActivity.class).putExtra("id", id + ""));
                            } else if (attestation_status.equals("2")) {
                                showFailDialog("身份信息异常");
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Starts empty, which matches none of the status branches in CheckStatus, so a tap before
     * getUserInfo succeeds opens nothing.
     */
    private String attestation_status = "";

    /**
     * Loads the user by the stored app user id. On code 200 it copies getSfIdFlag into
     * attestation_status and then loads the area grid; any other code only shows the server
     * message. A failed request leaves attestation_status unchanged.
     */
    private void getUserInfo() {
        EasyHttp.get(this)
                .api(new GetUserInfoApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                )
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(ReceivingFragment.this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        if (data.getCode() == 200) {
                            attestation_status = data.getData().getSfIdFlag();
                            InitGridList();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * ButterKnife routes the three header layouts here, and each id is mapped to its index in
     * mTextViews.
     */
    @OnClick({R.id.mLayTime, R.id.mLayAddress, R.id.mLayMoney})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.mLayTime:
                changeDrawable(0, v);
                break;
            case R.id.mLayAddress:
                changeDrawable(1, v);
                break;
            case R.id.mLayMoney:
                changeDrawable(2, v);
                break;
        }
    }

    /**
     * First sets every header back to the down arrow and the c_333 color, then marks the clicked
     * one and opens its picker. index must be 0, 1 or 2 or the array access throws; the anchor
     * view v positions the pop-up.
     */
    private void changeDrawable(int index, View v) {
        for (int i = 0; i < mTextViews.length; i++) {
            mTextViews[i].setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            mTextViews[i].setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
        }
        //根据点击改变TextView图标和字体颜色
        mTextViews[index].setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
        mTextViews[index].setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
        switch (index) {
            case 0:
                showTimeDialog(v);
                break;
            case 1:
                showAddressDialog(v);
                break;
            case 2:
                showMoneyDialog(v);
                break;
        }
    }

    /**
     * Public entry for callers outside the fragment. autoRefresh fires the refresh listener, which
     * resets pageNo to 1 and reloads.
     */
    public void setRefresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * Hands the current filters to MainActivity through its static instence before fetching, so
     * that field must already be set when any load starts.
     */
    private void initList() {
        MainActivity.instence.setOrderTabNum(time, address, money);
        GetOrderList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list also loads here and in setUserVisibleHint and initListeners, so showing the
        // fragment can start several requests. pageNo is reset here, so this reloads from the
        // first page.
        pageNo = 1;
        initList();
    }

    /**
     * Each time the fragment becomes visible, the list reloads from page 1 with the current
     * filters.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            pageNo = 1;
            initList();
        }
    }

    /**
     * Requests one page of 10 orders using the current filters and pageNo. Page 1 replaces the
     * adapter's rows, and later pages append. An empty page 1 clears the list and shows
     * mNoDataView, while an empty later page only stops the load-more spinner. A non-200 code
     * stops whichever spinner matches pageNo and shows the server message. pageTotal changes only
     * when records come back.
     */
    private void GetOrderList() {
        EasyHttp.get(this)
                .api(new GetOrderListApi()
                        .setAoiId(address)
                        .setPriceOrder(money)
                        .setTimeOrder(time)
                        .setDispatchNo("")
                        .setPageNum(pageNo)
                        .setPageSize(10)
                        .setStatus("1")
                        .setType("2"))
                .request(new HttpCallback<HttpData<OrderListBeanEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<OrderListBeanEntity> data) {
                        if (data.getCode() == 200) {
                            List<OrderListBeanEntity.RecordsDTO> records = data.getData().getRecords();
                            if (records != null && records.size() > 0) {
                                // Taken straight from getTotal and compared with pageNo in the
                                // load-more listener.
                                pageTotal = data.getData().getTotal();
                                if (pageNo == 1) {
                                    mAdapter.setList(records);
                                    refreshLayout.finishRefresh();
                                } else {
                                    mAdapter.addData(records);
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // Example: pageNo 2 with no records only ends the load-more, so
                                // rows from page 1 stay on screen.
                                if (pageNo == 1) {
                                    refreshLayout.finishRefresh();
                                    mAdapter.setList(null);
                                    mAdapter.setEmptyView(mNoDataView);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            if (pageNo == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Undoes the load-more increment so the next pull-up asks for the same
                        // page again. For example, a failed page 3 leaves pageNo at 2; page 1
                        // stays at 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                });
    }

    /**
     * Presenter callback required by the contract; orders are loaded through GetOrderList instead,
     * so nothing happens here.
     */
    @Override
    public void order_get_list(BaseListEntity entity) {

    }

    /**
     * Rebuilds the area options from a presenter result: a default entry with id "0" first, then
     * one entry per AreaEntity with its name and code. An empty list calls getUserData instead. A
     * null entity leaves mAddressList as it was.
     */
    @Override
    public void user_get_area_list(BaseListEntity entity) {
        if (entity != null) {
            mAddressList.clear();
            mAddressList.add(new CategoryEntity("默认排序", "0"));
            List datalist = entity.getData().getDatalist();
            if (datalist != null && datalist.size() > 0) {
                for (int i = 0; i < datalist.size(); i++) {
                    mAddressList.add(new CategoryEntity(((AreaEntity) datalist.get(i)).getArea_name(), ((AreaEntity) datalist.get(i)).getArea_code()));
                }
            } else {
                getUserData();
            }
        }
    }

    /**
     * Loads the area options from the grid API: a default entry with id "0" first, then one entry
     * per grid item with its aoiName and aoiId. If the reply holds no items, the order list is
     * fetched again. A null getData leaves the current options untouched, and a non-200 code only
     * shows a message. Called after getUserInfo succeeds and from getAreaList.
     */
    private void InitGridList() {
        EasyHttp.get(this)
                .api(new GetGridListApi())
                .request(new HttpCallback<HttpData<NewGridListBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewGridListBeanEntity> data) {
                        if (data.getCode() == 200) {
                            if (data.getData() != null) {
                                // Cleared only once a usable reply has arrived, so a failed
                                // request keeps the previous options.
                                mAddressList.clear();
                                mAddressList.add(new CategoryEntity("默认排序", "0"));
                                List<NewGridListBeanEntity.DataDTO> datalist = data.getData().getData();
                                if (datalist != null && datalist.size() > 0) {
                                    for (int i = 0; i < datalist.size(); i++) {
                                        mAddressList.add(new CategoryEntity(datalist.get(i).getAoiName(), datalist.get(i).getAoiId()));
                                    }
                                } else {
                                    GetOrderList();
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * The dialog's button opens AreaActivity with request code 1026; the dialog is dismissed after
     * the activity is started.
     */
    private void showAreaDialog() {
        GoAreaDialog goAreaDialog = new GoAreaDialog(mContext);
        goAreaDialog.setClickListener(new GoAreaDialog.ClickListener() {
            @Override
            public void onClick(String string) {
                startActivityForResult(new Intent(mContext, AreaActivity.class), 1026);
                goAreaDialog.dismiss();
            }
        });
        goAreaDialog.show();
    }

    /**
     * Fetches user data through the older Retrofit and RxJava API with the app user id and parses
     * the reply by hand. toString on the JSON element gives its JSON text, so only a numeric code
     * of 0 equals "0"; a quoted "0" would come out with its quotes. On success the user's status
     * is read: "1" shows the area dialog, "2" shows the failure dialog, and "0", "3" and any other
     * value do nothing. Errors are ignored in onError.
     */
    private void getUserData() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Api.getApiService().user_get_data(Api.getUrl(Api.WsMethod.user_get_data, list), PreferencesManager.getInstance().getAppUserId()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext,
                        new ObserverResponseListener<String>() {
                            @Override
                            public void onNext(String result) {
                                String code = new JsonParser().parse(result).getAsJsonObject().get("code").toString();
                                if (code.equals("0")) {//调用成功
                                    String data = new JsonParser().parse(result).getAsJsonObject().get("data").toString();
                                    UserEntity entity = new Gson().fromJson(data, UserEntity.class);
                                    String status = entity.getStatus();
                                    if (!status.equals("0")) {
                                        if (status.equals("1")) {
                                            showAreaDialog();
                                        } else if (status.equals("2")) {
                                            showFailDialog("身份信息异常");
                                        } else if (status.equals("3")) {

                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }, false, true, "正在加载..."));
    }

    /**
     * Shows the check dialog without a listener, so it has no follow-up action from this fragment.
     */
    public void showCheckDialog() {
        new CheckDialog(mContext).show();
    }

    /**
     * Shows the failure dialog with the given message; its button opens AuthenticationActivity
     * with request code 1026 and then dismisses the dialog.
     */
    public void showFailDialog(String string) {
        CheckFailDialog checkFailDialog = new CheckFailDialog(mContext, string);
        checkFailDialog.setClickListener(new CheckFailDialog.ClickListener() {
            @Override
            public void onClick(String string) {
                startActivityForResult(new Intent(mContext, AuthenticationActivity.class), 1026);
                checkFailDialog.dismiss();
            }
        });
        checkFailDialog.show();
    }

    /**
     * Shown by CheckStatus when no ID code is stored and the status is "0"; its button opens
     * AuthenticationActivity with request code 1026.
     */
    public void showGoAuthenticationDialog() {
        GoAuthenticationDialog goAuthenticationDialog = new GoAuthenticationDialog(mContext);
        goAuthenticationDialog.setClickListener(new GoAuthenticationDialog.ClickListener() {
            @Override
            public void onClick(String string) {
                startActivityForResult(new Intent(mContext, AuthenticationActivity.class), 1026);
                goAuthenticationDialog.dismiss();
            }
        });
        goAuthenticationDialog.show();
    }

    /**
     * Opens the time picker as a full-width pop-up covering the screen below the header. Choosing
     * an option stores its id in time, resets address and money to "" with their plain labels, and
     * clears their select flags. It then dismisses the pop-up and triggers a page-1 refresh.
     */
    private void showTimeDialog(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        //控件距离屏幕底部的高度
        int btmScreen = ScreenUtils.getScreenHeight() - location[1] - anchorView.getMeasuredHeight();
        LinearLayout ll_popup = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classify, null, false);
        // The shared layout holds two panels; only the sub list panel is shown and the root panel
        // is hidden.
        ll_popup.findViewById(R.id.root_popupwindow).setVisibility(View.GONE);
        LinearLayout layoutPopupwindow = ll_popup.findViewById(R.id.popupwindow);
        layoutPopupwindow.setBackgroundResource(R.color.translucent_40_color);
        // A tap on the translucent backdrop outside the list closes the picker without changing
        // any filter.
        layoutPopupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePopupWindow.dismiss();
            }
        });
        RecyclerView subListView = ll_popup.findViewById(R.id.sub_listview);
        ll_popup.findViewById(R.id.sub_popupwindow).setVisibility(View.VISIBLE);
        SelectTimeAdapter srAdapter = new SelectTimeAdapter(mTimeList);
        subListView.setLayoutManager(new LinearLayoutManager(mContext));
        subListView.setAdapter(srAdapter);
        srAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.sub_item:
                        // Every flag is cleared and only the tapped row is set, so the list keeps
                        // exactly one selected option.
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                            if (i == position) {
                                data.get(i).setSelect(true);
                                // An id of "" restores the plain header label; any other choice
                                // shows its name in the header.
                                if (data.get(i).getId().equals("")) {
                                    mTvTime.setText("时间");
                                } else {
                                    mTvTime.setText(data.get(i).getCategory_name());
                                }
                                time = data.get(i).getId();
                                address = "";
                                mTvAddress.setText("地区");
                                for (int k = 0; k < mAddressList.size(); k++) {
                                    mAddressList.get(k).setSelect(false);
                                }
                                money = "";
                                mTvMoney.setText("金额");
                                for (int k = 0; k < moneyList.size(); k++) {
                                    moneyList.get(k).setSelect(false);
                                }
                            }
                        }
                        srAdapter.notifyDataSetChanged();
                        timePopupWindow.dismiss();

                        refreshLayout.autoRefresh();
                        break;
                }
            }
        });
        // Width is the screen width and height is btmScreen; focusable is true so the window takes
        // touch and key input while open.
        timePopupWindow = new PopupWindow(ll_popup, ScreenUtils.getScreenWidth(), btmScreen, true);
        timePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The y offset is the screen height minus btmScreen, which equals the anchor's bottom
        // edge. In the example above that is 2000 - 1600 = 400, just under the header.
        timePopupWindow.showAtLocation(anchorView, Gravity.TOP, 0, ScreenUtils.getScreenHeight() - btmScreen);
        timePopupWindow.update();
    }

    /**
     * Opens the area picker over mAddressList with the same placement as the time picker. Here the
     * default entry's id is "0" rather than "", and that "0" is what gets sent as the area.
     * Choosing an area sets time and money to "0", which in their own lists are the far-to-near
     * and low-to-high ids, while their headers go back to the plain labels. If mAddressList is
     * still empty, the pop-up opens with no rows.
     */
    private void showAddressDialog(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        //控件距离屏幕底部的高度
        int btmScreen = ScreenUtils.getScreenHeight() - location[1] - anchorView.getMeasuredHeight();
        LinearLayout ll_popup = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classify, null, false);
        ll_popup.findViewById(R.id.root_popupwindow).setVisibility(View.GONE);
        LinearLayout layoutPopupwindow = ll_popup.findViewById(R.id.popupwindow);
        layoutPopupwindow.setBackgroundResource(R.color.translucent_40_color);
        layoutPopupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressPopupWindow.dismiss();
            }
        });
        RecyclerView subListView = ll_popup.findViewById(R.id.sub_listview);
        ll_popup.findViewById(R.id.sub_popupwindow).setVisibility(View.VISIBLE);
        SelectTimeAdapter srAdapter = new SelectTimeAdapter(mAddressList);
        subListView.setLayoutManager(new LinearLayoutManager(mContext));
        subListView.setAdapter(srAdapter);
        srAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.sub_item:
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                            if (i == position) {
                                data.get(i).setSelect(true);
                                if (data.get(i).getId().equals("0")) {
                                    mTvAddress.setText("地址");
                                } else {
                                    mTvAddress.setText(data.get(i).getCategory_name());
                                }
                                // The selected entry's id is what GetOrderList sends as the area
                                // id.
                                address = data.get(i).getId();
                                time = "0";
                                mTvTime.setText("时间");
                                for (int k = 0; k < mTimeList.size(); k++) {
                                    mTimeList.get(k).setSelect(false);
                                }
                                money = "0";
                                mTvMoney.setText("金额");
                                for (int k = 0; k < moneyList.size(); k++) {
                                    moneyList.get(k).setSelect(false);
                                }
                            }
                        }
                        srAdapter.notifyDataSetChanged();
                        addressPopupWindow.dismiss();

                        refreshLayout.autoRefresh();
                        break;
                }
            }
        });
        addressPopupWindow = new PopupWindow(ll_popup, ScreenUtils.getScreenWidth(), btmScreen, true);
        addressPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        addressPopupWindow.showAtLocation(anchorView, Gravity.TOP, 0, ScreenUtils.getScreenHeight() - btmScreen);
        addressPopupWindow.update();
    }

    /**
     * Opens the price picker with the same placement and backdrop behavior as the time picker.
     * Choosing an option stores its id in money, resets time and address to "" with their plain
     * labels, clears their flags, and refreshes from page 1.
     */
    private void showMoneyDialog(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        //控件距离屏幕底部的高度
        int btmScreen = ScreenUtils.getScreenHeight() - location[1] - anchorView.getMeasuredHeight();
        LinearLayout ll_popup = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classify, null, false);
        ll_popup.findViewById(R.id.root_popupwindow).setVisibility(View.GONE);
        LinearLayout layoutPopupwindow = ll_popup.findViewById(R.id.popupwindow);
        layoutPopupwindow.setBackgroundResource(R.color.translucent_40_color);
        layoutPopupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyPopupWindow.dismiss();
            }
        });
        RecyclerView subListView = ll_popup.findViewById(R.id.sub_listview);
        ll_popup.findViewById(R.id.sub_popupwindow).setVisibility(View.VISIBLE);
        SelectTimeAdapter srAdapter = new SelectTimeAdapter(moneyList);
        subListView.setLayoutManager(new LinearLayoutManager(mContext));
        subListView.setAdapter(srAdapter);
        srAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.sub_item:
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                            if (i == position) {
                                data.get(i).setSelect(true);
                                if (data.get(i).getId().equals("")) {
                                    mTvMoney.setText("金额");
                                } else {
                                    mTvMoney.setText(data.get(i).getCategory_name());
                                }
                                // "" means no price ordering; otherwise the id is sent as the
                                // price order.
                                money = data.get(i).getId();
                                time = "";
                                mTvTime.setText("时间");
                                for (int k = 0; k < mTimeList.size(); k++) {
                                    mTimeList.get(k).setSelect(false);
                                }
                                address = "";
                                mTvAddress.setText("地区");
                                for (int k = 0; k < mAddressList.size(); k++) {
                                    mAddressList.get(k).setSelect(false);
                                }
                            }
                        }
                        srAdapter.notifyDataSetChanged();
                        moneyPopupWindow.dismiss();

                        refreshLayout.autoRefresh();
                        break;
                }
            }
        });
        moneyPopupWindow = new PopupWindow(ll_popup, ScreenUtils.getScreenWidth(), btmScreen, true);
        moneyPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        moneyPopupWindow.showAtLocation(anchorView, Gravity.TOP, 0, ScreenUtils.getScreenHeight() - btmScreen);
        moneyPopupWindow.update();
    }

    /**
     * Returns the base class's bindToLifecycle transformer, so presenter streams are tied to this
     * fragment's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Listener method required by OnHttpListener; successes are handled in each request's own
     * callback, so nothing happens here.
     */
    @Override
    public void onSucceed(Object result) {

    }

    /**
     * The HttpCallback objects above take this fragment as their listener, and their super.onFail
     * calls land here. Both spinners are stopped, whichever was running, and the exception message
     * is shown.
     */
    @Override
    public void onFail(Exception e) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtil.showShortToast(e.getMessage());
    }

    /**
     * Presenter error hook: clears the rows, then shows mErrorView for type 1 and mNoDataView for
     * any other type.
     */
    @Override
    public void getError(int type) {
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    /**
     * Public entry that reloads the area options through InitGridList.
     */
    public void getAreaList() {
        InitGridList();
    }

    /**
     * Checks resultCode, not requestCode, against 1026, the number also used as the request code
     * when AreaActivity and AuthenticationActivity are opened. A matching result reloads the area
     * options.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1026) {
            getAreaList();
        }
    }
}
