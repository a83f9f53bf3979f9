/*
 * Fills the detail rows once in initData from string extras and appends a unit to the numeric
 * ones. For example, a "chengben" extra of "300" shows as 300元, and a "kdorder" of "45" shows as
 * 45件/日均. Nothing is fetched; an empty or absent extra leaves the row as the layout defines it.
 */
package com.syvolin.tech.main.tab1.gridmessage;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

/*
    网格详情页面: shows the grid facts the grid dialog passes as extras.
 */
public class GridInfoDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_grid_info_detail;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        Toolbar mToolbar = findViewById(R.id.mToolbar);
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.mTvTitle)).setText("网格详情");
        // These keys must match the ones the grid dialog puts in the intent. A mismatched key
        // leaves its row unchanged.
        show(R.id.tv_code, "three", "");
        show(R.id.tv_cost, "chengben", "元");
        show(R.id.tv_sbstate, "status", "");
        show(R.id.tv_popcount, "num", "人");
        show(R.id.fastorder, "kdorder", "件/日均");
        show(R.id.tv_recycleorder, "hsorder", "次/日均");
        show(R.id.tv_cabinet, "gui", "组");
        show(R.id.tv_adress, "address", "");
    }

    /**
     * A missing or empty extra leaves the field blank.
     */
    private void show(int viewId, String key, String unit) {
        String value = getIntent().getStringExtra(key);
        if (value != null && !value.equals("")) {
            ((TextView) findViewById(viewId)).setText(value + unit);
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created, since the screen only displays what it receives.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
