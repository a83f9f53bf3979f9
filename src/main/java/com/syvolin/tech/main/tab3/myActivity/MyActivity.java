/*
 * Hosts four MyActivityFragment pages in a ViewPager under a TabLayout, one page per activity
 * status. initViews creates the fragments, gives page i the status mState[i] and the title
 * mTitles[i], and wires up the pager adapter and the tabs. The two arrays must stay the same
 * length and in matching order. The screen has no presenter or view of its own, so each fragment
 * loads its own list.
 */
package com.syvolin.tech.main.tab3.myActivity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动
 */
public class MyActivity extends BaseActivity {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    /**
     * Tab titles, matched by index to the status codes in mState and to the positions in
     * fragmentList.
     */
    private String[] mTitles = {"全部","待开始","进行中","已结束"};
    private String[] mState = {"0","1","2","3"};
    public MyActivityFragment oneFragment;
    public MyActivityFragment twoFragment;
    public MyActivityFragment threeFragment;
    public MyActivityFragment fourFragment;
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Attaches the status bar handling to the toolbar and sets the back arrow to close the
        // screen.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("我的活动");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_layout;
    }

    @Override
    public void initViews() {
        // Each fragment is created only if its field is not already set, so instances assigned
        // earlier are reused.
        if (oneFragment == null) {
            oneFragment = new MyActivityFragment();
        }
        if (twoFragment == null) {
            twoFragment = new MyActivityFragment();
        }
        if (threeFragment == null) {
            threeFragment = new MyActivityFragment();
        }
        if (fourFragment == null) {
            fourFragment = new MyActivityFragment();
        }
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        fragmentList.add(threeFragment);
        fragmentList.add(fourFragment);
        // Statuses are set before the pager adapter is installed, so each fragment already has its
        // status when its views are created and its first load runs.
        for (int i=0;i<mState.length;i++){
            ((MyActivityFragment) fragmentList.get(i)).setStatus(mState[i]);
        }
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
        // A limit of 4 keeps every other page of the four in memory, so all fragments stay created
        // and each starts its first load when the pager is set up.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTitles.length; i++) {
            // Sets each tab's text again from mTitles, after setupWithViewPager has built the tabs
            // from the adapter's page titles.
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tells the fragment of the newly selected tab that it is shown, through
                // onHiddenChanged(false).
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
    public void initData() {

    }

    /**
     * Returns null because this screen uses no presenter; createView below does the same for the
     * view.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
