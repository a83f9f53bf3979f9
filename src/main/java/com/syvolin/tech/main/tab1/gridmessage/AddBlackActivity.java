/*
 * Validates the form on submit, builds an UpdateBlackApi request whose id and grid come from the
 * launching intent, and posts it. A reply with code 200 closes the screen with result 1026; any
 * other code shows the server's message. isAdd is set once in initData and decides the title,
 * whether the fields are prefilled, whether an id is sent and which extra holds the grid.
 */
package com.syvolin.tech.main.tab1.gridmessage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.ToastUtil;

/**
 * Adds a black-list entry ("add" = "add", to the grid in "aoiForm") or edits one ("add" =
 * "update", the entry "id" of grid "boiId", prefilled from name, phone and info). An empty
 * address or note is not sent, so editing keeps the stored one.
 */
public class AddBlackActivity extends BaseActivity implements OnHttpListener {
    private EditText etName, etPhone, etAdress, etInfo;
    /**
     * True only when the "add" extra equals "add" exactly. A missing extra or any other value puts
     * the screen in edit mode.
     */
    private boolean isAdd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_black;
    }

    @Override
    public void initViews() {
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etAdress = findViewById(R.id.et_adress);
        etInfo = findViewById(R.id.et_info);
    }

    @Override
    public void initData() {
        Toolbar mToolbar = findViewById(R.id.mToolbar);
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(v -> finish());
        isAdd = "add".equals(getIntent().getStringExtra("add"));
        ((TextView) findViewById(R.id.mTvTitle)).setText(isAdd ? "添加黑名单" : "修改黑名单");
        // In edit mode, name, phone and note start with the stored values, so submitting unchanged
        // resends them.
        if (!isAdd) {
            etName.setText(getIntent().getStringExtra("name"));
            etPhone.setText(getIntent().getStringExtra("phone"));
            etInfo.setText(getIntent().getStringExtra("info"));
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.mTvSubmit) {
            String name = text(etName);
            String phone = text(etPhone);
            // Name and phone are required. The checks run in order, so only the first missing
            // field is reported, and nothing is sent.
            if (name == null) {
                ToastUtil.showShortToast("请输入姓名");
                return;
            }
            if (phone == null) {
                ToastUtil.showShortToast("请输入电话");
                return;
            }
            // For a new entry the id is null, so the server assigns one. When editing, the stored
            // id selects the entry to change.
            EasyHttp.post(this)
                    .api(new UpdateBlackApi()
                            .setId(isAdd ? null : getIntent().getStringExtra("id"))
                            .setBoiId(getIntent().getStringExtra(isAdd ? "aoiForm" : "boiId"))
                            .setName(name)
                            .setPhone(phone)
                            .setAddress(text(etAdress))
                            .setComment(text(etInfo)))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            // The HTTP call can succeed while the server still refuses the save;
                            // only code 200 counts as saved.
                            if (data.getCode() == 200) {
                                ToastUtil.showShortToast("保存成功");
                                // Result 1026 tells the screen that opened this form to reload its
                                // list. The station form uses the same code.
                                setResult(1026);
                                finish();
                            } else {
                                ToastUtil.showShortToast(data.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * The trimmed text, or null when empty (null fields are left out of the request).
     */
    private static String text(EditText editText) {
        String text = editText.getText().toString().trim();
        return text.isEmpty() ? null : text;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter; the form posts directly through EasyHttp.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * The request callback handles success itself, so this listener method is left empty.
     */
    @Override
    public void onSucceed(Object result) {
    }

    /**
     * The HttpCallback was built with this activity as its listener, so a failed request ends up
     * here and shows a generic save-failed toast.
     */
    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast("保存失败");
    }
}
