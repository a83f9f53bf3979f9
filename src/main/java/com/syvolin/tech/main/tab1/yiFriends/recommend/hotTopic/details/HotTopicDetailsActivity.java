/*
 * Shows the details of one topic. A header holds a blurred cover background, the cover, the title,
 * the participant count and the text, and below it sit two tabs, each a HotTopicDetailsFragment in
 * a ViewPager. initViews reads the id and is_more extras and hands topic_id to both fragments;
 * initData then sends the same id in getDetailsData's topic_get_data request and fills the header
 * from the reply. The toolbar starts transparent and fades in as the app bar collapses. onClick
 * sends clicks to going back, more topics, adding a post or the share popup; there is no
 * presenter, and the request is made here directly.
 */
package com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.base.ProgressObserver;
import com.syvolin.tech.entity.HotTopicDetailsEntity;
import com.syvolin.tech.main.tab1.yiFriends.addCommunity.AddCommunityActivity;
import com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic.HotTopicActivity;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.PreferencesManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 热门话题详情
 */
public class HotTopicDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;


    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.mIvBg)
    ImageView mIvBg;

    @BindView(R.id.mIvCover)
    ImageView mIvCover;
    @BindView(R.id.mTvTopicTitle)
    TextView mTvTopicTitle;
    @BindView(R.id.mTvJoin_num)
    TextView mTvJoin_num;
    @BindView(R.id.mTvContents)
    TextView mTvContents;

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;


    //两个Tab对应的Fragment
    private HotTopicDetailsFragment oneFragment, twoFragment;

    /**
     * The pager adapter takes its page count from fragmentList but its titles from mTitles by
     * position, so both must keep the same length (two here).
     */
    private final String[] mTitles = {"最新", "最热"};
    //分享
    private PopupWindow sharePopupWindow;
    /**
     * Dim overlay that is shown while the share popup is open and hidden again by the popup's
     * dismiss listener.
     */
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    private String share_title = "";
    private String share_img = "";
    private String share_content = "";
    private String share_url = "";

    /**
     * Holds "1" when this screen was opened from the hot-topic list; onClick uses it to decide
     * what the more-topics button does.
     */
    private String is_more = "";
    private String topic_id = "";
    /**
     * Filled only when the details reply arrives, so the add-post screen gets an empty title if it
     * is opened before then.
     */
    private String topic_title = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        // Alpha 0 makes the toolbar background invisible at first; onOffsetChanged raises it as
        // the header scrolls away.
        mToolbar.getBackground().setAlpha(0);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null because this screen makes its request itself through Api in getDetailsData.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_hot_topic_details;
    }


    @Override
    public void initViews() {

        // The extras must be read before the fragments below are given topic_id; a missing extra
        // leaves the field null.
        is_more = getIntent().getStringExtra("is_more");
        topic_id = getIntent().getStringExtra("id");

        List<HotTopicDetailsFragment> fragmentList = new ArrayList<>();
        //实例化Fragment对象
        if (null == oneFragment) oneFragment = new HotTopicDetailsFragment();
        if (null == twoFragment) twoFragment = new HotTopicDetailsFragment();
        //添加到Fragment的数组中
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        //设置每个Fragment的内容
        oneFragment.setStatus("1", topic_id, "", "");
        twoFragment.setStatus("2", topic_id, "", "");
        //设置ViewPager的适配器
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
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
        //设置缓存的个数
        mViewPager.setOffscreenPageLimit(mTitles.length);
        //关联ViewPager和TabLayout
        mTabLayout.setupWithViewPager(mViewPager);
        //设置每个Tab的标题
        for (int i = 0; i < mTitles.length; i++) {
            // getTabAt depends on setupWithViewPager having made one tab per page, so each index
            // from 0 to 1 exists.
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Calls onHiddenChanged(false) on the fragment of the newly selected tab.
                fragmentList.get(tab.getPosition()).onHiddenChanged(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Fixed mode spreads the two tabs evenly across the width.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void initListeners() {
        //滑动监听
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is negative while collapsing. For example, -100 gives alpha 100 with
                // the title hidden, and -300 is capped at 255 with the title shown.
                int visibilityFactor = Math.abs(verticalOffset);
                if (visibilityFactor >= 255) {
                    visibilityFactor = 255;
                    mTvTitle.setVisibility(View.VISIBLE);
                } else {
                    mTvTitle.setVisibility(View.GONE);
                }
                mToolbar.getBackground().setAlpha(visibilityFactor);
            }
        });
    }


    @Override
    public void initData() {
        getDetailsData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mTvMoreTopic:
                // When the list is already underneath ("1"), finishing returns to it; otherwise
                // the list screen is started.
                if (TextUtils.equals("1", is_more)) {
                    finish();
                } else {
                    startActivity(HotTopicActivity.class);
                }
                break;
            case R.id.mIvAdd:
                // Starts the add-post screen with this topic's id and title, using request code
                // 1026.
                startActivityForResult(new Intent(mContext, AddCommunityActivity.class)
                                .putExtra("topic_id", topic_id)
                                .putExtra("topic_title", topic_title)
                        , 1026);
                break;

            case R.id.mIvShare:
                showShareDialog();
                break;
            default:
                break;
        }
    }


    private void getDetailsData() {
        // The id and the user id are both encoded into the URL by Api.getUrl and also passed as
        // separate arguments.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("id", topic_id));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Api.getApiService()
                .topic_get_data(Api.getUrl(Api.WsMethod.topic_get_data, list), topic_id, PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String o) {
                        // Quotes are stripped from the code before comparing, so both a string "0"
                        // and a number 0 count as success; any other code leaves the header empty.
                        JsonObject jsonObj = new JsonParser().parse(o).getAsJsonObject();
                        if (jsonObj.get("code").toString().replace("\"", "").equals("0")) {
                            Gson gson = new Gson();
                            // The data object of the same reply is mapped to
                            // HotTopicDetailsEntity.
                            HotTopicDetailsEntity result = gson.fromJson(new JsonParser().parse(o).getAsJsonObject().get("data").toString(), HotTopicDetailsEntity.class);
                            // The same cover is loaded twice: blurred into the background, and
                            // plain into mIvCover with a default icon if loading fails.
                            GlideApp.with((Context) mContext).load(result.getCover()).transform(new BlurTransformation(1, 50)).into(mIvBg);
                            GlideApp.with((Context) mContext).load(result.getCover()).error(R.mipmap.icon_default_list).into(mIvCover);
                            mTvTitle.setText("话题详情");
                            // topic_title is stored for the add-post button as well as shown
                            // wrapped in '#' marks.
                            topic_title = result.getTitle();
                            mTvTopicTitle.setText("#" + topic_title + "#");
                            mTvJoin_num.setText(result.getJoin_num() + "人参与");
                            mTvContents.setText(result.getContents());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }

    /**
     * 分享
     */
    private void showShareDialog() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The popup layout is inflated without a parent, so the PopupWindow's width and height set
        // its size.
        LinearLayout popupView = (LinearLayout) inflater.inflate(R.layout.popupwindow_share, null, false);

        LinearLayout mPopupWindow = popupView.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);

        mPopupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the popup's root layout dismisses it, which also hides the dim overlay
                // through the dismiss listener.
                sharePopupWindow.dismiss();
            }
        });
        TextView mTvWxFriend = popupView.findViewById(R.id.mTvWxFriend);
        TextView mTvWxCircle = popupView.findViewById(R.id.mTvWxCircle);
        TextView mTvQQ = popupView.findViewById(R.id.mTvQQ);
        TextView mTvTaoBao = popupView.findViewById(R.id.mTvTaoBao);
        TextView mTvSina = popupView.findViewById(R.id.mTvSina);

        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Full width and wrap-content height; the window is focusable, so it takes key and touch
        // focus while shown.
        sharePopupWindow = new PopupWindow(popupView, width, height, true);

        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//防止虚拟软键盘被弹出菜单遮住
        //控制键盘是否可以遮挡
        sharePopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        sharePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        // A non-null background lets touches outside the popup dismiss it.
        sharePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored to the bottom of the decor view with no offset.
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopupWindow.setClippingEnabled(false);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        // Applies settings changed after showAtLocation, such as the clipping flag, to the popup
        // that is already showing.
        sharePopupWindow.update(); // 更新状态

    }

}
