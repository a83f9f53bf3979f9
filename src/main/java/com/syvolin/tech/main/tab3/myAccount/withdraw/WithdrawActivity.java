/*
 * Runs the screen where a user withdraws balance to a bound bank card. On each resume it loads the
 * bound cards and the balance over EasyHttp, shows the first card with its number grouped in
 * fours, and divides the balance by 100, rounded to two places, to cap the amount field. A text
 * watcher limits that field to nine integer digits and two decimals. Submit checks for an amount
 * of at least 1 and a bound card, fetches the user's ID code and mobile, and then posts the
 * withdrawal with the amount multiplied by 100. The fields amount, bankList, mPosition and bank_id
 * are shared by the card picker, the watcher and submit.
 */
package com.syvolin.tech.main.tab3.myAccount.withdraw;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BaseListEntity;
import com.syvolin.tech.entity.EventMessageEntity;
import com.syvolin.tech.entity.NewBankListEntity;
import com.syvolin.tech.entity.NewTXEntity;
import com.syvolin.tech.entity.NewUserBeanEntity;
import com.syvolin.tech.entity.NewUserMoneyEntity;
import com.syvolin.tech.entity.WithdrawEntity;
import com.syvolin.tech.main.tab1.dialog.TXDialogFragment;
import com.syvolin.tech.main.tab3.adapter.SelectBankAdapter;
import com.syvolin.tech.main.tab3.bank.addBnak.AddBankActivity;
import com.syvolin.tech.main.tab3.mineapi.GetBankListApi;
import com.syvolin.tech.main.tab3.mineapi.UserWithDrawalApi;
import com.syvolin.tech.main.user.GetUserInfoApi;
import com.syvolin.tech.main.user.GetUserMoneyApi;
import com.syvolin.tech.main.user.NewTxResultActivity;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请提现
 */
