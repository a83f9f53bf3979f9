/*
 * Builds a four-page tabbed screen in which each page is a YiActivityTabFragment showing one
 * status filter of the same activity list. initViews creates the page fragments once, gives each
 * the state code at its index in mState, and hands them to a ViewPager whose tab titles come from
 * mTitles at the same index. The TabLayout is then linked to the pager. Selecting a tab calls
 * onHiddenChanged(false) on that page's fragment.
 */
package com.syvolin.tech.main.tab1.yiFriends.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseFragment;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 伊友说--活动
 */
public class YiActivityFragment extends BaseFragment{

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * mTitles, mState and fragmentList are read by the same index, so all three must keep the same
     * length (four here); getPageTitle and the status loop would go out of range otherwise.
     */
    private String[] mTitles = {"全部", "待开始", "进行中", "已结束"};
    private String[] mState = {"0", "1", "2", "3"};

    /**
     * These are created only when null, so a repeated initViews reuses the existing page fragments
     * instead of making new ones.
     */
    public YiActivityTabFragment oneFragment, twoFragment, threeFragment, fourFragment;
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tablayout;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        if (oneFragment == null) {
            oneFragment = new YiActivityTabFragment();
        }
        if (twoFragment == null) {
            twoFragment = new YiActivityTabFragment();
        }
        if (threeFragment == null) {
            threeFragment = new YiActivityTabFragment();
        }
        if (fourFragment == null) {
            fourFragment = new YiActivityTabFragment();
        }
        // Clearing first keeps fragmentList at exactly four entries when initViews runs again.
        fragmentList.clear();
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        fragmentList.add(threeFragment);
        fragmentList.add(fourFragment);

        // The status must be set before a page loads its list, because each page sends its first
        // request with this status; for example, page 2 gets "1".
        for (int i = 0; i < mState.length; i++) {
            YiActivityTabFragment tabFragment = (YiActivityTabFragment) fragmentList.get(i);
            tabFragment.setStatus(mState[i]);
        }

        // Pages come from the child fragment manager, so they live inside this fragment rather
        // than the activity.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
        // A limit equal to the page count keeps every page alive, so each page loads its list once
        // and is not rebuilt on swipe.
        mViewPager.setOffscreenPageLimit(mTitles.length);

        mTabLayout.setupWithViewPager(mViewPager);
        //要先进行完,下面添加tabitem,然后在设置text,不然会报null
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment fragment = fragmentList.get(tab.getPosition());
                // Each tab switch calls the page's hidden-change hook with false, so the page can
                // react as if it had just become visible.
                fragment.onHiddenChanged(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //设置tab模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public BaseView createView() {
        return null;
    }

}
