/*
 * Shows the user's grid list in a pull-to-refresh RecyclerView and lets the user add or remove
 * grids. GetGridList fills the adapter on start and on each pull. The delete icon in a row posts
 * DeleteGrid for that row's aoiId, and the grid returned from the web page is posted by SaveGrid.
 * Every successful add or delete reloads the list. Request failures reach the activity's onFail,
 * which stops the refresh spinner.
 */
package com.syvolin.tech.main.tab3.area;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.NewGridListBeanEntity;
import com.syvolin.tech.entity.SelectCityEntity;
import com.syvolin.tech.main.tab3.adapter.NewAreaAdapter;
import com.syvolin.tech.main.tab3.mineapi.DeleteGridApi;
import com.syvolin.tech.main.tab3.mineapi.GetGridListApi;
import com.syvolin.tech.main.tab3.mineapi.SaveGridApi;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.web.MyWebViewActivity;

/**
 * 我的区域: the user's grids, each removable; "添加" picks one more on the grid map page. After an
 * addition or a removal the result code is 1026, on which the callers reload their area lists.
 */
public class AreaActivity extends BaseActivity implements OnHttpListener {

    /**
     * Stopped when a list reply arrives and again in onFail, so the pull indicator ends whether
     * the reload succeeds or fails.
     */
    private SmartRefreshLayout refreshLayout;
    private NewAreaAdapter mAdapter;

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
        ((TextView) findViewById(R.id.mTvTitle)).setText("我的区域");
        TextView mTvConfirm = findViewById(R.id.mTvConfirm);
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("添加");
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onActivityResult checks; the page URL carries the
                // stored app user id, and the extra wg=1 is passed to MyWebViewActivity as given.
                startActivityForResult(new Intent(mContext, MyWebViewActivity.class)
                        .putExtra("url", Api.HOST_H5 + "/h5/grid/index.html?app_user_id=" + PreferencesManager.getInstance().getAppUserId())
                        .putExtra("wg", 1), 1);
            }
        });
    }

    @Override
    public void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        // Starts with no data; rows arrive only through GetGridList, and the delete handler
        // indexes into this same list.
        mAdapter = new NewAreaAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        GetGridList();
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // Load more is off because the grid list comes back whole from one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                GetGridList();
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only taps on a row's delete icon act, and the grid is identified to the server
                // by the aoiId at that position.
                if (view.getId() == R.id.mIvDelete) {
                    DeleteGrid(mAdapter.getData().get(position).getAoiId());
                }
            }
        });
    }

    /**
     * Loads the whole grid list with a GET. On code 200 it replaces the adapter's rows with the
     * nested data list, or with null when the outer data is missing, and shows the no-data view if
     * nothing is left. Other codes keep the old rows and toast the server message.
     */
    private void GetGridList() {
        EasyHttp.get(this)
                .api(new GetGridListApi())
                .request(new HttpCallback<HttpData<NewGridListBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewGridListBeanEntity> result) {
                        // Stopped before the code check so the spinner ends on server error codes
                        // too.
                        refreshLayout.finishRefresh();
                        if (result.getCode() == 200) {
                            mAdapter.setList(result.getData() == null ? null : result.getData().getData());
                            if (mAdapter.getData().isEmpty()) {
                                mAdapter.setEmptyView(mNoDataView);
                            }
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the removal of one grid by aoiId. On 200 it marks the result and reloads; otherwise it
     * toasts the message and leaves the list as it is.
     */
    private void DeleteGrid(String aoiId) {
        EasyHttp.post(this)
                .api(new DeleteGridApi(aoiId))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 200) {
                            ToastUtil.showShortToast("删除成功");
                            // Set on each success, so the caller receives 1026 however this screen
                            // is later closed; a later failed request does not clear it.
                            setResult(1026);
                            GetGridList();
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK leads to a save; a cancelled page returns without a
        // request.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The picked grid comes back as JSON under the grid extra and is parsed into a
            // SelectCityEntity.
            SaveGrid(new Gson().fromJson(data.getStringExtra("grid"), SelectCityEntity.class));
        }
    }

    /**
     * Copies the grid's aoi id and name, the province, city and district with their codes, and the
     * address into one SaveGridApi post; success reloads the list so the new grid appears.
     */
    private void SaveGrid(SelectCityEntity grid) {
        EasyHttp.post(this)
                .api(new SaveGridApi().setAoiId(grid.getAoiId()).setAoiName(grid.getAoiName())
                        .setProvince(grid.getProvince()).setProvinceCode(grid.getProvinceCode())
                        .setCity(grid.getCity()).setCityCode(grid.getCityCode())
                        .setDistrict(grid.getDistrict()).setDistrictCode(grid.getDistrictCode())
                        .setAddress(grid.getAddress()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 200) {
                            ToastUtil.showShortToast("添加成功");
                            setResult(1026);
                            GetGridList();
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Required by OnHttpListener; results are handled in each request's own callback instead.
     */
    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        // The HttpCallbacks here are built with this activity as their listener, so their failures
        // land here and stop the pull spinner.
        refreshLayout.finishRefresh();
    }

    /**
     * No presenter or view is created; this screen calls EasyHttp directly.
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