public class WithdrawActivity extends BaseActivity<WithdrawContract.View, WithdrawContract.Presenter> implements WithdrawContract.View, View.OnClickListener, OnHttpListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.mEtAmount)
    EditText mEtAmount;
    @BindView(R.id.mIvCover)
    ImageView mIvCover;
    @BindView(R.id.mTvBalance)
    TextView mTvBalance;

    @BindView(R.id.ll_s_bank)
    LinearLayout ll_s_bank;
    @BindView(R.id.tv_banktips)
    TextView tv_banktips;

    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    @BindView(R.id.mTvBank_name)
    TextView mTvBank_name;
    @BindView(R.id.mTvCard_no)
    TextView mTvCard_no;

    /**
     * Built anew on each showSelectBankDialog call; the picker's click handlers dismiss whichever
     * instance is current.
     */
    private PopupWindow selectPopupWindow;


    /**
     * Balance in display units, already divided by 100 and rounded. It caps the amount field and
     * fills it for the "all" button; while it is still 0, any positive input is replaced by "0.0".
     */
    private Double amount = 0d;
    /**
     * Id of the chosen card as a string, used to mark that card as selected when the picker opens.
     */
    private String bank_id = "0";

    /**
     * Replaced on every successful card list load; submit refuses to continue while it is empty,
     * and mPosition indexes into it.
     */
    private List<NewBankListEntity> bankList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_withdraw;
    }

    @Override
    public WithdrawContract.Presenter createPresenter() {
        return new WithdrawPresenter(mContext);
    }

    @Override
    public WithdrawContract.View createView() {
        return this;
    }

    /**
     * Set only by bank_apply_withdraw.
     */
    private String rule_text = "";

    /**
     * Registers with EventBus here, paired with the unregister in onDestroy. The toolbar's confirm
     * text becomes the rules button, which mTvConfirm's click handler opens.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        EventBus.getDefault().register(this);

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("申请提现");
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("提现规则");
    }


    /**
     * Shows the same rules dialog as the toolbar button, once when the views are set up.
     */
    @Override
    public void initViews() {
        TXDialogFragment fragment = new TXDialogFragment(this);
        fragment.show(getSupportFragmentManager(), "tx");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Caps the integer part at nine digits, so "1234567890.5" becomes "123456789.5"
                // and "1234567890" becomes "123456789". Each setText triggers this watcher again,
                // and the balance cap may already have replaced the text, so the cursor stays within it.
                if (s.toString().contains(".")) {
                    // An index above 9 means more than nine digits come before the point.
                    if (s.toString().indexOf(".") > 9) {
                        s = s.toString().subSequence(0, 9) + s.toString().substring(s.toString().indexOf("."));
                        mEtAmount.setText(s);
                        mEtAmount.setSelection(Math.min(9, mEtAmount.length()));
                    }

                } else {
                    if (s.toString().length() > 9) {
                        s = s.toString().subSequence(0, 9);
                        mEtAmount.setText(s);
                        mEtAmount.setSelection(Math.min(9, mEtAmount.length()));
                    }
                }
                //判断小数点后只能输入两位
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEtAmount.setText(s);
                        mEtAmount.setSelection(s.length());
                    }
                }
                //判断如果第一位输入的是0那后面只能输入小数点
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    mEtAmount.setText(s.subSequence(0, 1));
                    mEtAmount.setSelection(1);

                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs after the digit limits, so the balance cap and the leading-zero fix see text
            // that is already trimmed.
            @Override
            public void afterTextChanged(Editable s) {
                //判断如果输入框出现只有一个点的时候，自动在前面补0
                if (mEtAmount.getText().toString().trim() != null && !mEtAmount.getText().toString().trim().equals("") && mEtAmount.getText().toString().trim().substring(0, 1).equals(".")) {
                    mEtAmount.setText("0" + mEtAmount.getText().toString().trim());
                    mEtAmount.setSelection(1);
                }
                //判断输入的数额不能超过余额
                if (!TextUtils.isEmpty(s.toString()) && !s.toString().equals(".")) {
                    if (Double.valueOf(s.toString()) > amount) {
                        mEtAmount.setText("" + String.valueOf(amount));
                    }

                }
            }
        });
    }

    /**
     * Both requests run on every resume, so returning from AddBankActivity shows the new card and
     * a fresh balance. Selection also goes back to the first card.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetBankList();
        GetUserMoney();

    }

    /***
     * 获取绑定银行
     */
    private void GetBankList() {
        // Any code other than 200 hides the card row and shows the tip but keeps the previous
        // bankList; a 200 with null or empty data clears the list as well.
        EasyHttp.get(this).api(new GetBankListApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId())).request(new HttpCallback<HttpData<List<NewBankListEntity>>>(this) {
            @Override
            public void onSucceed(HttpData<List<NewBankListEntity>> listHttpData) {
                if (listHttpData.getCode() == 200) {
                    ll_s_bank.setVisibility(View.VISIBLE);
                    tv_banktips.setVisibility(View.GONE);
                    if (listHttpData.getData() != null && !listHttpData.getData().isEmpty()) {
                        ll_s_bank.setVisibility(View.VISIBLE);
                        tv_banktips.setVisibility(View.GONE);
                        bankList = listHttpData.getData();
                        // Resetting to 0 keeps the card that submit uses in step with the first
                        // card shown here.
                        mPosition = 0;
                        bank_id = "" + listHttpData.getData().get(0).getId();
                        mTvBank_name.setText(listHttpData.getData().get(0).getBankName());
                        String card_no = listHttpData.getData().get(0).getBankCard();

                        // Splits the number into groups of four separated by spaces, with the last
                        // group taking what is left: "1234567890123456789" becomes "1234 5678 9012
                        // 3456 789". Numbers of four characters or fewer stay unchanged.
                        if (card_no.length() > 16) {
                            card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, 12) + " " + card_no.substring(12, 16) + " " + card_no.substring(16, card_no.length());
                        } else if (card_no.length() > 12 && card_no.length() <= 16) {
                            card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, 12) + " " + card_no.substring(12, card_no.length());
                        } else if (card_no.length() > 8 && card_no.length() <= 12) {
                            card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, card_no.length());
                        } else if (card_no.length() > 4 && card_no.length() <= 8) {
                            card_no = card_no.substring(0, 4) + " " + card_no.substring(4, card_no.length());
                        }
                        mTvCard_no.setText(card_no);
                    } else {
                        bankList = new ArrayList<>();
                        mPosition = 0;
                        ll_s_bank.setVisibility(View.GONE);
                        tv_banktips.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_s_bank.setVisibility(View.GONE);
                    tv_banktips.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * 数字四舍五入保留两位小数
     *
     * @param d 原始数值
     * @return 保留两位小数后的数值
     */
    private double formatDouble2(double d) {
        // new BigDecimal(double) takes the exact binary value, so a half that is stored just below
        // itself rounds down: 1.005 gives 1.0, not 1.01. 123.456 gives 123.46.
        BigDecimal bigDecimal = new BigDecimal(d);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * 获取用户余额
     */
    private void GetUserMoney() {
        // A non-200 code shows the server message and leaves amount as it was.
        EasyHttp.get(this).api(new GetUserMoneyApi().setSysusernum(PreferencesManager.getInstance().getAppUserId())).request(new HttpCallback<HttpData<NewUserMoneyEntity>>(this) {
            @Override
            public void onSucceed(HttpData<NewUserMoneyEntity> newUserMoneyEntityHttpData) {
                if (newUserMoneyEntityHttpData.getCode() == 200) {
                    // A balance of "12345" becomes 123.45, which is both the input cap and the
                    // text shown after "¥".
                    amount = formatDouble2(Double.valueOf(newUserMoneyEntityHttpData.getData().getBalance()) / 100);
                    mTvBalance.setText("¥" + formatDouble2(Double.valueOf(newUserMoneyEntityHttpData.getData().getBalance()) / 100));
                } else {
                    ToastUtil.showShortToast(newUserMoneyEntityHttpData.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }


    /**
     * The methods below are empty implementations required by the contract view and by
     * OnHttpListener.
     */
    @Override
    public void getError(int code) {

    }

    @Override
    public void onSucceed(Object data) {

    }

    @Override
    public void onFail(Exception e) {

    }

    /**
     * Index into bankList of the card that submit sends; set to 0 by each list load and to the
     * tapped row by the picker.
     */
    private int mPosition = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLaySelectBank: {
                showSelectBankDialog();
            }
            break;
            case R.id.mTvAll: {
                // Filling in the balance runs the text watcher, so the usual limits still apply to
                // this value.
                mEtAmount.setText("" + amount);
            }
            break;
            case R.id.mTvConfirm: {
                TXDialogFragment fragment = new TXDialogFragment(this);
                fragment.show(getSupportFragmentManager(), "tx");
            }
            break;
            case R.id.mTvSubmit: {
                // This local string shadows the balance field and holds the typed amount.
                String amount = mEtAmount.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtil.showShortToast("请输入提现金额");
                    return;
                }
                // Input such as "0." parses to 0.0 and is rejected here; 1 is the smallest amount
                // accepted.
                if (Double.valueOf(amount) < 1) {
                    ToastUtil.showShortToast("提现金额不能小于1");
                    return;
                }
                // GetUserInfo continues on to UserWithDrawal once it succeeds, so card and
                // identity details are collected before the post.
                if (bankList != null && bankList.size() != 0) {
                    GetUserInfo(amount);
                } else {
                    ToastUtil.showShortToast("请先添加银行卡");
                }


            }
            break;
        }
    }

    /**
     * 申请提现
     */
    private void UserWithDrawal(String amount, String bankcard, String bankname, String openbank, String idcode, String phone) {
        EasyHttp.post(this).api(new UserWithDrawalApi()
                .setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                .setAccountId(PreferencesManager.getInstance().getUserId())
                .setAmount(amount)
                .setBankCard(bankcard)
                .setBankName(bankname)
                .setOpenBankName(openbank)
                .setIdCode(idcode)
                .setOpenName(PreferencesManager.getInstance().getRealName())
                .setPhone(phone)
        ).request(new HttpCallback<HttpData<NewTXEntity>>(this) {
            @Override
            public void onSucceed(HttpData<NewTXEntity> newTXEntityHttpData) {
                if (newTXEntityHttpData.getCode() == 200) {
                    ToastUtil.showShortToast("申请提现成功");
                    // Opens the result screen without finishing this one; the EventBus "close"
                    // message or the back button closes it later.
                    Intent intent = new Intent(WithdrawActivity.this, NewTxResultActivity.class);

                    intent.putExtra("money", "" + newTXEntityHttpData.getData().getAmount());
                    // Builds a label from the bank name, the card's last four characters in
                    // full-width brackets and the real name, for example "Bank（1234）Name".
                    intent.putExtra("bank", newTXEntityHttpData.getData().getBankName() + "（" + newTXEntityHttpData.getData().getBankCard().substring(newTXEntityHttpData.getData().getBankCard().length() - 4, newTXEntityHttpData.getData().getBankCard().length()) + "）" + PreferencesManager.getInstance().getRealName());
                    intent.putExtra("time", newTXEntityHttpData.getData().getCreateTime());
                    intent.putExtra("num", "" + newTXEntityHttpData.getData().getBussId());
                    startActivity(intent);
                } else {
                    ToastUtil.showShortToast(newTXEntityHttpData.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }


    /**
     * Each call inflates a new popup and dims the screen through mViewTranslucent. Tapping the
     * root area dismisses it, and the add-card row opens AddBankActivity, whose new card appears
     * after onResume reloads the list.
     */
    private void showSelectBankDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_select_bank, null, false);

        LinearLayout popupwindow = view.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        view.findViewById(R.id.mLayAddBank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddBankActivity.class);
                selectPopupWindow.dismiss();
            }
        });

        RecyclerView rvBank = view.findViewById(R.id.rvBank);
        SelectBankAdapter adapter = new SelectBankAdapter(null);
        rvBank.setLayoutManager(new LinearLayoutManager(mContext));
        rvBank.setAdapter(adapter);
        adapter.setList(bankList);

        // Marks the row whose id matches bank_id, so the current choice is highlighted when the
        // picker opens.
        for (int i = 0; i < bankList.size(); i++) {
            if (bank_id.equals(bankList.get(i).getId())) {
                adapter.getData().get(i).setSelect(true);
                adapter.notifyDataSetChanged();
            }
        }

        View mViewNoCard = view.findViewById(R.id.mViewNoCard);
        TextView mTvNoCard = view.findViewById(R.id.mTvNoCard);
        // With no cards, the empty-state views replace the list.
        if (adapter.getData().size() > 0) {
            mViewNoCard.setVisibility(View.GONE);
            mTvNoCard.setVisibility(View.GONE);
        } else {
            mViewNoCard.setVisibility(View.VISIBLE);
            mTvNoCard.setVisibility(View.VISIBLE);
        }
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<NewBankListEntity> data = adapter.getData();
                switch (view.getId()) {
                    // Clears every row's flag before setting the tapped one, so exactly one row is
                    // marked. mPosition and bank_id are updated together so that submit and the
                    // next picker both use this card.
                    case R.id.mLayout: {
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                        }
                        mPosition = position;
                        data.get(position).setSelect(true);
                        bank_id = "" + data.get(position).getId();
                        adapter.notifyDataSetChanged();
                        bank_id = "" + data.get(position).getId();
                        mTvBank_name.setText(data.get(position).getBankName());
                        String card_no = data.get(position).getBankCard();

                        // Uses the same four-digit grouping as GetBankList.
                        if (card_no.length() > 16) {
                            card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, 12) + " " + card_no.substring(12, 16) + " " + card_no.substring(16, card_no.length());
                        } else if (card_no.length() > 12 && card_no.length() <= 16) {
                            card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, 12) + " " + card_no.substring(12, card_no.length());
                        } else if (card_no.length() > 8 && card_no.length() <= 12) {
                            card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, card_no.length());
                        } else if (card_no.length() > 4 && card_no.length() <= 8) {
                            card_no = card_no.substring(0, 4) + " " + card_no.substring(4, card_no.length());
                        }
                        mTvCard_no.setText(card_no);
                        selectPopupWindow.dismiss();
                    }
                    break;
                }
            }
        });

        // The focusable flag and the background drawable let touches outside the popup close it.
        // The popup is anchored to the bottom of the decor view.
        selectPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        selectPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        selectPopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        selectPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        selectPopupWindow.setClippingEnabled(false);
        // Hides the dimming overlay shown when the picker opened, whichever way it was dismissed.
        selectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        selectPopupWindow.update();
    }

    /**
     * Presenter callback that fills the card, cover image and balance from a WithdrawEntity. Here
     * the balance is used as given, without the division by 100 done in GetUserMoney. bankList and
     * mPosition are left untouched.
     */
    @Override
    public void bank_apply_withdraw(WithdrawEntity entity) {
        if (entity != null) {
            rule_text = entity.getRule_text();
            bank_id = entity.getId();
            GlideApp.with(mContext).load(entity.getPic_url()).error(R.mipmap.icon_default_list).into(mIvCover);
            mTvBank_name.setText(entity.getBank_name() + "·" + entity.getCard_type());
            String card_no = entity.getCard_no();

            if (card_no.length() > 16) {
                card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, 12) + " " + card_no.substring(12, 16) + " " + card_no.substring(16, card_no.length());
            } else if (card_no.length() > 12 && card_no.length() <= 16) {
                card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, 12) + " " + card_no.substring(12, card_no.length());
            } else if (card_no.length() > 8 && card_no.length() <= 12) {
                card_no = card_no.substring(0, 4) + " " + card_no.substring(4, 8) + " " + card_no.substring(8, card_no.length());
            } else if (card_no.length() > 4 && card_no.length() <= 8) {
                card_no = card_no.substring(0, 4) + " " + card_no.substring(4, card_no.length());
            }
            mTvCard_no.setText(card_no);
            amount = Double.valueOf(entity.getBalance());
            mTvBalance.setText("¥" + entity.getBalance());
        }
    }

    @Override
    public void bank_get_list(BaseListEntity entity) {


    }

    /**
     * Returns result code 1026 to the caller before closing.
     */
    @Override
    public void bank_create_withdraw() {
        ToastUtil.showShortToast("申请提现成功");
        setResult(1026);
        finish();
    }

    /**
     * Hands the presenter the base activity's lifecycle-bound transformer, so its streams are tied
     * to this screen.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.<T>bindToLifecycle();
    }


    /**
     * Delivered on the main thread, and any message equal to "close" finishes this screen.
     * getMsg() must not be null, because equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageEntity event) {
        if (event.getMsg().equals("close")) {
            finish();
        }

    }

    /**
     * Unregisters from EventBus to match the registration in initImmersionBar.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取用户信息
     */
    private void GetUserInfo(String amount) {
        EasyHttp.get(this).api(new GetUserInfoApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId())).request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
            @Override
            public void onSucceed(HttpData<NewUserBeanEntity> newUserMoneyEntityHttpData) {
                if (newUserMoneyEntityHttpData.getCode() == 200) {
                    // "12.34" becomes 1234.0 after multiplying and rounding, and String.valueOf
                    // sends it as "1234.0".
                    UserWithDrawal(String.valueOf(formatDouble2(Double.valueOf(amount) * 100)), bankList.get(mPosition).getBankCard(), bankList.get(mPosition).getBankName(), bankList.get(mPosition).getOpenBankName(), newUserMoneyEntityHttpData.getData().getIdCode(), newUserMoneyEntityHttpData.getData().getMobile() + "");
                } else {
                    ToastUtil.showShortToast(newUserMoneyEntityHttpData.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }
}
