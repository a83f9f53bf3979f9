/*
 * Fills the detail fields once in initData from string extras via show, which appends a unit to
 * each value. Every field here uses an empty unit, so values appear exactly as passed. Nothing is
 * fetched; the screen shows only what the caller put in the intent.
 */
package com.syvolin.tech.main.tab1.gridmessage;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

/*
    黑名单详情页面: shows the black-list entry the list passes as extras.
 */
public class BlackDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_detail;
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
        ((TextView) findViewById(R.id.mTvTitle)).setText("黑名单详情");
        // These keys must match the ones the opener puts in the intent. A mismatched key simply
        // leaves its field empty.
        show(R.id.et_JZname, "jzname", "");
        show(R.id.et_number, "number", "");
        show(R.id.et_name, "name", "");
        show(R.id.et_phone, "phone", "");
        show(R.id.et_info, "info", "");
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
        // No presenter or view contract is needed, since the screen does no network work.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
