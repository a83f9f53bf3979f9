/*
 * Shows a paged list of orders fetched with GetOrderListApi, filtered by the current status and by
 * a time, area or money choice made in one of three header popups. Pull-to-refresh resets pageNo
 * to 1 and load-more advances it, and GetOrderList either replaces or appends rows depending on
 * whether pageNo is 1. Each popup sets its own filter, clears the other two, and then calls
 * autoRefresh, which runs the refresh listener and reloads page 1. EventBus messages reload the
 * list, and after a pickup or dispatch event the next successful load opens the first order's
 * details through mQuStr. initListeners attaches to mAdapter, so it needs initViews to have
 * created the adapter first.
 */
package com.syvolin.tech.main.tab2.tobeConfirmed;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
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
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseFragment;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.entity.AreaEntity;
import com.syvolin.tech.entity.CategoryEntity;
import com.syvolin.tech.entity.EventMessageEntity;
import com.syvolin.tech.entity.NewGridListBeanEntity;
import com.syvolin.tech.entity.OrderListBeanEntity;
import com.syvolin.tech.main.tab1.createIncome.details.CreateIncomeDetailsActivity;
import com.syvolin.tech.main.tab1.dialog.OrderPriceDetailDialogFragment;
import com.syvolin.tech.main.tab1.gridmessage.ScanCodeActivity;
import com.syvolin.tech.main.tab1.mainapi.GetOrderListApi;
import com.syvolin.tech.main.tab2.OrderLobbyFragment;
import com.syvolin.tech.main.tab2.adapter.SelectTimeAdapter;
import com.syvolin.tech.main.tab2.adapter.TobeConfirmedAdapter;
import com.syvolin.tech.main.tab2.receiving.ReceivingContract;
import com.syvolin.tech.main.tab2.receiving.ReceivingPresenter;
import com.syvolin.tech.main.tab2.tobeConfirmed.details.OrderDetailsActivity;
import com.syvolin.tech.main.tab3.mineapi.GetGridListApi;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.ScreenUtils;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.InfoDialog;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TobeConfirmedFragment extends BaseFragment<ReceivingContract.View, ReceivingContract.Presenter> implements ReceivingContract.View, OnHttpListener {

    @BindView(R.id.mTvTime)
    TextView mTvTime;
    @BindView(R.id.mTvAddress)
    TextView mTvAddress;
    @BindView(R.id.mTvMoney)
    TextView mTvMoney;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TobeConfirmedAdapter mAdapter;
    /**
     * Holds the three header labels in the order time, area, money, so positions 0, 1 and 2 match
     * the index that onViewClicked passes to changeDrawable.
     */
    private TextView[] mTextViews;
    // 下箭头
    private Drawable downDrawable;
    // 上箭头
    private Drawable upDrawable;

    /**
     * pageNo is the 1-based page requested next, and a value of 1 makes GetOrderList replace the
     * rows rather than append. pageTotal is taken from the response's getTotal and compared
     * directly with pageNo in onLoadMore.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    /**
     * Both are overwritten by every item-child tap, and order_id is also set by JumpDetail.
     * onActivityResult reads order_id later, so a scan result is tied to whichever order was last
     * tapped or auto-opened.
     */
    private int selectPosition = 0;
    private String order_id = "";

    /**
     * The popups are kept in fields so that their anonymous click listeners can dismiss them. Each
     * show method replaces the field with a newly built window.
     */
    private PopupWindow timePopupWindow;
    private PopupWindow addressPopupWindow;
    private PopupWindow moneyPopupWindow;

    /**
     * Detail taps that arrive within 1000 ms of the last accepted one are dropped. For example,
     * with an accepted tap at t=5000, a tap at t=5600 is ignored and a tap at t=6100 goes through.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;

    /**
     * Starts empty and is set by setUserVisibleHint or setStatus. It is sent as the status filter
     * on every request; "2" sends detail taps to CreateIncomeDetailsActivity, and "3" or "4"
     * enables the auto-open events.
     */
    private String status = "";

    /**
     * These lists back the three popups. Each CategoryEntity pairs a label with an id, and the id
     * is the value sent as the filter. The lists are fields, so their selection flags persist
     * between popup openings.
     */
    private List<CategoryEntity> mTimeList = new ArrayList<>();
    private List<CategoryEntity> mAddressList = new ArrayList<>();
    private List<CategoryEntity> moneyList = new ArrayList<>();

    /**
     * These are sent as timeOrder, aoiId and priceOrder. address starts as null, and the popups
     * set it to an area id or "".
     */
    private String time = "1";
    private String address;
    private String money = "0";
    /**
     * A pending auto-open marker. onEventMainThread sets it to "取" or "派", and the next successful
     * list response consumes it.
     */
    private String mQuStr = "";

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
    public void onFail(Exception e) {

    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void initViews() {
        // Events are delivered from this registration until the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mTextViews = new TextView[]{mTvTime, mTvAddress, mTvMoney};
        /**初始化箭头标志*/
        downDrawable = getResources().getDrawable(R.mipmap.icon_down);
        upDrawable = getResources().getDrawable(R.mipmap.icon_down_select);

        // Both the default time row and the second time row carry id "1", so either one sends
        // timeOrder "1", while the third row sends "0". For money, the first two rows send "0" and
        // the third sends "1".
        mTimeList.add(new CategoryEntity("默认排序", "1"));
        mTimeList.add(new CategoryEntity("由近到远", "1"));
        mTimeList.add(new CategoryEntity("由远到近", "0"));
        moneyList.add(new CategoryEntity("默认排序", "0"));
        moneyList.add(new CategoryEntity("由低到高", "0"));
        moneyList.add(new CategoryEntity("由高到低", "1"));

        // The area list arrives asynchronously, so opening the area popup before the response
        // comes back shows an empty list.
        InitGridList();

        // The adapter starts with no data; GetOrderList fills it once the fragment becomes visible
        // or a refresh runs.
        mAdapter = new TobeConfirmedAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 before fetching makes GetOrderList replace the rows instead of
                // appending them.
                pageNo = 1;
                initList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pageTotal 3, pageNo 3 stops loading, while pageNo 2 becomes 3 and
                // requests that page.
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
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's data directly. order_id is set before the switch,
                // so every branch, and a later onActivityResult, sees the tapped order's id.
                List<OrderListBeanEntity.RecordsDTO> mList = adapter.getData();
                selectPosition = position;
                order_id = mList.get(position).getId() + "";
                switch (view.getId()) {
                    //跳转详情
                    case R.id.mLayout: {
                        //双击屏蔽
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();

                        // Status "2" opens the income detail screen; every other status opens the
                        // order detail screen with the same id.
                        if (status.equals("2")) {
                            startActivity(new Intent(mContext, CreateIncomeDetailsActivity.class).putExtra("id", order_id));
                        } else {
                            startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("id", order_id));
                        }
                    }
                    break;
                    case R.id.mIvCopy:
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", mList.get(position).getDispatchNo());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.showShortToast("已复制到剪切板");
                        break;
                    case R.id.mLayCall:
                        // The dialog shows the customer's phone number. Confirming opens the
                        // dialer with a tel: URI; ACTION_DIAL only pre-fills the number, so no
                        // call permission is involved.
                        InfoDialog infoDialog = new InfoDialog(mContext, "", mList.get(position).getPhone());
                        infoDialog.setCancelButtonText("取消");
                        infoDialog.setConfirmButtonText("呼叫");
                        infoDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        infoDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity((new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mList.get(position).getPhone()))).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        });
                        infoDialog.show();
                        break;
                    case R.id.img_gth:
                        // The price values are turned into strings with + "" before being put in
                        // the bundle, while problemCount goes in as an int and the unit price is
                        // put as returned.
                        OrderPriceDetailDialogFragment dialogFragment = new OrderPriceDetailDialogFragment(getActivity());
                        Bundle bundle = new Bundle();
                        bundle.putString("allprice", mList.get(position).getOrderPrice() + "");
                        bundle.putString("addprice", mList.get(position).getAddPrice() + "");
                        bundle.putString("price", mList.get(position).getBondPrice() + "");
                        bundle.putInt("problemCount", mList.get(position).getProblemCount());
                        bundle.putString("dj", mList.get(position).getUnitPrice());
                        dialogFragment.setArguments(bundle);
                        // 显示DialogFragment
                        dialogFragment.show(getChildFragmentManager(), "order");
                        break;
                    case R.id.mTvButton:
                        //jump_handle
                        if (mList.get(position).getStatus() == 3) {
                            //去取件
                            startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("id", order_id));
                        } else if (mList.get(position).getStatus() == 4) {
                            //去派件
                            startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("id", order_id));
                        }
                        break;
                }
            }
        });
    }

    private void startScan(int requestCode, Class cls) {
        // Requests camera permission, and once it is granted, starts ScanCodeActivity with request
        // code 1, the code that onActivityResult checks.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Permission permission) {
                        // Only a granted result starts the scanner; a denial falls through
                        // silently.
                        if (permission.granted) {
                            startActivityForResult(new Intent(getActivity(), ScanCodeActivity.class), 1);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, status is re-read from the lobby's current pager
        // index and page 1 is reloaded. The posted "刷新数量" event also reaches this fragment, but
        // onEventMainThread matches none of its cases, so it does not trigger another reload.
        if (isVisibleToUser) {
            status = OrderLobbyFragment.orderLobbyFragment.GetViewPageIndex();
            pageNo = 1;
            initList();
            EventBus.getDefault().post(new EventMessageEntity("刷新数量"));
        }
    }

    private void initList() {
        // The current filter values go to MainActivity before the list request is made.
        MainActivity.instence.setOrderTabNum(time, address, money);
        GetOrderList();
    }

    public void setStatus(String s) {
        status = s;
    }

    private void GetOrderList() {
        // Always requests 10 rows per page with type "2" and an empty dispatch number, together
        // with the current filters and status.
        EasyHttp.get(this)
                .api(new GetOrderListApi()
                        .setAoiId(address)
                        .setPriceOrder(money)
                        .setTimeOrder(time)
                        .setDispatchNo("")
                        .setPageNum(pageNo)
                        .setPageSize(10)
                        .setStatus(status)
                        .setType("2")
                )
                .request(new HttpCallback<HttpData<OrderListBeanEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<OrderListBeanEntity> result) {
                        if (result.getCode() == 200) {
                            List<OrderListBeanEntity.RecordsDTO> mList = result.getData().getRecords();
                            // A non-empty page either replaces the rows (page 1) or is appended
                            // (later pages), and the matching indicator is stopped. pageTotal is
                            // updated only on this path.
                            if (mList != null && mList.size() > 0) {
                                pageTotal = result.getData().getTotal();
                                if (pageNo == 1) {
                                    mAdapter.setList(mList);
                                    refreshLayout.finishRefresh();
                                } else {
                                    mAdapter.addData(mList);
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // An empty first page clears the rows and shows the no-data view.
                                // An empty later page only stops the load-more indicator.
                                if (pageNo == 1) {
                                    refreshLayout.finishRefresh();
                                    mAdapter.setList(null);
                                    mAdapter.setEmptyView(mNoDataView);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                            // This runs after a successful response whether or not it had rows, so
                            // JumpDetail sees the freshly loaded first row. Clearing mQuStr
                            // afterwards makes it fire once; if the load fails, the marker stays
                            // set until the next successful load.
                            if (mQuStr.equals("取") || mQuStr.equals("派")) {
                                JumpDetail();
                                mQuStr = "";
                            }
                        } else {
                            // For a non-200 code, the indicator for the current kind of load is
                            // stopped and the server's message is shown.
                            if (pageNo == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Stop the indicator for the current kind of load; a failed load-more
                        // steps back so the same page is requested again on the next pull.
                        if (pageNo == 1) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            // Example: a failed request for page 3 sets pageNo back to 2, so the
                            // next pull increments it to 3 again.
                            pageNo--;
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    /*获取区域列表*/
    private void InitGridList() {
        EasyHttp.get(this)
                .api(new GetGridListApi())
                .request(new HttpCallback<HttpData<NewGridListBeanEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<NewGridListBeanEntity> result) {
                        if (result.getCode() == 200) {
                            // Null data leaves the existing area list untouched.
                            if (result.getData() != null) {
                                // The "默认排序" row with an empty id goes first so the area picker
                                // can clear the filter. Each successful call replaces the whole set.
                                mAddressList.clear();
                                mAddressList.add(new CategoryEntity("默认排序", ""));
                                List<NewGridListBeanEntity.DataDTO> mList = result.getData().getData();
                                if (mList != null && mList.size() > 0) {
                                    // Each area is added with its name as the label and its aoiId
                                    // as the filter value.
                                    for (int i = 0; i < mList.size(); i++) {
                                        mAddressList.add(new CategoryEntity(mList.get(i).getAoiName(), mList.get(i).getAoiId()));
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /*获取区域列表*/
    @Override
    public void user_get_area_list(BaseListEntity baseEntity) {
        // Appends a "默认排序" row and then each area's name and code after whatever rows mAddressList
        // already holds.
        if (baseEntity != null) {
            mAddressList.add(new CategoryEntity("默认排序", ""));
            List<AreaEntity> mList = baseEntity.getData().getDatalist();
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    mAddressList.add(new CategoryEntity(mList.get(i).getArea_name(), mList.get(i).getArea_code()));
                }
            }
        }
    }

    @Override
    public void order_get_list(BaseListEntity baseEntity) {

    }

    @Override
    public void getError(int mType) {
        // Stops the refresh and clears the rows. mType 1 shows the error view; any other value
        // shows the no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (mType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    public void setRefresh() {

    }

    public void getAreaList() {
        // Reloads the area list; because InitGridList clears mAddressList on success, the list
        // ends up replaced rather than doubled.
        InitGridList();
    }

    @OnClick({R.id.mLayTime, R.id.mLayAddress, R.id.mLayMoney})
    public void onViewClicked(View view) {
        // Each header is mapped to its index in mTextViews, which also selects which popup to
        // open.
        switch (view.getId()) {
            case R.id.mLayTime:
                changeDrawable(0, view);
                break;
            case R.id.mLayAddress:
                changeDrawable(1, view);
                break;
            case R.id.mLayMoney:
                changeDrawable(2, view);
                break;
        }
    }

    /**
     * Every header is reset to the down arrow and normal colour, then only the tapped one is
     * highlighted. index must be 0, 1 or 2 to index mTextViews.
     */
    private void changeDrawable(final int index, View view) {
        // 初始化
        for (int i = 0; i < mTextViews.length; i++) {
            mTextViews[i].setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            mTextViews[i].setTextColor(ContextCompat.getColor(mContext, R.color.c_333));
        }
        mTextViews[index].setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
        mTextViews[index].setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);

        // Opens the popup that belongs to the highlighted header.
        switch (index) {
            case 0:
                showTimeDialog(view);
                break;
            case 1:
                showAddressDialog(view);
                break;
            case 2:
                showMoneyDialog(view);
                break;
        }
    }

    private void showTimeDialog(View view) {
        // The popup fills the space below the tapped header. Example: with a screen height of 1920
        // and a header at y=300 that is 120 tall, mHeight is 1500, and the window is shown at 1920
        // − 1500 = 420, right at the header's bottom edge.
        int[] mPlace = new int[2];
        view.getLocationOnScreen(mPlace);
        int mY = mPlace[1];
        int mHeight = ScreenUtils.getScreenHeight() - mY - view.getMeasuredHeight();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classify, null, false);
        // The layout's root section is hidden and its sub-list shown. Tapping the translucent
        // backdrop dismisses the popup.
        layout.findViewById(R.id.root_popupwindow).setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.popupwindow);
        linearLayout.setBackgroundResource(R.color.translucent_40_color);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePopupWindow.dismiss();
            }
        });
        RecyclerView srlistView = (RecyclerView) layout.findViewById(R.id.sub_listview);
        layout.findViewById(R.id.sub_popupwindow).setVisibility(View.VISIBLE);
        SelectTimeAdapter srAdapter = new SelectTimeAdapter(mTimeList);
        srlistView.setLayoutManager(new LinearLayoutManager(mContext));
        srlistView.setAdapter(srAdapter);
        srAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> mClassifyList = adapter.getData();
                switch (view.getId()) {
                    case R.id.sub_item:
                        // Every row's flag is cleared and only the tapped row is set. Row 0
                        // restores the header's default label instead of showing its own name.
                        for (int i = 0; i < mClassifyList.size(); i++) {
                            mClassifyList.get(i).setSelect(false);
                            if (i == position) {
                                mClassifyList.get(i).setSelect(true);
                                if (i == 0) {
                                    mTvTime.setText("时间");
                                } else {
                                    mTvTime.setText(mClassifyList.get(i).getCategory_name());
                                }
                                // Choosing a time sets time to the row's id, resets address and
                                // money to "", and clears the area and money selections and
                                // labels, so only one filter is active at a time.
                                time = mClassifyList.get(i).getId();
                                address = "";
                                mTvAddress.setText("地区");
                                for (int j = 0; j < mAddressList.size(); j++) {
                                    mAddressList.get(j).setSelect(false);
                                }
                                money = "";
                                mTvMoney.setText("金额");
                                for (int j = 0; j < moneyList.size(); j++) {
                                    moneyList.get(j).setSelect(false);
                                }
                            }
                        }
                        // Redraws the checks, closes the popup, and then autoRefresh runs
                        // onRefresh, which reloads page 1 with the new filter values.
                        srAdapter.notifyDataSetChanged();
                        timePopupWindow.dismiss();
                        refreshLayout.autoRefresh();
                        break;
                }
            }
        });
        // The window is created focusable, and a background drawable is set so that touches
        // outside it dismiss it.
        timePopupWindow = new PopupWindow(layout, ScreenUtils.getScreenWidth(), mHeight, true);
        timePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        timePopupWindow.showAtLocation(view, Gravity.TOP, 0, (ScreenUtils.getScreenHeight() - mHeight));
        timePopupWindow.update();
    }

    private void showAddressDialog(View view) {
        int[] mPlace = new int[2];
        view.getLocationOnScreen(mPlace);
        int mY = mPlace[1];
        int mHeight = ScreenUtils.getScreenHeight() - mY - view.getMeasuredHeight();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classify, null, false);
        layout.findViewById(R.id.root_popupwindow).setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.popupwindow);
        linearLayout.setBackgroundResource(R.color.translucent_40_color);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressPopupWindow.dismiss();
            }
        });
        RecyclerView srlistView = (RecyclerView) layout.findViewById(R.id.sub_listview);
        layout.findViewById(R.id.sub_popupwindow).setVisibility(View.VISIBLE);
        // Row 0 of mAddressList has id "", so choosing it sends an empty area filter.
        SelectTimeAdapter srAdapter = new SelectTimeAdapter(mAddressList);
        srlistView.setLayoutManager(new LinearLayoutManager(mContext));
        srlistView.setAdapter(srAdapter);
        srAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> mClassifyList = adapter.getData();
                switch (view.getId()) {
                    case R.id.sub_item:
                        for (int i = 0; i < mClassifyList.size(); i++) {
                            mClassifyList.get(i).setSelect(false);
                            if (i == position) {
                                mClassifyList.get(i).setSelect(true);
                                if (i == 0) {
                                    mTvAddress.setText("地址");
                                } else {
                                    mTvAddress.setText(mClassifyList.get(i).getCategory_name());
                                }
                                // Choosing an area sets address to the area id, resets time and
                                // money to "0", and clears their selections and labels.
                                address = mClassifyList.get(i).getId();
                                time = "0";
                                mTvTime.setText("时间");
                                for (int j = 0; j < mTimeList.size(); j++) {
                                    mTimeList.get(j).setSelect(false);
                                }
                                money = "0";
                                mTvMoney.setText("金额");
                                for (int j = 0; j < moneyList.size(); j++) {
                                    moneyList.get(j).setSelect(false);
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
        addressPopupWindow = new PopupWindow(layout, ScreenUtils.getScreenWidth(), mHeight, true);
        addressPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        addressPopupWindow.showAtLocation(view, Gravity.TOP, 0, (ScreenUtils.getScreenHeight() - mHeight));
        addressPopupWindow.update();
    }

    private void showMoneyDialog(View view) {
        int[] mPlace = new int[2];
        view.getLocationOnScreen(mPlace);
        int mY = mPlace[1];
        int mHeight = ScreenUtils.getScreenHeight() - mY - view.getMeasuredHeight();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_classify, null, false);
        layout.findViewById(R.id.root_popupwindow).setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.popupwindow);
        linearLayout.setBackgroundResource(R.color.translucent_40_color);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyPopupWindow.dismiss();
            }
        });
        RecyclerView srlistView = (RecyclerView) layout.findViewById(R.id.sub_listview);
        layout.findViewById(R.id.sub_popupwindow).setVisibility(View.VISIBLE);
        SelectTimeAdapter srAdapter = new SelectTimeAdapter(moneyList);
        srlistView.setLayoutManager(new LinearLayoutManager(mContext));
        srlistView.setAdapter(srAdapter);
        srAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> mClassifyList = adapter.getData();
                switch (view.getId()) {
                    case R.id.sub_item:
                        for (int i = 0; i < mClassifyList.size(); i++) {
                            mClassifyList.get(i).setSelect(false);
                            if (i == position) {
                                mClassifyList.get(i).setSelect(true);
                                if (i == 0) {
                                    mTvMoney.setText("金额");
                                } else {
                                    mTvMoney.setText(mClassifyList.get(i).getCategory_name());
                                }
                                // Choosing a money order sets money to the row's id, resets time
                                // and address to "", and clears their selections and labels.
                                money = mClassifyList.get(i).getId();
                                time = "";
                                mTvTime.setText("时间");
                                for (int j = 0; j < mTimeList.size(); j++) {
                                    mTimeList.get(j).setSelect(false);
                                }
                                address = "";
                                mTvAddress.setText("地区");
                                for (int j = 0; j < mAddressList.size(); j++) {
                                    mAddressList.get(j).setSelect(false);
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
        moneyPopupWindow = new PopupWindow(layout, ScreenUtils.getScreenWidth(), mHeight, true);
        moneyPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        moneyPopupWindow.showAtLocation(view, Gravity.TOP, 0, (ScreenUtils.getScreenHeight() - mHeight));
        moneyPopupWindow.update();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 with extras is handled. The scanned "code" is
        // passed on as logistic_no together with the current order_id.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String mScan = bundle.getString("code");
                        startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("id", order_id).putExtra("logistic_no", mScan));
                    }
                }
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(EventMessageEntity message) {
        // "取2" reloads the list only when this page shows status "3", and "派2" only when it shows
        // status "4". In both cases mQuStr is set, so the first row of the reload is opened
        // automatically.
        if (message.getMsg().equals("取2")) {
            //取件成功
            if (status.equals("3")) {
                //取件完成刷新列表
                mQuStr = "取";
                pageNo = 1;
                initList();
            }
        } else if (message.getMsg().equals("派2")) {
            if (status.equals("4")) {
                mQuStr = "派";
                pageNo = 1;
                initList();
            }
        }
        // "指定接单人" and "刷新订单" reload page 1 whatever the status; they are checked separately from
        // the pickup and dispatch cases.
        if (message.getMsg().equals("指定接单人")) {
            pageNo = 1;
            initList();
        }
        if (message.getMsg().equals("刷新订单")) {
            pageNo = 1;
            initList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the subscription made in initViews so that events stop reaching the
        // destroyed view.
        EventBus.getDefault().unregister(this);
    }

    private void JumpDetail() {
        // Works on the list just reloaded by GetOrderList. An empty list does nothing; otherwise
        // the first row's id becomes order_id, and status 3 or 4 opens its details with jump "1".
        List<OrderListBeanEntity.RecordsDTO> mList = mAdapter.getData();
        if (mList.size() > 0) {
            order_id = mList.get(0).getId() + "";
            if (mList.get(0).getStatus() == 3) {
                //去取件
                startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("id", order_id).putExtra("jump", "1"));
            } else if (mList.get(0).getStatus() == 4) {
                //去派件
                startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("id", order_id).putExtra("jump", "1"));
            }
        }
    }
}
