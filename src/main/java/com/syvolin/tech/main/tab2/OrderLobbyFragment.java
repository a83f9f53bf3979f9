/*
 * Hosts a six-page order screen: a ViewPager holding one ReceivingFragment and five
 * TobeConfirmedFragment pages, linked to a TabLayout, with a six-column row of per-tab counts in
 * rvNum. Counts come from getOrderCount, which runs on onResume, on setRefresh and on certain
 * EventBus messages; each success rebuilds six CategoryEntity items in tab order and re-marks the
 * item at selectPosition. A page change updates selectPosition, moves the highlight in the count
 * row and asks the newly shown page to refresh. The fragment registers with EventBus in
 * onViewCreated, unregisters in onDestroyView, and exposes itself through the static
 * orderLobbyFragment field.
 */
package com.syvolin.tech.main.tab2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseFragment;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.base.ProgressObserver;
import com.syvolin.tech.entity.CategoryEntity;
import com.syvolin.tech.entity.EventMessageEntity;
import com.syvolin.tech.entity.OrderCountBeanEntity;
import com.syvolin.tech.entity.TabNumEntity;
import com.syvolin.tech.main.tab2.adapter.OrderNumAdapter;
import com.syvolin.tech.main.tab2.orderapi.GetOrderCount;
import com.syvolin.tech.main.tab2.receiving.ReceivingFragment;
import com.syvolin.tech.main.tab2.searchOrder.SearchOrderActivity;
import com.syvolin.tech.main.tab2.tobeConfirmed.TobeConfirmedFragment;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderLobbyFragment extends BaseFragment implements OnHttpListener {
    /**
     * Index of the current page, kept by onPageSelected; after each count reload it picks which
     * item gets highlighted, so it must stay within 0 to 5.
     */
    private int selectPosition = 0;

    /**
     * One title per page; the array length sets the pager's page count and how many custom tab
     * views initTabView builds.
     */
    private String[] TAB_TITLES = {"待接单", "待确认", "待取件", "派送中", "待结算", "已完成"};
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvRight)
    ImageView mIvRight;
    @BindView(R.id.rvNum)
    RecyclerView rvNum;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Pages in tab order; the pager adapter returns entries from this list by position.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Last tab view holder built; it is reassigned on every tab event rather than kept per tab.
     */
    private ViewHolder holder;
    private ReceivingFragment receivingFragment;
    /**
     * Pages at positions 1 to 5, each given a status string in initViews; public, so code outside
     * this class can reach them.
     */
    public TobeConfirmedFragment twoFragment, threeFragment, fourFragment, fiveFragment, sixFragment;
    private OrderNumAdapter numAdapter;

    /**
     * Set in onViewCreated so other classes can call into the live instance; nothing in this class
     * clears it.
     */
    public static OrderLobbyFragment orderLobbyFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_order_lobby;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status bar is set up first; ImmersionBar.setTitleBar then offsets the toolbar by the
        // status bar height so it is not drawn underneath.
        initImmersionBar2();
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow does not close anything itself; it posts an EventMessageEntity
                // for a subscriber elsewhere to act on.
                EventBus.getDefault().post(new EventMessageEntity("关闭大厅"));
            }
        });
        mTvTitle.setText("订单大厅");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_search_white);
        // Pairs with unregister in onDestroyView; onEventMainThread receives messages only between
        // the two calls.
        EventBus.getDefault().register(this);

        orderLobbyFragment = this;
    }

    @Override
    public void initViews() {
        // Six spans give one column per count, matching the six tabs.
        rvNum.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
        // Starts with no data; getOrderCount later fills it with six items.
        numAdapter = new OrderNumAdapter(null);
        rvNum.setAdapter(numAdapter);

        // Pages are created only when absent, so initViews and getAreaList share the same
        // instances whichever runs first.
        if (receivingFragment == null) {
            receivingFragment = new ReceivingFragment();
        }
        if (twoFragment == null) {
            twoFragment = new TobeConfirmedFragment();
        }
        if (threeFragment == null) {
            threeFragment = new TobeConfirmedFragment();
        }
        if (fourFragment == null) {
            fourFragment = new TobeConfirmedFragment();
        }
        if (fiveFragment == null) {
            fiveFragment = new TobeConfirmedFragment();
        }
        if (sixFragment == null) {
            sixFragment = new TobeConfirmedFragment();
        }
        mFragmentList.add(receivingFragment);
        mFragmentList.add(twoFragment);
        mFragmentList.add(threeFragment);
        mFragmentList.add(fourFragment);
        mFragmentList.add(fiveFragment);
        mFragmentList.add(sixFragment);

        // Status strings 2 to 6 go to positions 1 to 5, the same mapping GetViewPageIndex returns;
        // page 0 gets no status.
        twoFragment.setStatus("2");
        threeFragment.setStatus("3");
        fourFragment.setStatus("4");
        fiveFragment.setStatus("5");
        sixFragment.setStatus("6");

        // A limit of six keeps every page alive, so the fields above stay the live pages that
        // setRefresh is called on.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);


        // Must come after setupWithViewPager, which creates the tabs that initTabView fetches with
        // getTabAt.
        initTabView();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("OrderLobbyFragment", "onPageSelected  position=" + position);
                selectPosition = position;
                // Highlighting and refresh wait until the counts have loaded; with an empty
                // adapter get(position) would throw.
                if (numAdapter.getData() != null && numAdapter.getData().size() > 0) {
                    for (int i = 0; i < numAdapter.getData().size(); i++) {
                        numAdapter.getData().get(i).setSelect(false);
                    }
                    numAdapter.getData().get(position).setSelect(true);
                    numAdapter.notifyDataSetChanged();

                    // Only the newly selected page reloads; for example, swiping to position 3
                    // calls fourFragment.setRefresh.
                    if (selectPosition == 0) {
                        receivingFragment.setRefresh();
                    } else if (selectPosition == 1) {
                        twoFragment.setRefresh();
                    } else if (selectPosition == 2) {
                        threeFragment.setRefresh();
                    } else if (selectPosition == 3) {
                        fourFragment.setRefresh();
                    } else if (selectPosition == 4) {
                        fiveFragment.setRefresh();
                    } else if (selectPosition == 5) {
                        sixFragment.setRefresh();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Re-applies a light status-bar font through the inherited bar instance each time this
            // fragment becomes visible to the user.
            mImmersionBar.statusBarDarkFont(false, 0.2f).init();
        }
    }

    /**
     * Maps the current page to its status string: positions 1 to 5 give 2 to 6 and position 0
     * gives an empty string, so page 3 returns 4.
     */
    public String GetViewPageIndex() {
        if (mViewPager.getCurrentItem() == 1) {
            return "2";
        } else if (mViewPager.getCurrentItem() == 2) {
            return "3";
        } else if (mViewPager.getCurrentItem() == 3) {
            return "4";
        } else if (mViewPager.getCurrentItem() == 4) {
            return "5";
        } else if (mViewPager.getCurrentItem() == 5) {
            return "6";
        } else {
            return "";
        }
    }

    /**
     * Gives each tab a custom layout holding its title, colours the first tab as selected, and
     * then keeps the title colours in step with selection.
     */
    private void initTabView() {
        holder = null;
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabLayout.Tab itemTab = mTabLayout.getTabAt(i);
            itemTab.setCustomView(R.layout.tablayout_nearby_layout);
            // After the loop, holder points at the last tab, so each listener call below builds a
            // fresh holder from the tab it is given.
            holder = new ViewHolder(itemTab.getCustomView());
            holder.mTabTitle.setText(TAB_TITLES[i]);

            if (i == 0) {
                holder.mTabTitle.setTextColor(getResources().getColor(R.color.text_bg));
                mViewPager.setCurrentItem(0);
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                // Selected titles use text_bg and unselected ones c_666, the same colour split set
                // for tab 0 in the loop above.
                holder.mTabTitle.setTextColor(getResources().getColor(R.color.text_bg));
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabTitle.setTextColor(getResources().getColor(R.color.c_666));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Fixed mode spreads all six tabs across the width instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void initListeners() {
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(SearchOrderActivity.class);
            }
        });
    }

    /**
     * 选择地区
     */
    private String sort = "0", area_code = "", amount = "0";

    /**
     * Stores the three filter values, then reloads the counts; the count request itself sends only
     * its type.
     */
    public void setRefresh(String sort, String area_code, String amount) {
        this.sort = sort;
        this.area_code = area_code;
        this.amount = amount;
        getOrderCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts reload each time the fragment resumes, so coming back from another screen shows
        // fresh numbers.
        getOrderCount();
    }

    /**
     * Creates any missing page first, so the calls below never reach a null page even before
     * initViews has run; then all six pages reload their area lists.
     */
    public void getAreaList() {
        if (receivingFragment == null) {
            receivingFragment = new ReceivingFragment();
        }
        if (twoFragment == null) {
            twoFragment = new TobeConfirmedFragment();
        }
        if (threeFragment == null) {
            threeFragment = new TobeConfirmedFragment();
        }

        if (fourFragment == null) {
            fourFragment = new TobeConfirmedFragment();
        }

        if (fiveFragment == null) {
            fiveFragment = new TobeConfirmedFragment();
        }

        if (sixFragment == null) {
            sixFragment = new TobeConfirmedFragment();
        }

        receivingFragment.getAreaList();
        twoFragment.getAreaList();
        threeFragment.getAreaList();
        fourFragment.getAreaList();
        fiveFragment.getAreaList();
        sixFragment.getAreaList();
    }

    private void getOrderCount() {
        // Requests counts for type 2; the callback is built with this fragment as its
        // OnHttpListener, whose own onSucceed and onFail do nothing.
        EasyHttp.get(this).api(new GetOrderCount().setType("2")).request(new HttpCallback<HttpData<OrderCountBeanEntity>>(this) {

            @Override
            public void onSucceed(HttpData<OrderCountBeanEntity> result) {
                if (result.getCode() == 200) {
                    List<CategoryEntity> categoryEntityList = new ArrayList<>();
                    // Item order must match TAB_TITLES so each count lines up with its tab; each
                    // number becomes a string by concatenation with an empty string.
                    categoryEntityList.add(new CategoryEntity(result.getData().getDjd() + "", false));
                    categoryEntityList.add(new CategoryEntity(result.getData().getDqr() + "", false));
                    categoryEntityList.add(new CategoryEntity(result.getData().getDqj() + "", false));
                    categoryEntityList.add(new CategoryEntity(result.getData().getPsz() + "", false));
                    categoryEntityList.add(new CategoryEntity(result.getData().getDjs() + "", false));
                    categoryEntityList.add(new CategoryEntity(result.getData().getYwc() + "", false));
                    // The third and fourth counts are also saved as ints by parsing their string
                    // form back, and parseInt throws if that form is not an integer.
                    PreferencesManager.getInstance().setOrderNumberQu(Integer.parseInt(result.getData().getDqj() + ""));
                    PreferencesManager.getInstance().setOrderNumberPai(Integer.parseInt(result.getData().getPsz() + ""));


                    // Covers a response that arrives before initViews has created the adapter.
                    if (null == numAdapter) {
                        numAdapter = new OrderNumAdapter(null);
                    }
                    numAdapter.setList(categoryEntityList);
                    // The new items all start unselected, so the current page's item is marked
                    // again before redrawing.
                    numAdapter.getData().get(selectPosition).setSelect(true);
                    numAdapter.notifyDataSetChanged();
                } else if(result.getCode() == 4003){
                    // For code 4003, six zero counts are shown and both saved counts are set to
                    // zero instead of showing a message.
                    List<CategoryEntity> categoryEntityList = new ArrayList<>();
                    categoryEntityList.add(new CategoryEntity("0", false));
                    categoryEntityList.add(new CategoryEntity("0", false));
                    categoryEntityList.add(new CategoryEntity("0", false));
                    categoryEntityList.add(new CategoryEntity("0", false));
                    categoryEntityList.add(new CategoryEntity("0", false));
                    categoryEntityList.add(new CategoryEntity("0", false));
                    PreferencesManager.getInstance().setOrderNumberQu(Integer.parseInt("0"));
                    PreferencesManager.getInstance().setOrderNumberPai(Integer.parseInt("0"));
                    // Any exception while updating the adapter, for instance a null numAdapter, is
                    // caught and dropped here.
                    try {
                        numAdapter.setList(categoryEntityList);
                        numAdapter.getData().get(selectPosition).setSelect(true);
                        numAdapter.notifyDataSetChanged();
                    }catch (Exception e){
                        e.getMessage();
                    }
                } else {
                    // Any other code only shows the server message; the counts already on screen
                    // stay as they are.
                    ToastUtil.showShortToast(result.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    @Override
    public void onSucceed(Object RequestId) {

    }

    /**
     * Requests counts for the given filters through ApiService, running the call on the io
     * scheduler and delivering results on the main thread through a ProgressObserver.
     */
    public void getTabNum(String sort, String areaCode, String amount) {
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("sort", sort));
        paramsList.add(new BasicNameValuePair("area_code", areaCode));
        paramsList.add(new BasicNameValuePair("amount", amount));
        paramsList.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.order_get_order_num, paramsList);
        Api.getApiService().order_get_order_num(url, sort, areaCode, amount, PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String model) {
                        JsonObject jsonObject = new JsonParser().parse(model).getAsJsonObject();
                        // toString of a JSON number is its literal, so a numeric 0 equals "0"; a
                        // code sent as a string would keep its quotes and fail the check.
                        String code = jsonObject.get("code").toString();
                        if (code.equals("0")) {
                            Gson gson = new Gson();
                            // The data object is serialised again and parsed into TabNumEntity;
                            // its six values fill the same slots as in getOrderCount, with num3
                            // and num4 saved to the same two preferences.
                            TabNumEntity tabNumEntity = gson.fromJson(new JsonParser().parse(model).getAsJsonObject().get("data").toString(), TabNumEntity.class);
                            if (tabNumEntity != null) {
                                List<CategoryEntity> categoryEntityList = new ArrayList<>();
                                categoryEntityList.add(new CategoryEntity(tabNumEntity.getNum1(), false));
                                categoryEntityList.add(new CategoryEntity(tabNumEntity.getNum2(), false));
                                categoryEntityList.add(new CategoryEntity(tabNumEntity.getNum3(), false));
                                categoryEntityList.add(new CategoryEntity(tabNumEntity.getNum4(), false));
                                categoryEntityList.add(new CategoryEntity(tabNumEntity.getNum5(), false));
                                categoryEntityList.add(new CategoryEntity(tabNumEntity.getNum6(), false));
                                PreferencesManager.getInstance().setOrderNumberQu(Integer.parseInt(tabNumEntity.getNum3()));
                                PreferencesManager.getInstance().setOrderNumberPai(Integer.parseInt(tabNumEntity.getNum4()));
                                numAdapter.setList(categoryEntityList);
                                numAdapter.getData().get(selectPosition).setSelect(true);
                                numAdapter.notifyDataSetChanged();

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageEntity messageEntity) {
        if (messageEntity.getMsg().equals("取")) {
            // Changing the page fires onPageSelected, which moves the highlight and refreshes that
            // page before the follow-up message is posted.
            mViewPager.setCurrentItem(2);
            EventBus.getDefault().post(new EventMessageEntity("取2"));
        } else if (messageEntity.getMsg().equals("派")) {
            mViewPager.setCurrentItem(3);
            EventBus.getDefault().post(new EventMessageEntity("派2"));
        }
        if (messageEntity.getMsg().equals("指定接单人")) {
            getOrderCount();
        }

        if (messageEntity.getMsg().equals("刷新订单")) {
            getOrderCount();
        }

        if (messageEntity.getMsg().equals("刷新数量")) {
            getOrderCount();
        }
    }

    /**
     * Serves pages from mFragmentList, while getCount uses TAB_TITLES.length, so the list must
     * hold at least six pages.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }
    }


    /**
     * Wraps a tab's custom view to reach its title TextView.
     */
    class ViewHolder {
        TextView mTabTitle;

        ViewHolder(View view) {
            mTabTitle = view.findViewById(R.id.mTabTitle);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onViewCreated; without it EventBus would keep calling this
        // fragment after its views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Together with onSucceed above, these OnHttpListener callbacks are left empty; the request's
     * results are handled inside the HttpCallback.
     */
    @Override
    public void onFail(Exception e) {

    }
}
