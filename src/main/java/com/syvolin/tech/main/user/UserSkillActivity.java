/*
 * Loads the user's skill tags once on start and again on each pull, and lays them out with a
 * FlowLayoutManager. GetUserSkill sends the stored app user id and, on code 200, replaces the
 * adapter's list with the reply. Failures reach onFail through the HttpCallback built with this
 * activity.
 */
package com.syvolin.tech.main.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.UserSkillEntity;
import com.syvolin.tech.main.tab1.adapter.UserSkillAdapter;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.FlowLayoutManager;

import java.util.List;

/**
 * 能力标签: the skill tags as a flow of labels, the user's own ones highlighted.
 */
public class UserSkillActivity extends BaseActivity implements OnHttpListener {

    private SmartRefreshLayout refreshLayout;
    private UserSkillAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        Toolbar mToolbar = findViewById(R.id.mToolbar);
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.mTvTitle)).setText("能力标签");
    }

    @Override
    public void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        // Starts empty; only GetUserSkill fills it.
        mAdapter = new UserSkillAdapter(null);
        mRecyclerView.setLayoutManager(new FlowLayoutManager(mContext, true));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        GetUserSkill();
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // Load more is off since the tag list comes back whole from one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                GetUserSkill();
            }
        });
    }

    private void GetUserSkill() {
        EasyHttp.get(this)
                .api(new UserSkillApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<List<UserSkillEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<UserSkillEntity>> result) {
                        // Stopped before the code check so the spinner ends even when the server
                        // returns an error code.
                        refreshLayout.finishRefresh();
                        if (result.getCode() == 200) {
                            // The whole list is replaced, so tags removed on the server disappear
                            // after a pull.
                            mAdapter.setList(result.getData());
                        } else {
                            // On other codes the rows on screen stay as they were.
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onSucceed(Object result) {
    }

    /**
     * Reached through the request's HttpCallback, which was given this activity as its listener;
     * it only stops the pull spinner.
     */
    @Override
    public void onFail(Exception e) {
        refreshLayout.finishRefresh();
    }

    /**
     * No presenter or view is created; the request goes through EasyHttp directly.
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
