/*
 * Shows a user's profile page: a collapsing header with avatar, blurred background, nickname, ID
 * and follow and fan counts, above two tabbed HotTopicDetailsFragment pages for the same user.
 * initViews reads user_id from the launching intent and builds the pager. initData then compares
 * it with the stored user id to decide whether the profile is the viewer's own, and fetches the
 * profile. The button under the name either opens profile editing or sends a follow request, and
 * the response of that request sets the button and refreshes both fragments. Returning with result
 * code 1026 reloads the profile, and the share code builds a popup and a platform share from the
 * share_* fields.
 */
package com.syvolin.tech.main.tab1.lookUser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.base.ObserverResponseListener;
import com.syvolin.tech.base.ProgressObserver;
import com.syvolin.tech.entity.LookUserEntity;
import com.syvolin.tech.entity.NumEntity;
import com.syvolin.tech.main.tab1.lookUser.attention.AttentionActivity;
import com.syvolin.tech.main.tab1.lookUser.fans.FansActivity;
import com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic.details.HotTopicDetailsFragment;
import com.syvolin.tech.main.tab3.person.PersonActivity;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LookUserActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvBack)
    ImageView mIvBack;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.mIvBg)
    ImageView mIvBg;
    @BindView(R.id.mIvHead)
    CircleImageView mIvHead;
    @BindView(R.id.mTvNickname)
    TextView mTvNickname;
    @BindView(R.id.mTvID)
    TextView mTvID;
    @BindView(R.id.mTvAttention)
    TextView mTvAttention;
    @BindView(R.id.mTvFollow_num)
    TextView mTvFollow_num;
    @BindView(R.id.mTvFans_num)
    TextView mTvFans_num;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;


    /**
     * Lets the immersion bar pad for the toolbar with light status-bar text, then makes the
     * toolbar background fully transparent; the offset listener in initListeners raises that alpha
     * again as the header collapses.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .init();
        mToolbar.getBackground().setAlpha(0);
    }

    /**
     * Tab titles, one per page; its length also sets the offscreen page limit and the relabel
     * loop, so it must match the size of fragmentList.
     */
    private final String[] mTitles = {"帖子", "收藏"};
    /**
     * Filled in initViews with the two fragments in tab order; the adapter, the tab listener and
     * setRefresh all index into it.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private HotTopicDetailsFragment oneFragment;
    private HotTopicDetailsFragment twoFragment;
    /**
     * The share fields stay empty unless assigned elsewhere; toShare passes them as they stand
     * into the shared web content.
     */
    private String share_title = "";
    private String share_img = "";
    private String share_content = "";
    private String share_url = "";
    /**
     * Created anew on each showShareDialog call; toShare dismisses it, so the popup must have been
     * shown first.
     */
    private PopupWindow sharePopupWindow;
    /**
     * Overlay made visible while the share popup is open and hidden again by the popup's dismiss
     * listener.
     */
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    /**
     * Replaced in initViews by the intent extra, which is null if the launcher did not put
     * "user_id".
     */
    private String user_id = "";
    /**
     * "1" when the shown profile belongs to the signed-in user, "2" otherwise; set in initData and
     * read by onClick and the response handlers.
     */
    private String is_my = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_user;
    }

    @Override
    public void initViews() {
        // Must run before the fragments are configured and before initData, both of which use this
        // id.
        user_id = getIntent().getStringExtra("user_id");
        if (oneFragment == null) {
            oneFragment = new HotTopicDetailsFragment();
        }
        if (twoFragment == null) {
            twoFragment = new HotTopicDetailsFragment();
        }
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        // Both pages get the same user id; the first and last arguments ("1"/"0" against "2"/"1")
        // are what make the two pages differ.
        oneFragment.setStatus("1", "", user_id, "0");
        twoFragment.setStatus("2", "", user_id, "1");
        // The adapter serves fragments straight from fragmentList and titles from mTitles by
        // position, so both must stay in the same order.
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
        // With a limit of 2 for two pages, neither fragment is destroyed when switching tabs.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTitles.length; i++) {
            // getTabAt(i) is non-null here because setupWithViewPager has already created one tab
            // per adapter page.
            mTabLayout.getTabAt(i).setText(mTitles[i]);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // ViewPager pages are never hidden or shown through fragment transactions, so the
                // selected page is told it is visible by calling onHiddenChanged(false) directly.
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
    public BasePresenter createPresenter() {
        // No presenter or view is used; this activity makes its requests itself.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initListeners() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is zero when expanded and negative as the bar collapses; for example
                // -100 gives alpha 100 with the title hidden, while -300 is clamped to 255 and
                // shows the title.
                int off = Math.abs(i);
                if (off >= 255) {
                    mTvTitle.setVisibility(View.VISIBLE);
                    off = 255;
                } else {
                    mTvTitle.setVisibility(View.GONE);
                }
                mToolbar.getBackground().setAlpha(off);
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon just closes this screen.
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // TextUtils.equals treats two nulls as equal, so a missing intent id and a missing stored
        // id also count as the user's own profile.
        if (TextUtils.equals(PreferencesManager.getInstance().getUserId(), user_id)) {
            is_my = "1";
        } else {
            is_my = "2";
        }
        getUserData();
    }

    @Override
    public void onClick(View view) {
        // Two of the ids open the follower and following lists for this user, passing is_my so
        // those screens know whose list it is.
        switch (view.getId()) {
            case R.id.mLayFans:
                startActivity(new Intent(mContext, FansActivity.class)
                        .putExtra("is_my", is_my)
                        .putExtra("to_user_id", user_id));
                break;
            case R.id.mLayAttention:
                startActivity(new Intent(mContext, AttentionActivity.class)
                        .putExtra("is_my", is_my)
                        .putExtra("to_user_id", user_id));
                break;
            case R.id.mTvAttention:
                if (is_my.equals("1")) {
                    // Launched with request code 1026; onActivityResult reloads the profile when
                    // the returned result code is 1026.
                    startActivityForResult(new Intent(mContext, PersonActivity.class), 1026);
                } else {
                    followUser(user_id);
                }
                break;
        }
    }

    /**
     * Sends a follow request for the given user and, on success, sets the button from the returned
     * is_follow and refreshes both pages.
     */
    private void followUser(String user_id) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("to_user_id", user_id));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // The same two values go into the URL built by Api.getUrl and into the call's arguments.
        // The request runs on the io scheduler and its result is delivered on the main thread.
        Api.getApiService().user_follow(Api.getUrl(Api.WsMethod.user_follow, list), user_id, PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<>(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // Compares the JSON text of "code", so a numeric 0 matches while a quoted
                        // "0" would print with quotes and fall into the failure toast.
                        if ((new JsonParser().parse(s).getAsJsonObject().get("code")).toString().equals("0")) {
                            NumEntity entity = new Gson().fromJson(new JsonParser().parse(s).getAsJsonObject().get("data").toString(), NumEntity.class);
                            if (entity != null) {
                                // "1" means following: grey button with the followed label; any
                                // other value restores the follow label and normal background.
                                if (entity.getIs_follow().equals("1")) {
                                    mTvAttention.setText("已关注TA");
                                    mTvAttention.setBackgroundResource(R.drawable.button_gray_bg);
                                } else {
                                    mTvAttention.setText("关注TA");
                                    mTvAttention.setBackgroundResource(R.drawable.button_bg);
                                }
                                // Reloads both fragments so their content matches the new follow
                                // state.
                                setRefresh();
                            }
                        } else {
                            ToastUtil.showShortToast("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Fetches the profile for user_id and fills the header; called from initData and again after
     * returning from the edit screen.
     */
    private void getUserData() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("user_id", user_id));
        list.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        Api.getApiService().user_get_data_by_id(Api.getUrl(Api.WsMethod.user_get_data_by_id, list), user_id, PreferencesManager.getInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<>(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        if ((new JsonParser().parse(s).getAsJsonObject().get("code")).toString().equals("0")) {
                            // The "data" object is re-serialized and parsed into LookUserEntity,
                            // so its field names must match that entity.
                            LookUserEntity entity = new Gson().fromJson(new JsonParser().parse(s).getAsJsonObject().get("data").toString(), LookUserEntity.class);
                            mTvTitle.setText(entity.getNickname());
                            mTvNickname.setText(entity.getNickname());
                            mTvID.setText("ID: " + entity.getId());
                            // The avatar falls back to icon_head if loading fails; the same
                            // picture is used again below as the header background.
                            GlideApp.with((Context) mContext).load(entity.getPicture()).error(R.mipmap.icon_head).into(mIvHead);
                            // BlurTransformation(1, 50) blurs with radius 1 after shrinking the
                            // image by a sampling factor of 50, which gives a heavy blur cheaply.
                            GlideApp.with((Context) mContext).load(entity.getPicture()).transform(new BlurTransformation(1, 50)).into(mIvBg);
                            mTvFollow_num.setText(entity.getFollow_num());
                            mTvFans_num.setText(entity.getFans_num());
                            // The button has three states: the edit label on the user's own
                            // profile, otherwise followed (grey) or not followed (normal), taken
                            // from is_follow.
                            if (is_my.equals("1")) {
                                mTvAttention.setText("编辑个人资料");
                                mTvAttention.setBackgroundResource(R.drawable.button_bg);
                            } else if (entity.getIs_follow().equals("1")) {
                                mTvAttention.setText("已关注TA");
                                mTvAttention.setBackgroundResource(R.drawable.button_gray_bg);
                            } else {
                                mTvAttention.setText("关注TA");
                                mTvAttention.setBackgroundResource(R.drawable.button_bg);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Posts to the UI thread so callers on any thread can trigger it; the cast holds because
     * fragmentList only ever receives HotTopicDetailsFragment instances.
     */
    public void setRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < fragmentList.size(); i++) {
                    ((HotTopicDetailsFragment) fragmentList.get(i)).setRefresh();
                }
            }
        });
    }

    /**
     * 分享菜单
     */
    private void showShareDialog() {
        // Builds and shows a bottom share popup over the whole window, dimming the page with
        // mViewTranslucent while it is open.
        LinearLayout popupWindow_display = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_share, null, false);
        LinearLayout popupWindow_pos = (LinearLayout) popupWindow_display.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        // Tapping the popup's root layout dismisses it; sharePopupWindow is assigned below, before
        // the popup is shown, so it is set by the time a tap can arrive.
        popupWindow_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopupWindow.dismiss();
            }
        });
        TextView mTvWxFriend = (TextView) popupWindow_display.findViewById(R.id.mTvWxFriend);
        TextView mTvWxCircle = (TextView) popupWindow_display.findViewById(R.id.mTvWxCircle);
        TextView mTvQQ = (TextView) popupWindow_display.findViewById(R.id.mTvQQ);
        TextView mTvTaoBao = (TextView) popupWindow_display.findViewById(R.id.mTvTaoBao);
        TextView mTvSina = (TextView) popupWindow_display.findViewById(R.id.mTvSina);
        // The final true makes the popup focusable, so it takes touches and back presses ahead of
        // the activity.
        sharePopupWindow = new PopupWindow(popupWindow_display,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        // A non-null background lets PopupWindow dismiss on outside touches.
        sharePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopupWindow.setClippingEnabled(false);
        // Dismissal by any path hides the overlay again.
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        sharePopupWindow.update();
    }

    /**
     * Static, so it holds no reference to an activity; it only toasts on start, error and cancel
     * and logs the error message when one exists.
     */
    private final static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ToastUtil.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showShortToast("分享失败");
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showShortToast("分享取消");
        }
    };

    //分享设置
    private void toShare(SHARE_MEDIA platform) {
        // Closes the share popup first, which throws if showShareDialog has not run yet because
        // sharePopupWindow is still null; it then shares a web link built from the share fields to
        // the chosen platform.
        sharePopupWindow.dismiss();
        UMWeb web = new UMWeb(share_url);
        web.setTitle(share_title);//标题
        web.setThumb(new UMImage(mContext, share_img));
        web.setDescription(share_content);//描述
        new ShareAction((Activity) mContext).setPlatform(platform)//传入平台
                .setCallback(umShareListener)//回调监听器
                .withMedia(web)
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen finishing with 1026 triggers a reload of
        // the profile.
        if (resultCode == 1026) {
            getUserData();
        }
    }
}
