package com.syvolin.tech.main.user.inviteCode;

import android.view.View;

import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;

/**
 * Shown after sign-in to a user without a referrer (the legacy login answers); it leads on to the
 * main screen.
 */
public class InviteCodeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvSubmit) {
            startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
