/*
 * Search screen for posts and users. Its suggestion panel lists hot terms fetched from the server
 * and a search history kept in preferences as a JSON array. A query can come from the keyboard's
 * search action, a history tap or a hot-term tap. Each path stores it in keywords, shows it as a
 * static label, hides the panel and calls setSearch. The presenter's user_get_list response then
 * rebuilds a two-tab pager of result fragments, with tab titles that carry the counts, and passes
 * the query to both fragments. Focus on the input, the clear and cancel buttons, and changeUI
 * switch the screen between editing and showing results.
 */
package com.syvolin.tech.main.tab1.yiFriends.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.base.ProgressObserver;
import com.syvolin.tech.entity.SearchHotEntity;
import com.syvolin.tech.entity.SearchUserEntity;
import com.syvolin.tech.main.tab1.adapter.SearchHistoryAdapter;
import com.syvolin.tech.main.tab1.adapter.SearchHotAdapter;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.FlowLayoutManager;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchActivity extends BaseActivity<SearchContract.View, SearchContract.Presenter> implements SearchContract.View, View.OnClickListener {

    private static String TAG = SearchActivity.class.getSimpleName();
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mIvTitle)
    ImageView mIvTitle;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.mIvCleanSearch)
    ImageView mIvCleanSearch;
    @BindView(R.id.mTvSearchText)
    TextView mTvSearchText;
    @BindView(R.id.mLaySearchNoText)
    LinearLayout mLaySearchNoText;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.mLaySearch)
    LinearLayout mLaySearch;
    @BindView(R.id.rvSearchHot)
    RecyclerView rvSearchHot;
    @BindView(R.id.rvSearchHistory)
    RecyclerView rvSearchHistory;

    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchHotAdapter searchHotAdapter;
    /**
     * keywords is the query sent to the presenter, and lastSearch is the last one submitted, which
     * cancel restores. isSearch becomes "1" only after a typed search, and cancel closes the
     * screen while it is still "0".
     */
    private String keywords = "", lastSearch = "", isSearch = "0";//是否搜索过
    /**
     * Newest entries first; initViews replaces this list with the one parsed from preferences when
     * any is stored.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Holds the community page at index 0 and the user page at index 1; the pager adapter and the
     * tab listener both index it by position.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private SearchCommunityFragment communityFragment;
    private SearchUserFragment userFragment;
    /**
     * Kept so the listener from an earlier search can be removed before a new one is added.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    @Override
    public SearchContract.Presenter createPresenter() {
        return new SearchPresenter(mContext);
    }

    @Override
    public SearchContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(false, 0.2f).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        initProgressDialog(null, false, "正在加载");
        rvSearchHot.setLayoutManager(new FlowLayoutManager(mContext,true));
        rvSearchHot.setNestedScrollingEnabled(false);
        searchHotAdapter = new SearchHotAdapter(null);
        rvSearchHot.setAdapter(searchHotAdapter);

        rvSearchHistory.setLayoutManager(new FlowLayoutManager(mContext,true));
        rvSearchHistory.setNestedScrollingEnabled(false);
        searchHistoryAdapter = new SearchHistoryAdapter(null);
        rvSearchHistory.setAdapter(searchHistoryAdapter);

        // History is saved as a JSON array of strings; an empty value keeps the empty in-memory
        // list.
        String temp = PreferencesManager.getInstance().getHistoryList();
        if(!TextUtils.isEmpty(temp)){
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>(){}.getType();
            historyList = gson.fromJson(temp,type);
            searchHistoryAdapter.setList(historyList);
        }
        // The hot-term request runs while the screen opens, and changeUI(true) shows the
        // suggestion panel from the start.
        getHotList();
        changeUI(true);
    }

    private void getHotList() {
        List<NameValuePair> getParams = new ArrayList<>();
        getParams.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Api.getApiService().community_get_hot_search(Api.getUrl(Api.WsMethod.community_get_hot_search, getParams), PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())// 在异步线程工作
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 然后切到主线程
                .subscribe(new ProgressObserver<String>(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String result) {
                        JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                        // toString returns the element's JSON text, so a numeric 0 gives "0",
                        // while a string value would keep its quotes.
                        String code = object.get("code").toString();
                        if (code.equals("0")) {
                            Gson gson = new Gson();
                            // The response is parsed a second time, and its data object is mapped
                            // to SearchHotEntity; the hot adapter takes its datalist.
                            SearchHotEntity hotEntity = gson.fromJson(new JsonParser().parse(result).getAsJsonObject().get("data").toString(), SearchHotEntity.class);
                            if(hotEntity != null){
                                searchHotAdapter.setList(hotEntity.getDatalist());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Opening shows the suggestion panel, plus the clear icon only if the trimmed text is not
     * blank; this is checked only at that moment, not while typing. Closing hides the panel and
     * the soft keyboard.
     */
    private void changeUI(boolean isOpen){
        if(isOpen){
            if(mEtSearch.getText().toString().trim().length() > 0){
                mIvCleanSearch.setVisibility(View.VISIBLE);
            }else{
                mIvCleanSearch.setVisibility(View.GONE);
            }
            mLaySearchNoText.setVisibility(View.VISIBLE);
        }else{
            mLaySearchNoText.setVisibility(View.GONE);
            //关闭软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    @Override
    public void initListeners() {
        searchHistoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> list = adapter.getData();
                // A history tap sets both the query and lastSearch; it does not add the term to
                // history again or change isSearch.
                keywords = list.get(position);
                lastSearch = list.get(position);
                switch (view.getId()){
                    case R.id.mLayout:
                        // The input is hidden and replaced by a label showing the query; the input
                        // text is set too, so it matches when editing resumes.
                        mEtSearch.setVisibility(View.INVISIBLE);
                        mTvSearchText.setVisibility(View.VISIBLE);
                        mTvSearchText.setText(keywords);
                        mEtSearch.setText(keywords);
                        changeUI(false);
                        setSearch();
                        break;
                }
            }
        });
        searchHotAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchHotEntity.DatalistBean> list = adapter.getData();
                switch (view.getId()){
                    case R.id.mLayout:
                        keywords = list.get(position).getTitle();
                        lastSearch = list.get(position).getTitle();
                        mEtSearch.setVisibility(View.INVISIBLE);
                        mTvSearchText.setVisibility(View.VISIBLE);
                        mTvSearchText.setText(keywords);
                        mEtSearch.setText(keywords);
                        // Unlike a history tap, a hot-term tap records the term in history.
                        addHistory(keywords);
                        changeUI(false);
                        setSearch();
                        break;
                }
            }
        });
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG,"onFocusChange--"+hasFocus);
                // Gaining focus opens the suggestion panel, and losing it closes the panel and the
                // keyboard.
                if (hasFocus) {
                    changeUI(true);
                } else {
                    changeUI(false);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // Blank input (after trim) only shows a toast, and no search is sent.
                    keywords = mEtSearch.getText().toString().trim();
                    if(!TextUtils.isEmpty(keywords)){
                        mEtSearch.setVisibility(View.INVISIBLE);
                        mTvSearchText.setVisibility(View.VISIBLE);
                        mTvSearchText.setText(keywords);
                        lastSearch = keywords;
                        addHistory(keywords);
                        changeUI(false);
                        setSearch();
                        // Set only by this path, so a search started from history or a hot term
                        // alone still lets cancel close the screen.
                        isSearch = "1";
                    }else {
                        ToastUtil.showShortToast("搜索贴子或用户");
                    }
                }
                // Returning false leaves the action unconsumed, so the default handling of the
                // action still runs.
                return false;
            }
        });
    }
    
    /**
     * Matching is by exact string equality, and an existing entry is not moved; with ["a","b"],
     * adding "b" changes nothing, and adding "c" gives ["c","a","b"].
     */
    private void addHistory(String str){
        if(historyList.size() > 0){
            boolean isAdd = false;
            for (int i = 0; i < historyList.size(); i++) {
                if(str.equals(historyList.get(i))){
                    isAdd = true;
                    break;
                }
            }
            if(!isAdd){
                addList(str);
            }
        }else{
            addList(str);
        }
    }

    private void addList(String str) {
        // The newest term goes to the front, and the result is written back to preferences as
        // JSON.
        historyList.add(0,str);
        String text;
        Gson gson = new Gson();
        // Past 20 entries, subList(0,19) picks the 19 newest, and only those are shown and saved;
        // historyList itself keeps every entry.
        if(historyList.size() > 20){
            List<String> list = historyList.subList(0,19);
            text = gson.toJson(list);
            searchHistoryAdapter.setList(list);
        }else{
            text = gson.toJson(historyList);
            searchHistoryAdapter.setList(historyList);
        }
        PreferencesManager.getInstance().setHistoryList(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvTitle:
                finish();
                break;
            case R.id.mTvCancel:
                // Before any typed search, cancel closes the screen. Otherwise, if the input was
                // cleared, the label shows lastSearch again, or stays hidden when there is none,
                // and then the panel closes.
                if (TextUtils.equals(isSearch, "0")) {
                    finish();
                } else {
                    if (TextUtils.isEmpty(keywords)) {
                        mEtSearch.setVisibility(View.INVISIBLE);
                        if (TextUtils.isEmpty(lastSearch)) {
                            mTvSearchText.setVisibility(View.GONE);
                            mTvSearchText.setText("");
                            mEtSearch.setText("");
                        } else {
                            mTvSearchText.setVisibility(View.VISIBLE);
                            mTvSearchText.setText(lastSearch);
                            mEtSearch.setText(lastSearch);
                        }
                        keywords = lastSearch;
                    }
                    changeUI(false);
                }
                break;
            case R.id.mIvCleanSearch:
                // Clearing empties the input, then closeKeyboard returns the screen to editing
                // with the keyboard shown.
                mEtSearch.setText("");
                closeKeyboard();
                break;
            case R.id.mLaySearch:
                Log.e(TAG,"重新输入");
                closeKeyboard();
                break;
            case R.id.mIvDeleteHistory:
                // Clears the stored history, the in-memory list and the shown list, in that order.
                PreferencesManager.getInstance().setHistoryList("");
                historyList.clear();
                searchHistoryAdapter.setList(null);
                break;
        }
    }

    /**
     * Drops the current query and its label, shows the input, focuses it with the cursor at the
     * end of the text, and asks for the soft keyboard.
     */
    private void closeKeyboard(){
        keywords = "";
        mTvSearchText.setText("");
        mTvSearchText.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        mEtSearch.setSelection(mEtSearch.getText().length());
        InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtSearch, 0);
    }

    private void setSearch() {
        // The progress dialog is dismissed at the end of user_get_list.
        showProgressDialog();
        mPresenter.user_get_list(keywords, "1");
    }

    @Override
    public void user_get_list(SearchUserEntity entity) {
        if(entity != null){
            // The counts go into the titles; a post count of 12 and a user count of 3 give
            // "帖子(12)" and "用户(3)".
            String CommunityStr = "帖子(" + entity.getCommunity_num() + ")";
            String UserStr = "用户(" + entity.getUser_num() + ")";
            final String[] titles = {CommunityStr, UserStr};
            // Both result fragments are created on the first response and reused by later
            // searches.
            if (communityFragment == null) {
                communityFragment = new SearchCommunityFragment();
            }
            if (userFragment == null) {
                userFragment = new SearchUserFragment();
            }
            // The list is rebuilt and a new pager adapter is set on every response, so the tabs
            // are recreated through setupWithViewPager.
            fragmentList.clear();
            fragmentList.add(communityFragment);
            fragmentList.add(userFragment);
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
                    return titles[position];
                }
            });
            // The limit of 2 keeps both pages in memory while the other one is shown.
            mViewPager.setOffscreenPageLimit(titles.length);
            mTabLayout.setupWithViewPager(mViewPager);
            // The titles are set on each tab explicitly after the tabs are linked to the pager.
            for (int i = 0; i < titles.length; i++) {
                mTabLayout.getTabAt(i).setText(titles[i]);
            }
            // Both pages receive the current query after the pager has been rebuilt.
            communityFragment.setKeywords(keywords);
            userFragment.setKeywords(keywords);

            // Selecting a tab calls onHiddenChanged(false) on that tab's fragment. The previous
            // listener is replaced on every non-null search response.
            if (tabSelectedListener != null) {
                mTabLayout.removeOnTabSelectedListener(tabSelectedListener);
            }
            tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Fragment fragment = fragmentList.get(tab.getPosition());
                    fragment.onHiddenChanged(false);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            mTabLayout.addOnTabSelectedListener(tabSelectedListener);
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            dismissProgressDialog();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void getError(int type) {

    }



}
