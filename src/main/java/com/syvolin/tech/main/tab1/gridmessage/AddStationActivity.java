/*
 * Validates the station form on submit and posts an UpdateStationApi request whose id and grid
 * come from the launching intent. A reply with code 200 closes the screen with result 1026; any
 * other code shows the server's message. isAdd is read once in initData. It picks the title,
 * whether the five fields are prefilled, whether an id is sent and which intent extra names the
 * grid.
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
 * Adds a station ("add" = "add", to the grid in "aoiForm") or edits one ("add" = "update", the
 * station "id" of grid "boiId", prefilled from station, address, name, phone and number). An
 * empty address or number is not sent, so editing keeps the stored one.
 */
public class AddStationActivity extends BaseActivity implements OnHttpListener {
    /**
     * The five inputs map to pointName, address, contractName, contractPhone and addressNo in the
     * request.
     */
    private EditText etStation, etAdress, etName, etPhone, etNumber;
    /**
     * True only when the "add" extra is exactly "add". A missing extra or any other value means
     * the screen edits an existing station.
     */
    private boolean isAdd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_station;
    }

    @Override
    public void initViews() {
        etStation = findViewById(R.id.et_station);
        etAdress = findViewById(R.id.et_adress);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etNumber = findViewById(R.id.et_number);
    }

    @Override
    public void initData() {
        Toolbar mToolbar = findViewById(R.id.mToolbar);
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(v -> finish());
        isAdd = "add".equals(getIntent().getStringExtra("add"));
        ((TextView) findViewById(R.id.mTvTitle)).setText(isAdd ? "添加驿站" : "修改驿站");
        // When editing, every field starts with the value the list passed in, so an unchanged
        // submit sends the same data back.
        if (!isAdd) {
            etStation.setText(getIntent().getStringExtra("station"));
            etAdress.setText(getIntent().getStringExtra("address"));
            etName.setText(getIntent().getStringExtra("name"));
            etPhone.setText(getIntent().getStringExtra("phone"));
            etNumber.setText(getIntent().getStringExtra("number"));
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.mTvSubmit) {
            String station = text(etStation);
            String name = text(etName);
            String phone = text(etPhone);
            // Station name, contact and phone are required, checked in that order. Only the first
            // empty one is reported, and no request is sent.
            if (station == null) {
                ToastUtil.showShortToast("请输入驿站名称");
                return;
            }
            if (name == null) {
                ToastUtil.showShortToast("请输入联系人");
                return;
            }
            if (phone == null) {
                ToastUtil.showShortToast("请输入联系电话");
                return;
            }
            // A new station goes out with a null id so the server creates it; an edit sends the
            // stored id. The grid comes from "aoiForm" when adding and from "boiId" when editing.
            EasyHttp.post(this)
                    .api(new UpdateStationApi()
                            .setId(isAdd ? null : getIntent().getStringExtra("id"))
                            .setBoiId(getIntent().getStringExtra(isAdd ? "aoiForm" : "boiId"))
                            .setPointName(station)
                            .setAddress(text(etAdress))
                            .setContractName(name)
                            .setContractPhone(phone)
                            .setAddressNo(text(etNumber)))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            // Only code 200 means saved. Any other code keeps the form open with
                            // the server's message, so the user can correct the input and submit
                            // again.
                            if (data.getCode() == 200) {
                                ToastUtil.showShortToast("保存成功");
                                // Result 1026 signals the opening list to reload, the same code
                                // the black-list form returns.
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
        // There is no presenter or view contract; the network call is made inline in onClick.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * Success is handled inside the request callback, so this listener method does nothing.
     */
    @Override
    public void onSucceed(Object result) {
    }

    /**
     * The HttpCallback was created with this activity as its listener, so transport failures reach
     * this method and show a generic toast.
     */
    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast("保存失败");
    }
}
