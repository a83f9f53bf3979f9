/*
 * Loads a post's picture URLs into a grid preview of square cells. The third cell also shows a
 * label with the total picture count. The count set through setPicNum drives both the label text
 * and the cell size, so it must be set before binding.
 */
package com.syvolin.tech.main.tab1.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.ScreenUtils;

import java.util.List;

public class CommunityPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Total picture count. It starts at 1, which selects the single large-image layout.
     */
    private int pic_num = 1;

    public CommunityPicAdapter(List<String> data) {
        super(R.layout.item_community_pic, data);
        addChildClickViewIds(R.id.mIvPic);
    }

    public void setPicNum(int p){
        pic_num = p;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        TextView mTvNum = holder.getView(R.id.mTvNum);
        // Only the cell at adapter position 2, the third cell, gets the total count label. Every
        // other cell hides it explicitly because recycled views may still carry a label from
        // earlier.
        if(holder.getAdapterPosition() == 2){
            mTvNum.setText("共"+pic_num+"张");
            mTvNum.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams mTvNumParams = mTvNum.getLayoutParams();
            // The label is sized to a third of the screen width less 190 px, with a fixed height
            // of 100 px.
            mTvNumParams.width = (ScreenUtils.getScreenWidth() - 190) / 3;
            mTvNumParams.height = 100;
            mTvNum.setLayoutParams(mTvNumParams);
        }else{
            mTvNum.setVisibility(View.GONE);
        }

        ImageView mIvPic = holder.getView(R.id.mIvPic);
        ViewGroup.LayoutParams params = mIvPic.getLayoutParams();

        // A single picture gets a fixed 600×600 cell. Otherwise the width is a third of what is
        // left after 200 px. On a 1080 px screen that is (1080 − 200) / 3 = 293 px after integer
        // division, and the height matches.
        if (pic_num == 1) {
            params.width = 600;
            params.height = 600;
        } else {
            params.width = (ScreenUtils.getScreenWidth() - 200) / 3;
            params.height = params.width;
        }

        mIvPic.setLayoutParams(params);
        GlideApp.with(getContext()).load(item).into(mIvPic);
    }
}
