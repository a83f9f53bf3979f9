/*
 * Fills a read-only result screen from intent string extras. money is divided by 100 and rounded
 * to two decimals, while bank, time and num are shown unchanged. It uses no presenter or view
 * contract. The toolbar's back icon posts a "close" EventMessageEntity on the default EventBus
 * before finishing, and onClick opens TXDialogFragment for the confirm text view.
 */
package com.syvolin.tech.main.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.EventMessageEntity;
import com.syvolin.tech.main.tab1.dialog.TXDialogFragment;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class NewTxResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_num)
    TextView mTvNum;

    @Override
    public BaseView createView() {
        // Returning null here and from createPresenter means the screen runs without a view
        // contract or presenter.
        return null;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar as the immersion title bar and turns the dark status-bar font off.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting before finish() lets any EventMessageEntity subscriber react to the
                // "close" message while this screen closes.
                EventBus.getDefault().post(new EventMessageEntity("close"));
                finish();
            }
        });
        mTvTitle.setText("提现进度");
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("提现规则");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_tx_result;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // money is read as a number in hundredths: "12345" becomes 123.45 and shows "￥123.45". A
        // missing extra throws NullPointerException and a non-numeric one throws
        // NumberFormatException.
        mTvMoney.setText("￥"+formatDouble2(Double.valueOf(getIntent().getStringExtra("money"))/100));
        mTvBank.setText(getIntent().getStringExtra("bank"));
        mTvTime.setText(getIntent().getStringExtra("time"));
        mTvNum.setText(getIntent().getStringExtra("num"));

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvConfirm:
                TXDialogFragment dialogFragment = new TXDialogFragment(this);
                dialogFragment.show(getSupportFragmentManager(), "tx");
                break;
        }
    }
    private double formatDouble2(double d) {
        BigDecimal bg = new BigDecimal(d);
        // new BigDecimal(double) takes the double's exact binary value and rounds it half-up to
        // two places. The result goes back to a double, so trailing zeros drop: 100.50 shows as
        // 100.5.
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
