/*
 * A centered dialog fragment shows the first page of a grid ranking and offers a join button.
 * Building the dialog inflates the view, sets up the list, and starts two requests. The ranking
 * request replaces the adapter's data. The user-info request saves the user profile to App and
 * preferences, and shows the join button only when the verification flag is not "1". Tapping join
 * opens the authentication screen with a request code, then dismisses this dialog.
 */
package com.syvolin.tech.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.syvolin.tech.App;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.GridRankEntity;
import com.syvolin.tech.entity.NewUserBeanEntity;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.main.tab1.adapter.JoinRankAdapter;
import com.syvolin.tech.main.tab1.authentication.AuthenticationActivity;
import com.syvolin.tech.main.user.GetUserInfoApi;
import com.syvolin.tech.main.user.GridRankApi;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class JoinRankDialogFragment extends DialogFragment implements View.OnClickListener, OnHttpListener {
    /**
     * Taken from the constructor, or from the host activity when the framework used the no-arg
     * constructor.
     */
    private Context mContext;
    ImageView mImgClose;
    TextView mTvJoin;
    RecyclerView mRecylerView;
    JoinRankAdapter mAdapter;
    /**
     * Starts as an empty list so the adapter can be created before the ranking response arrives;
     * the response then replaces it.
     */
    List<GridRankEntity.RecordsDTO> mList = new ArrayList<>();
    /**
     * Verification flag from the user-info response; stays empty until that request succeeds.
     */
    private String attestation_status = "";

    public JoinRankDialogFragment() {
    }

    public JoinRankDialogFragment(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Everything is built here instead of onCreateView; the view is inflated with the
        // constructor context (the activity when recreated), and initWeight starts both requests.
        if (mContext == null) {
            mContext = getActivity();
        }
        // A plain Dialog is built on the activity with the custom theme; its content view is the
        // layout inflated here.
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.joinrank_dialogfragment_layout, null);
        initWeight(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        // Centered, full width and content height, unlike a bottom sheet.
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);


        return dialog;
    }

    private void initWeight(View view) {
        mImgClose = (ImageView) view.findViewById(R.id.img_close);
        mTvJoin = (TextView) view.findViewById(R.id.m_TvJoin);
        mRecylerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mImgClose.setOnClickListener(this);
        mTvJoin.setOnClickListener(this);
        // The adapter is attached with the current, empty list; InitData swaps in the server
        // records later.
        mAdapter = new JoinRankAdapter(mList);
        mRecylerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecylerView.setAdapter(mAdapter);
        // Both requests start here, after the views exist, because their callbacks update mTvJoin
        // and mAdapter.
        GetUserInfo();
        InitData();
    }

    private void InitData() {
        // Requests only page 1 with 10 records; no further pages are loaded.
        EasyHttp.get(this)
                .api(new GridRankApi().setPageNum(1).setPageSize(10))
                .request(new HttpCallback<HttpData<GridRankEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<GridRankEntity> data) {
                        // The returned records replace the list, and the adapter is given the same
                        // list and told that all of its rows changed.
                        mList = data.getData().getRecords();
                        mAdapter.setList(mList);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.m_TvJoin:
                // Opens verification with request code 1026 and then closes this dialog straight
                // away.
                startActivityForResult(new Intent(mContext, AuthenticationActivity.class), 1026);
                dismiss();
                break;
        }
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    /**
     * Fetches the profile for the user id held in PreferencesManager; the result updates the saved
     * user as well as this dialog.
     */
    private void GetUserInfo() {
        EasyHttp.get(this)
                .api(new GetUserInfoApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        // Only code 200 updates the stored user or the button; otherwise the join
                        // button keeps its layout visibility.
                        if (data.getCode() == 200) {
                            UserEntity mEntity = new UserEntity();
                            mEntity.setApp_user_id(data.getData().getUserSystemId());
                            mEntity.setPhone(data.getData().getUserLoginAccount());
                            mEntity.setId(data.getData().getAccountId() + "");
                            // A new UserEntity holding the system id, login account and account id
                            // is saved through App.saveAsPerson; the phone and real name go into
                            // preferences separately.
                            App.saveAsPerson(mEntity);
                            PreferencesManager.getInstance().setUserPhone(data.getData().getMobile());
                            PreferencesManager.getInstance().setRealName(data.getData().getRealName());
                            attestation_status = data.getData().getSfIdFlag();
                            // Any flag other than exactly "1" (for example "0" or "") shows the
                            // join button; a null flag would throw here because equals is called
                            // on it.
                            if (!attestation_status.equals("1")) {
                                mTvJoin.setVisibility(View.VISIBLE);
                            } else
                                mTvJoin.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
