/*
 * Displays one station's fields read from intent extras, filled in by StationActivity's item
 * click. It plugs into BaseActivity's hooks: initViews finds the views and initData sets the
 * toolbar and copies the extras into them. No presenter or view is created, because there are no
 * listeners and no loading.
 */
package com.syvolin.tech.main.tab1.gridmessage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

public class StationDetailActivity extends BaseActivity {
    private LinearLayout mLayTitle;
    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private ImageButton mIvShare;
    private ImageButton mIvRight;
    private TextView mTvConfirm;
    private TextView etStation, etAdress, etName, etPhone, etNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_station_detail;
    }

    @Override
    public void initViews() {
        InitWeight();
    }

    @Override
    public void initData() {
        // Uses views assigned in InitWeight, so initViews must have run before this method.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1026);
                finish();
            }
        });

        mTvTitle.setText("驿站详情");
        // An extra that is missing or empty leaves the TextView with its layout text. Because
        // StationActivity builds each extra with "" +, a null field arrives as the text "null" and
        // is displayed.
        if (getIntent().getStringExtra("station") != null && !getIntent().getStringExtra("station").equals("")) {
            etStation.setText(getIntent().getStringExtra("station"));
        }
        if (getIntent().getStringExtra("address") != null && !getIntent().getStringExtra("address").equals("")) {
            etAdress.setText(getIntent().getStringExtra("address"));
        }
        if (getIntent().getStringExtra("name") != null && !getIntent().getStringExtra("name").equals("")) {
            etName.setText(getIntent().getStringExtra("name"));
        }
        if (getIntent().getStringExtra("phone") != null && !getIntent().getStringExtra("phone").equals("")) {
            etPhone.setText(getIntent().getStringExtra("phone"));
        }
        if (getIntent().getStringExtra("number") != null && !getIntent().getStringExtra("number").equals("")) {
            etNumber.setText(getIntent().getStringExtra("number"));
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null for both presenter and view, because this screen only displays data it
        // receives.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    private void InitWeight() {
        mLayTitle = (LinearLayout) findViewById(R.id.mLayTitle);
        mToolbar = (Toolbar) findViewById(R.id.mToolbar);
        mIvTitle = (ImageView) findViewById(R.id.mIvTitle);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mIvShare = (ImageButton) findViewById(R.id.mIvShare);
        mIvRight = (ImageButton) findViewById(R.id.mIvRight);
        mTvConfirm = (TextView) findViewById(R.id.mTvConfirm);
        etNumber = (TextView) findViewById(R.id.et_number);
        etStation = (TextView) findViewById(R.id.et_station);
        etAdress = (TextView) findViewById(R.id.et_adress);
        etName = (TextView) findViewById(R.id.et_name);
        etPhone = (TextView) findViewById(R.id.et_phone);
    }
}
