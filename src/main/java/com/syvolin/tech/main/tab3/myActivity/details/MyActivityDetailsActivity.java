/*
 * Shows the details of one of the user's activity signups. initData passes the "id" intent extra
 * to the presenter, whose response comes back through activity_get_my_data. That callback fills
 * the signup, cover, schedule, address and status views and stores the activity id, which a click
 * on mTvDetails uses to open the general activity details screen.
 */
package com.syvolin.tech.main.tab3.myActivity.details;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.entity.MyActivityDetailsEntity;
import com.syvolin.tech.main.tab1.yiFriends.activity.details.YiActivityDetailsActivity;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.ScreenUtils;

import io.reactivex.ObservableTransformer;

public class MyActivityDetailsActivity extends BaseActivity<MyActivityDetailsContract.View, MyActivityDetailsContract.Presenter> implements MyActivityDetailsContract.View, View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvStatus)
    TextView mTvStatus;
    @BindView(R.id.mTvAdd_time)
    TextView mTvAdd_time;
    @BindView(R.id.mTvRealname)
    TextView mTvRealname;
    @BindView(R.id.mTvPhone)
    TextView mTvPhone;
    @BindView(R.id.mIvCover)
    ImageView mIvCover;
    @BindView(R.id.mTvActivity_title)
    TextView mTvActivity_title;
    @BindView(R.id.mTvActivity_time)
    TextView mTvActivity_time;
    @BindView(R.id.mTvApply_time)
    TextView mTvApply_time;
    @BindView(R.id.mTvAddress)
    TextView mTvAddress;
    /**
     * Filled from activityJoin in activity_get_my_data; until such a response arrives it stays
     * empty, so an early details click passes an empty id.
     */
    private String activity_id = "";

    @Override
    public MyActivityDetailsContract.Presenter createPresenter() {
        return new MyActivityDetailsPresenter(mContext);
    }

    @Override
    public MyActivityDetailsContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and keeps the status bar text light rather than
        // dark.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("我的活动详情");
    }

    @Override
    public void initData() {
        // Yields null when the launching intent carries no "id" extra; the value reaches the
        // presenter unchanged.
        String id = getIntent().getStringExtra("id");
        mPresenter.activity_get_my_data(id);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_my_activity_details;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int errorCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvDetails:
                // The launch uses request code 1026 and sends the activity id saved from the last
                // response.
                startActivityForResult(new Intent(mContext, YiActivityDetailsActivity.class).putExtra("id", activity_id), 1026);
                break;
        }
    }

    @Override
    public void activity_get_my_data(MyActivityDetailsEntity bean) {
        if (bean != null) {
            // Signup fields come from the nested activityJoin object; when it is null, those views
            // and activity_id keep their previous values, while the rest of the screen is still
            // filled.
            if (bean.getActivityJoin() != null) {
                activity_id = bean.getActivityJoin().getActivity_id();
                mTvAdd_time.setText(bean.getActivityJoin().getAdd_time());
                mTvRealname.setText(bean.getActivityJoin().getRealname());
                mTvPhone.setText(bean.getActivityJoin().getPhone());
            }
            // Loads the cover from pic_url, center-cropped and then rounded with a 5 dp radius
            // converted to pixels; a failed load shows the default activity image.
            GlideApp
                    .with(mContext)
                    .load(bean.getPic_url())
                    .error(R.mipmap.icon_default_activity_list)
                    .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                    .into(mIvCover);
            mTvActivity_title.setText(bean.getTitle());
            mTvActivity_time.setText("活动时间：" + bean.getStart_time() + " -- " + bean.getEnd_time());
            mTvApply_time.setText("报名截止：" + bean.getApply_time());
            mTvAddress.setText("活动地址：" + bean.getAddress());
            // Status codes are strings: "1" shows a not-started label, "2" an in-progress label
            // and "3" an ended label, each in its own color; any other value leaves the status
            // view as it was.
            switch (bean.getStatus()) {
                case "1":
                    mTvStatus.setText("待开始");
                    mTvStatus.setTextColor(Color.parseColor("#ff7a15"));
                    break;
                case "2":
                    mTvStatus.setText("进行中");
                    mTvStatus.setTextColor(Color.parseColor("#23c279"));
                    break;
                case "3":
                    mTvStatus.setText("已结束");
                    mTvStatus.setTextColor(Color.parseColor("#666666"));
                    break;
            }
        }
    }
}
