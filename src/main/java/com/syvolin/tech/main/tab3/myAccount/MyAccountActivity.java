/*
 * Shows the user's account balance above two tabbed pages, an earnings list and a withdrawal list,
 * each held by a fragment inside a ViewPager. The balance is fetched again on every onResume and
 * kept in price, which the withdraw click checks before opening the withdraw screen; setAmount
 * also writes both price and the balance text. When a started screen returns with result code
 * 1026, both fragments reload their lists. A public static field points at the instance from
 * getLayoutId until onDestroy, so other classes can reach it.
 */
package com.syvolin.tech.main.tab3.myAccount;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.NewUserMoneyEntity;
import com.syvolin.tech.main.tab3.myAccount.withdraw.WithdrawActivity;
import com.syvolin.tech.main.user.GetUserMoneyApi;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的账户
 */

public class MyAccountActivity extends BaseActivity implements View.OnClickListener, OnHttpListener {

    /**
     * Set to this in getLayoutId and reset to null in onDestroy, so it is null before creation and
     * after destruction.
     */
    public static MyAccountActivity myAccountActivity;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvTotal_profit)
    TextView mTvTotal_profit;              //总收益金额
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private final String[] mTitles = {"收益记录", "提现记录"};
    private final List<Fragment> fragmentList = new ArrayList<>();
    private MyAccountFragment oneFragment;
    private WithDrawListFragment twoFragment;
    /**
     * Balance after dividing the server value by 100 and rounding to two places, or whatever
     * setAmount parsed. It stays 0.0 until the first response arrives, so a withdraw click before
     * then is refused.
     */
    private Double price = 0.0;

    @Override
    public int getLayoutId() {
        // The static reference is set here, as a side effect of supplying the layout id.
        myAccountActivity = this;
        return R.layout.activity_tab3_my_account;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("我的账户");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on each resume, so the balance is current again after returning from the
        // withdraw screen.
        GetUserMoney();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        if (oneFragment == null) {
            oneFragment = new MyAccountFragment();
        }
        if (twoFragment == null) {
            twoFragment = new WithDrawListFragment();
        }
        // List order fixes page order: index 0 is earnings and index 1 is withdrawals, matching
        // mTitles. The adds run on every call, so initViews must run once per instance or the
        // pager gets extra pages.
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });

        // 缓存几个页面
        mViewPager.setOffscreenPageLimit(mTitles.length);

        // tabslayout绑定viewpager
        mTabLayout.setupWithViewPager(mViewPager);
        // The tab count equals mTitles.length because both come from the same two-entry adapter,
        // so getTabAt never returns null inside this loop.
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setText(mTitles[i]);
        }
        //切换时通知对应页面已显示
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Paging does not go through fragment hide/show, so onHiddenChanged(false) is
                // called by hand to let the newly selected page react to becoming visible.
                fragmentList.get(tab.getPosition()).onHiddenChanged(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    public void initListeners() {


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvWithdraw: //提现
                // Refuses the withdrawal when the balance is zero or less. Request code 1026 is
                // paired with the result-code check in onActivityResult.
                if (price <= 0) {
                    ToastUtil.showShortToast("余额不足，无法提现");
                    return;
                }
                startActivityForResult(new Intent(mContext, WithdrawActivity.class), 1026);
                break;

        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        myAccountActivity = null;
    }

    /**
     * Double.valueOf throws on a null or non-numeric string. The text shows amount exactly as
     * passed, with a ¥ prefix, unlike GetUserMoney, which shows the rounded number without one.
     */
    public void setAmount(String amount) {
        price = Double.valueOf(amount);
        mTvTotal_profit.setText("¥" + amount);
    }

    /**
     * Rounds to two places with rounding mode ROUND_HALF_UP. new BigDecimal(double) keeps the
     * exact binary value, so 2.675 becomes 2.67, not 2.68.
     */
    private double formatDouble2(double d) {
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * 获取用户余额
     */
    private void GetUserMoney() {
        EasyHttp.get(this)
                .api(new GetUserMoneyApi().setSysusernum(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserMoneyEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserMoneyEntity> data) {
                        if (data.getCode() == 200) {
                            // The balance string is parsed and divided by 100, for example "12345"
                            // becomes 123.45. The text below uses the double's default string
                            // form, so "120" shows as "1.2" with no trailing zero.
                            price = formatDouble2(Double.valueOf(data.getData().getBalance()) / 100);
                            mTvTotal_profit.setText(formatDouble2((Double.valueOf(data.getData().getBalance())) / 100) + "");
                        } else {
                            // Any code other than 200 shows the server message and leaves price
                            // and the text unchanged.
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, not the request code. Both fragments exist because
        // initViews created them, and each reloads the page it currently holds.
        if (resultCode == 1026) {
            oneFragment.setRefresh();
            twoFragment.setRefresh();
        }
    }
}
