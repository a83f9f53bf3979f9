/*
 * Lets the user edit one value and returns it to the caller: a user name when the bundle's type is
 * "1", and an email for any other type. initViews reads the type and the starting text from the
 * "bundle" extra, then sets the hint, the title and a 20- or 30-character limit. The text watcher
 * keeps a remaining-characters counter current. onClick on the submit view checks the text, then
 * returns it in the launching intent under "content" with a type-specific result code.
 */
package com.syvolin.tech.main.tab3.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.utils.ToastUtil;

import java.util.regex.Pattern;

public class EdittextActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mEditText)
    EditText mEditText;
    @BindView(R.id.mTvTextNum)
    TextView mTvTextNum;

    private Bundle mBundle;
    /**
     * "1" selects user-name mode and any other value selects email mode. initViews sets this
     * before the watcher and onClick read it.
     */
    private String type = "";
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        // The launching intent must carry a "bundle" extra with a "type" string, or these lines
        // throw.
        mBundle = getIntent().getBundleExtra("bundle");
        type = mBundle.getString("type");
        mEditText.setHint(type.equals("1") ? "填写您的用户名" : "填写您的邮箱");
        mTvTitle.setText(type.equals("1") ? "填写用户名" : "填写邮箱");
        mEditText.setText(mBundle.getString("content"));
        // Places the cursor after any prefilled text.
        mEditText.setSelection(mEditText.length());
        mEditText.setMaxEms(type.equals("1") ? 20 : 30);
        // The LengthFilter is what caps the input, at 20 characters for a name and 30 for an
        // email. The counter in afterTextChanged uses the same limits.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(type.equals("1") ? 20 : 30)});
    }


    @Override
    public void initListeners() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 7 characters typed in name mode shows "13/20".
                mTvTextNum.setText(type.equals("1") ? (20 - s.length()) + "/20"
                        : (30 - s.length()) + "/30");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSubmit:
                String content = mEditText.getText().toString();
                // Empty text shows a toast and leaves the screen open.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShortToast("请先输入内容再点击提交");
                    return;
                }
                if (type.equals("2")) {

                }
                // The launching intent is reused as the result, so its original extras go back
                // together with "content".
                Intent intent = getIntent();
                intent.putExtra("content", content);
                // Result code 301 marks a user name and 302 an email. An email that fails isEmail
                // keeps the screen open and shows a toast.
                if (type.equals("1")) {
                    setResult(301, intent);
                    finish();
                } else {

                    if (isEmail(content)) {
                        setResult(302, intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast("邮箱格式不正确");
                    }

                }
                break;
        }
    }

    /**
     * 判断是否为邮箱地址
     *
     * @param str
     * @return 是返回true, 否则返回false
     */
    public  boolean isEmail(String str) {
        Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$");
        return pattern.matcher(str).matches();
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter or contract view and makes no requests of its own.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_edittext;
    }

    @Override
    public void initData() {

    }
}
