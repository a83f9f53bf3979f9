/*
 * Shows four swipeable pages (the recommend, circle, college and activity fragments) under a tab
 * bar with custom tab views. initViews builds the fragment list and the adapter and links the tabs
 * to the pager. initTabView then swaps in each tab's custom view and hooks up the selection
 * styling. initData jumps to the page index passed in the "count" extra. The adapter reads both
 * the fragment list and TAB_TITLES, so the two must stay the same length and order. The back icon
 * closes the screen and the search icon opens SearchActivity.
 */
package com.syvolin.tech.main.tab1.yiFriends;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.main.tab1.yiFriends.activity.YiActivityFragment;
import com.syvolin.tech.main.tab1.yiFriends.circle.YFCircleFragment;
import com.syvolin.tech.main.tab1.yiFriends.college.YiCollegeFragment;
import com.syvolin.tech.main.tab1.yiFriends.recommend.YFRecommendFragment;
import com.syvolin.tech.main.tab1.yiFriends.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class YiFriendsActivity extends BaseActivity {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mIvBack)
    ImageView mIvBack;
    @BindView(R.id.mIvSearch)
    ImageView mIvSearch;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.mTabLayout)
    TabLayout tabLayout;

    private ViewHolder holder;
    /**
     * Tab labels are indexed the same as mFragmentList. getCount returns this array's length, so
     * adding a title without a matching fragment makes getItem fail with an index out of bounds.
     */
    private final String[] TAB_TITLES = new String[]{"推荐", "驿友圈", "驿学院","驿活动"};
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar) //解决状态栏和布局重叠问题，任选其一
                .keyboardEnable(true) //解决软键盘与底部输入框冲突问题，默认为false，还有一个重载方法，可以指定软键盘mode
                .init();
    }

    @Override
    public void initViews() {
        // The list is cleared first so that running initViews again does not append a second set
        // of four fragments behind the first.
        mFragmentList.clear();
        YFRecommendFragment recommendFragment = new YFRecommendFragment();
        mFragmentList.add(recommendFragment);
        YFCircleFragment circleFragment = new YFCircleFragment();
        mFragmentList.add(circleFragment);
        YiCollegeFragment collegeFragment = new YiCollegeFragment();
        mFragmentList.add(collegeFragment);
        YiActivityFragment activityFragment = new YiActivityFragment();
        mFragmentList.add(activityFragment);

        // With four pages, no page is ever more than three away, so a limit of 4 keeps every
        // fragment's view alive while swiping.
        viewPager.setOffscreenPageLimit(4);//把viewpager的相邻4页设为不销毁，直接保存在内存中
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myViewPagerAdapter);
        // This creates one tab per adapter page and keeps tab selection and pager position in
        // step. It must run before initTabView, which looks up those tabs by index.
        tabLayout.setupWithViewPager(viewPager);
        initTabView();
    }
    /**
     * 设置TAB自定义视图及选中样式
     */
    private void initTabView() {
        holder = null;
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The tab's label comes from TAB_TITLES through the holder, not from the adapter,
            // which supplies no page titles.
            tab.setCustomView(R.layout.tablayout_nearby_layout2);
            holder = new ViewHolder(tab.getCustomView());
            holder.mTabTitle.setText(TAB_TITLES[i]);
            // Only the first tab starts at size 20 and bold. The others keep the layout's own text
            // size until the listener restyles them when the selection changes.
            if (i == 0) {
                holder.mTabTitle.setTextSize(20);
                holder.mTabTitle.getPaint().setFakeBoldText(true);
                viewPager.setCurrentItem(0);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new holder is built from the given tab's custom view each time, because the
                // shared holder field only points at the last tab it wrapped.
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabTitle.setTextSize(20);
                holder.mTabTitle.getPaint().setFakeBoldText(true);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                // This restores the unselected look (size 14, normal weight), so only the selected
                // tab shows the enlarged bold title.
                holder.mTabTitle.setTextSize(14);
                holder.mTabTitle.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Wraps one tab's custom view to reach its title TextView. findViewById runs again each time a
     * holder is constructed.
     */
    class ViewHolder {
        TextView mTabTitle;

        ViewHolder(View view) {
            mTabTitle = (TextView) view.findViewById(R.id.mTabTitle);
        }
    }

    @Override
    public void initListeners() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
    }

    @Override
    public void initData() {
        String count = getIntent().getStringExtra("count");
        if (TextUtils.isEmpty(count))
        {
            count = "0";
        }
        // A missing or empty extra falls back to page 0. For example, count "2" opens the college
        // page. A non-numeric value makes parseInt throw NumberFormatException.
        viewPager.setCurrentItem(Integer.parseInt(count));
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view is handed to the base class; all of this screen's work happens in
        // the activity itself.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_yi_friends;
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the stored instance rather than creating a fragment, so the list must
            // be filled before the pager first requests items.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }
    }
}
