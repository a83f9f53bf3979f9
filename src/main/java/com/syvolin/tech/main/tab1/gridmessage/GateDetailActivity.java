/*
 * Read-only detail screen for one address record, showing the community name, building, unit or
 * elevator, room and floor that the caller put in the intent extras. initData writes into views
 * that initViews looks up, so the base activity has to call initViews first. No presenter or view
 * contract is created.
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

/*
    门户信息详情页面
 */
public class GateDetailActivity extends BaseActivity {
    //头部的title部分
    private LinearLayout mLayTitle;
    private Toolbar mToolbar;
    private ImageView mIvTitle;
    private TextView mTvTitle;
    private ImageButton mIvShare;
    private ImageButton mIvRight;
    private TextView mTvConfirm;
    //小区名称
    private TextView etJZname;
    //楼栋
    private TextView etLoudong;
    //单元/电梯
    private TextView etDianti;
    //户室
    private TextView etHushi;
    //楼层
    private TextView etLouceng;
    @Override
    public int getLayoutId() {
        return R.layout.activity_gate_detail;
    }

    @Override
    public void initViews() {
        InitWeight();
    }

    @Override
    public void initListeners() {
    }

    /**
     * mImmersionBar comes from the base class; titleBar keeps the toolbar clear of the status bar,
     * and statusBarDarkFont(false, 0.2f) keeps the status-bar text light.
     */
    @Override
    public void initData() {
        //沉浸式状态栏
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        //左上角返回(标题)
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("门户信息详情");
        // Each extra is shown only when it is present and non-empty; a missing or empty one leaves
        // the layout's own text in that view, so callers may leave out any of jzname, loudong,
        // dianti, hushi and louceng.
        if(getIntent().getStringExtra("jzname")!=null&&!getIntent().getStringExtra("jzname").equals("")){
            etJZname.setText(getIntent().getStringExtra("jzname"));
        }
        if(getIntent().getStringExtra("loudong")!=null&&!getIntent().getStringExtra("loudong").equals("")){
            etLoudong.setText(getIntent().getStringExtra("loudong"));
        }
        if(getIntent().getStringExtra("dianti")!=null&&!getIntent().getStringExtra("dianti").equals("")){
            etDianti.setText(getIntent().getStringExtra("dianti"));
        }
        if(getIntent().getStringExtra("hushi")!=null&&!getIntent().getStringExtra("hushi").equals("")){
            etHushi.setText(getIntent().getStringExtra("hushi"));
        }
        if(getIntent().getStringExtra("louceng")!=null&&!getIntent().getStringExtra("louceng").equals("")){
            etLouceng.setText(getIntent().getStringExtra("louceng"));
        }
    }

    /**
     * Called from initViews; apart from the toolbar and title, the title-bar views it binds are
     * not changed by this screen.
     */
    private void InitWeight() {
        mLayTitle = (LinearLayout) findViewById(R.id.mLayTitle);
        mToolbar = (Toolbar) findViewById(R.id.mToolbar);
        mIvTitle = (ImageView) findViewById(R.id.mIvTitle);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mIvShare = (ImageButton) findViewById(R.id.mIvShare);
        mIvRight = (ImageButton) findViewById(R.id.mIvRight);
        mTvConfirm = (TextView) findViewById(R.id.mTvConfirm);
        etJZname = (TextView) findViewById(R.id.et_JZname);
        etLoudong = (TextView) findViewById(R.id.et_loudong);
        etDianti = (TextView) findViewById(R.id.et_dianti);
        etHushi = (TextView) findViewById(R.id.et_hushi);
        etLouceng = (TextView) findViewById(R.id.et_louceng);
    }

    /**
     * Returning null means the screen has no presenter; all data comes from the intent.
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
