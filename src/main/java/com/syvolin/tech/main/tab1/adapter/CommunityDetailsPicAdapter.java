/*
 * Loads the picture URLs of a community detail post into square image cells. How big the cells are
 * depends on the picture count set through setPicNum, so the caller should set it before the list
 * binds.
 */
package com.syvolin.tech.main.tab1.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.ScreenUtils;

import java.util.List;

public class CommunityDetailsPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Picture count used only to choose the cell size. It starts at 1, which gives the large
     * single-image layout.
     */
    private int pic_num = 1;

    public CommunityDetailsPicAdapter(List<String> data) {
        super(R.layout.item_community_pic, data);
        addChildClickViewIds(R.id.mIvPic);
    }

    public void setPicNum(int p){
        pic_num = p;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        ImageView mIvPic = holder.getView(R.id.mIvPic);
        ViewGroup.LayoutParams params = mIvPic.getLayoutParams();

        // One picture gets a fixed 600×600 pixel cell. Any other count shares the screen width
        // three ways after 120 px of spacing. For a 1080 px screen that is (1080 − 120) / 3 = 320
        // px, used for both width and height.
        if (pic_num == 1) {
            params.width = 600;
            params.height = 600;
        } else {
            params.width = (ScreenUtils.getScreenWidth() - 40 * 3) / 3;
            params.height = params.width;
        }
        mIvPic.setLayoutParams(params);
        GlideApp.with(getContext()).load(item).into(mIvPic);
    }
}
