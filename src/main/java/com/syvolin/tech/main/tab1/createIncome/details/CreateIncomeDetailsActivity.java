/*
 * Shows one order's details. initData takes the "id" extra and asks CreateIncomeDetailsPresenter
 * for the order, and order_get_data fills every field and keeps the object. The submit button asks
 * the presenter to take the order; on success, order_receive_data switches the view to the waiting
 * state and posts an EventBus message.
 */
package com.syvolin.tech.main.tab1.createIncome.details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.entity.EventMessageEntity;
import com.syvolin.tech.entity.OrderDetailsEntity;
import com.syvolin.tech.main.tab1.dialog.OrderPriceDetailDialogFragment;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import org.greenrobot.eventbus.EventBus;

/**
 * Details of the order "id": an open order (status "1") can be taken with mTvSubmit, a taken one
 * (status "2") shows the to-be-confirmed label. The link phone dials, the info icon shows the
 * price breakdown.
 */
public class CreateIncomeDetailsActivity extends BaseActivity<CreateIncomeDetailsContract.View, CreateIncomeDetailsContract.Presenter>
        implements CreateIncomeDetailsContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar) Toolbar mToolbar;
    @BindView(R.id.mTvTitle) TextView mTvTitle;
    @BindView(R.id.mTvTotal_price) TextView mTvTotal_price;
    @BindView(R.id.mTvOrder_no) TextView mTvOrder_no;
    @BindView(R.id.mTvTarget_area) TextView mTvTarget_area;
    @BindView(R.id.mTvReceive_area) TextView mTvReceive_area;
    @BindView(R.id.mTvGet_goods_time) TextView mTvGet_goods_time;
    @BindView(R.id.mTvLast_get_time) TextView mTvLast_get_time;
    @BindView(R.id.mTvLink_phone) TextView mTvLink_phone;
    @BindView(R.id.mTvTimeliness) TextView mTvTimeliness;
    @BindView(R.id.mTvRemarks) TextView mTvRemarks;
    @BindView(R.id.mTvLogistic_company) TextView mTvLogistic_company;
    @BindView(R.id.mTvUnit_price) TextView mTvUnit_price;
    @BindView(R.id.mTvGoods_num) TextView mTvGoods_num;
    @BindView(R.id.mTvReward_price) TextView mTvReward_price;
    @BindView(R.id.mTvSubmit) TextView mTvSubmit;
    @BindView(R.id.mLayCall) LinearLayout mLayCall;
    @BindView(R.id.mTvToBeConfirmed) TextView mTvToBeConfirmed;
    @BindView(R.id.img_gth) ImageView mImgPriceDetail;

    /**
     * Starts empty and is replaced by the intent extra in initData; the same id is used both to
     * load the order and to take it.
     */
    private String id = "";
    /**
     * Null until order_get_data runs; after that it holds the latest loaded details for the price
     * dialog.
     */
    private OrderDetailsEntity order;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_create_income_details;
    }

    @Override
    public CreateIncomeDetailsContract.Presenter createPresenter() {
        return new CreateIncomeDetailsPresenter(mContext);
    }

    @Override
    public CreateIncomeDetailsContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void initViews() {
        mTvTitle.setText("订单详情");
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is missing, and that null is passed to the
        // presenter as it is.
        id = getIntent().getStringExtra("id");
        mPresenter.order_get_data(id);
    }

    /**
     * Registers nothing, so onClick only runs for views that have this activity set as their click
     * listener.
     */
    @Override
    public void initListeners() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSubmit:
                // Uses the id from the intent rather than loaded data, so the request can be sent
                // even before the details arrive.
                mPresenter.order_receive_data(id);
                break;
            case R.id.mLayCall:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTvLink_phone.getText())));
                break;
            case R.id.img_gth:
                // Nothing to break down until the details have loaded.
                if (order != null) {
                    OrderPriceDetailDialogFragment dialogFragment = new OrderPriceDetailDialogFragment(this);
                    Bundle bundle = new Bundle();
                    bundle.putString("allprice", order.getTotal_price());
                    bundle.putString("addprice", order.getReward_price());
                    // The bond price goes under the key "price" and the reward price under
                    // "addprice"; problemCount is always 0 from this screen.
                    bundle.putString("price", order.getBond_price());
                    bundle.putInt("problemCount", 0);
                    bundle.putString("dj", order.getUnit_price());
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(getSupportFragmentManager(), "order");
                }
                break;
        }
    }

    @Override
    public void order_get_data(OrderDetailsEntity response) {
        order = response;
        // The total price is shown exactly as received, with no unit or formatting.
        mTvTotal_price.setText(response.getTotal_price());
        mTvOrder_no.setText(response.getOrder_no());
        mTvTarget_area.setText(response.getTarget_area());
        mTvReceive_area.setText(response.getReceive_area());
        mTvGet_goods_time.setText(response.getGet_goods_time());
        mTvLast_get_time.setText(response.getLast_get_time());
        mTvLink_phone.setText(response.getLink_phone());
        mTvTimeliness.setText(response.getTimeliness());
        mTvRemarks.setText(response.getRemarks());
        mTvLogistic_company.setText(response.getLogistic_company());
        mTvUnit_price.setText(response.getUnit_price());
        mTvGoods_num.setText(response.getGoods_num());
        mTvReward_price.setText(response.getReward_price());
        // Runs last so the buttons match the loaded status; for example, "1" shows mTvSubmit and
        // hides mTvToBeConfirmed.
        showStatus(response.getStatus());
    }

    @Override
    public void order_receive_data() {
        ToastUtil.showShortToast("接单成功");
        // Switches to the waiting state locally without reloading, so the stored order still holds
        // the old status "1".
        showStatus("2");
        // The order lists reload on this event.
        EventBus.getDefault().post(new EventMessageEntity("刷新订单"));
    }

    /**
     * Only an open order ("1") can be taken; a taken one ("2") waits for confirmation.
     */
    private void showStatus(String status) {
        mTvSubmit.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        mTvToBeConfirmed.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
    }

    /**
     * This screen does not ask for the area list.
     */
    @Override
    public void user_get_area_list(BaseListEntity response) {
    }

    /**
     * Failures do nothing here: no toast appears, and the screen keeps whatever it last showed.
     */
    @Override
    public void getError(int type) {
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
