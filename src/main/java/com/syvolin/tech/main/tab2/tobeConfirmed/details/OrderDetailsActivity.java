/*
 * Loads the order by id in initData and caches the result in detail, which every action reads.
 * Each edit posts a request and shares the reload callback. On success it clears the input and
 * fetches the detail again, which redraws the buttons and the list from the returned status.
 * Submit and Confirm read detail, so they depend on at least one successful load. The firstLoad
 * flag makes the logistic_no or scanner hand-off happen only once. Confirm announces the next tab
 * on EventBus and closes the screen.
 */
package com.syvolin.tech.main.tab2.tobeConfirmed.details;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.EventMessageEntity;
import com.syvolin.tech.entity.GetOrderDetailEntity;
import com.syvolin.tech.main.tab1.dialog.EditNumDialog;
import com.syvolin.tech.main.tab1.dialog.IssueDialog;
import com.syvolin.tech.main.tab1.gridmessage.ScanCodeActivity;
import com.syvolin.tech.main.tab1.mainapi.GetOrderDetailApi;
import com.syvolin.tech.main.tab2.adapter.OrderDetailsAdapter;
import com.syvolin.tech.main.tab2.orderapi.ConfirmedScanApi;
import com.syvolin.tech.main.tab2.orderapi.OrderDerailDeleteNumberApi;
import com.syvolin.tech.main.tab2.orderapi.OrderDetailUpdateApi;
import com.syvolin.tech.main.tab2.orderapi.ScanComitApi;
import com.syvolin.tech.main.tab2.orderapi.ScanGetOrderNumberApi;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * Order detail (extras id, optional logistic_no, optional jump "1"). While waiting for pick-up
 * (status 3) waybills are scanned into the order, corrected or removed, then the pick-up is
 * confirmed; out for delivery (status 4) each waybill is signed for or reported as a problem, then
 * the delivery is confirmed. A scanned logistic_no is entered on opening; jump "1" opens the
 * scanner.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener, OnHttpListener {

    /**
     * Order id from the extras, sent with the detail, add and confirm requests; getStringExtra
     * replaces the "" default with null when the extra is absent.
     */
    private String id = "";
    /**
     * Null until the first successful GetDetail; onActivityResult checks this before submitting a
     * scan.
     */
    private GetOrderDetailEntity detail;
    /**
     * Cleared after the first load, so later reloads from reload() neither resubmit logistic_no
     * nor reopen the scanner.
     */
    private boolean firstLoad = true;
    private OrderDetailsAdapter mAdapter;
    private TextView mTvOrder_no;
    private TextView mTvAdd;
    private TextView mTvIssue;
    private TextView mTvConfirm;
    private EditText mEtLogistic_no;
    /**
     * Input row holding the waybill field, shown only for status 3 or 4.
     */
    private View ll_input;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_order_details;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        Toolbar mToolbar = findViewById(R.id.mToolbar);
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        mTvOrder_no = findViewById(R.id.mTvOrder_no);
        mTvAdd = findViewById(R.id.mTvAdd);
        mTvIssue = findViewById(R.id.mTvIssue);
        mTvConfirm = findViewById(R.id.mTvConfirm);
        mEtLogistic_no = findViewById(R.id.mEtLogistic_no);
        ll_input = findViewById(R.id.ll_input);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mAdapter = new OrderDetailsAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        GetDetail();
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                final GetOrderDetailEntity.DispatcherScanInfoListDTO item = mAdapter.getData().get(position);
                if (view.getId() == R.id.mIvDelete) {
                    // Deletes by the row's own id; a 200 reply clears the input and refreshes the
                    // list.
                    EasyHttp.post(OrderDetailsActivity.this).api(new OrderDerailDeleteNumberApi(item.getId())).request(reload());
                } else if (view.getId() == R.id.mIvEdit) {
                    EditNumDialog dialog = new EditNumDialog(mContext, item.getWaybillNo());
                    dialog.setClickListener(new EditNumDialog.ClickListener() {
                        @Override
                        public void onClick(String num) {
                            // Keeps the row's status and sends empty remarks, so only the waybill
                            // number changes.
                            EasyHttp.post(OrderDetailsActivity.this)
                                    .api(new OrderDetailUpdateApi().setId(item.getId()).setWaybillNo(num).setStatus(item.getStatus()).setRemarks(""))
                                    .request(reload());
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Read once for every button; trimming makes an all-space entry count as empty.
        final String waybillNo = mEtLogistic_no.getText().toString().trim();
        switch (v.getId()) {
            case R.id.mTvScan:
                startScan();
                break;
            case R.id.mTvAdd:
                if (TextUtils.isEmpty(waybillNo)) {
                    ToastUtil.showShortToast("请输入运单号");
                    return;
                }
                // Adds the waybill for status 3 and signs for it for status 4; Submit does nothing
                // for any other status.
                Submit(waybillNo);
                break;
            case R.id.mTvIssue:
                if (TextUtils.isEmpty(waybillNo)) {
                    ToastUtil.showShortToast("请输入运单号");
                    return;
                }
                IssueDialog issueDialog = new IssueDialog(mContext);
                issueDialog.setClickListener(new IssueDialog.ClickListener() {
                    @Override
                    public void onClick(String msg) {
                        // A problem report uses status "4" with the dialog text as remarks, while
                        // signing in Submit uses status "2" with empty remarks.
                        EasyHttp.post(OrderDetailsActivity.this)
                                .api(new ScanComitApi().setWaybillNo(waybillNo).setStatus("4").setRemarks(msg))
                                .request(reload());
                    }
                });
                issueDialog.show();
                break;
            case R.id.mTvConfirm:
                Confirm();
                break;
        }
    }

    private void GetDetail() {
        EasyHttp.get(this)
                .api(new GetOrderDetailApi(id))
                .request(new HttpCallback<HttpData<GetOrderDetailEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetOrderDetailEntity> result) {
                        // On an error code, the previous detail and views stay unchanged.
                        if (result.getCode() != 200) {
                            ToastUtil.showShortToast(result.getMessage());
                            return;
                        }
                        detail = result.getData();
                        int status = detail.getStatus();
                        mTvOrder_no.setText("订单号：" + detail.getDispatchNo());
                        // Status 3 or 4 shows the input row and confirm button; any other status
                        // hides them, leaving only the list.
                        ll_input.setVisibility(status == 3 || status == 4 ? View.VISIBLE : View.GONE);
                        mTvConfirm.setVisibility(status == 3 || status == 4 ? View.VISIBLE : View.GONE);
                        mTvIssue.setVisibility(status == 4 ? View.VISIBLE : View.GONE);
                        // The same button adds for 3 and signs for 4, matching the request that
                        // Submit picks from the same status.
                        mTvAdd.setText(status == 3 ? "添加" : "签收");
                        mTvConfirm.setText(status == 3 ? "确认取件" : "确认送达");
                        // The adapter gets the status and take-confirmed flag as strings before
                        // the new list, so the rows are drawn with the current values.
                        mAdapter.setType(status + "", detail.getTakeConfirmed() + "");
                        mAdapter.setList(detail.getDispatcherScanInfoList());
                        if (firstLoad) {
                            firstLoad = false;
                            // A logistic_no extra takes precedence over jump "1"; when both are
                            // present, only the submit happens.
                            String logisticNo = getIntent().getStringExtra("logistic_no");
                            if (!TextUtils.isEmpty(logisticNo)) {
                                Submit(logisticNo);
                            } else if ("1".equals(getIntent().getStringExtra("jump"))) {
                                startScan();
                            }
                        }
                    }
                });
    }

    /**
     * Status 3 adds the waybill to the order; status 4 signs for it.
     */
    private void Submit(String waybillNo) {
        // Uses the status cached by the last GetDetail, so a status change on the server takes
        // effect here only after a reload.
        if (detail.getStatus() == 3) {
            EasyHttp.post(this)
                    .api(new ScanGetOrderNumberApi()
                            .setDispatchNo(detail.getDispatchNo())
                            .setStatus("1")
                            .setExpressName(detail.getExpressName())
                            .setOrderId(id)
                            .setPhone(detail.getPhone())
                            .setRemarks("")
                            .setWaybillNo(waybillNo))
                    .request(reload());
        } else if (detail.getStatus() == 4) {
            EasyHttp.post(this).api(new ScanComitApi().setWaybillNo(waybillNo).setStatus("2").setRemarks("")).request(reload());
        }
    }

    /**
     * Builds a new success handler for each edit request. A 200 reply clears the input and
     * refetches the detail. Any other code shows the message and keeps the typed number so it can
     * be retried.
     */
    private HttpCallback<HttpData<String>> reload() {
        return new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> result) {
                if (result.getCode() == 200) {
                    mEtLogistic_no.setText("");
                    GetDetail();
                } else {
                    ToastUtil.showShortToast(result.getMessage());
                }
            }
        };
    }

    /**
     * A confirmed pick-up sends the lobby to the delivery tab ("派"), a confirmed delivery back to
     * the pick-up tab ("取"); each opens that tab's first order.
     */
    private void Confirm() {
        // Any status other than 3 is treated as a delivery here, so the request sets sendConfirmed
        // instead of takeConfirmed.
        final boolean pickUp = detail.getStatus() == 3;
        ConfirmedScanApi api = new ConfirmedScanApi().setId(id);
        EasyHttp.post(this)
                .api(pickUp ? api.setTakeConfirmed("1") : api.setSendConfirmed("1"))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 200) {
                            ToastUtil.showShortToast(pickUp ? "取件成功" : "送达成功");
                            // Posted only after a 200 reply; on an error the screen stays open and
                            // shows the message instead.
                            EventBus.getDefault().post(new EventMessageEntity(pickUp ? "派" : "取"));
                            finish();
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    private void startScan() {
        // requestEachCombined emits one Permission for the requested set. Since only CAMERA is
        // asked for, granted means the camera is allowed, and a denial starts nothing.
        new RxPermissions(this).requestEachCombined(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // Request code 1 is the one onActivityResult matches.
                            startActivityForResult(new Intent(mContext, ScanCodeActivity.class), 1);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the scanner, with data and a loaded detail, is submitted; the
        // "code" extra holds the scanned text.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && detail != null) {
            Submit(data.getStringExtra("code"));
        }
    }

    @Override
    public void onSucceed(Object result) {
    }

    /**
     * Failures are ignored here, so a failed request leaves the screen as it was and shows no
     * message.
     */
    @Override
    public void onFail(Exception e) {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
