/*
 * Binds activity entries with a rounded cover, title, time range, sign-up deadline, address, a
 * sign-up button and a status tag. The button depends on both the joined flag and the status; the
 * tag depends on the status alone. The row and the sign-up button report child clicks, and
 * LoadMoreModule allows paging.
 */
package com.syvolin.tech.main.tab1.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.YiActivityTabEntity;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.ScreenUtils;

import java.util.List;

/***
 *易活动
 */
public class YiActivityTabAdapter extends BaseQuickAdapter<YiActivityTabEntity, BaseViewHolder> implements LoadMoreModule {
    public YiActivityTabAdapter(List<YiActivityTabEntity> data) {
        super(R.layout.item_tab1_yf_activity, data);
        addChildClickViewIds(R.id.mLayout, R.id.mTvApply);
    }

    @Override
    protected void convert(BaseViewHolder holder, YiActivityTabEntity bean) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);
        // Glide applies the transforms in order: it first center-crops the image to fill the view,
        // then rounds the corners by 5 dp converted to pixels. If the rounding came first, the
        // crop could cut the rounded corners away. A failed load shows icon_default_activity_list.
        GlideApp.with(getContext()).load(bean.getPic_url()).error(R.mipmap.icon_default_activity_list)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5))).into(mIvCover);

        // The time line joins both ends with a fixed separator, so start "A" and end "B" read
        // "活动时间：A -- B".
        holder.setText(R.id.mTvActivity_title, bean.getTitle())
                .setText(R.id.mTvActivity_time, "活动时间：" + bean.getStart_time() + " -- " + bean.getEnd_time())
                .setText(R.id.mTvApply_time, "报名截止：" + bean.getApply_time())
                .setText(R.id.mTvAddress, "活动地址：" + bean.getAddress());

        TextView mTvApply = holder.getView(R.id.mTvApply);
        // A joined entry ("1") shows the grey 已报名 whatever its status. If the user has not joined,
        // status "3" hides the button and any other status shows the orange 立即报名. Every branch
        // sets visibility, because a recycled row may have had the button hidden.
        if (TextUtils.equals(bean.getIs_join(), "1")) {
            mTvApply.setVisibility(View.VISIBLE);
            mTvApply.setText("已报名");
            mTvApply.setTextColor(Color.parseColor("#aaaaaa"));
            mTvApply.setBackgroundResource(R.drawable.button_white_line_bg);
        }else{
            // The status must not be null when the user has not joined, since equals is called on
            // it, and the switch below reads it in every case.
            if (bean.getStatus().equals("3")){
                //3已结束
                mTvApply.setVisibility(View.GONE);
            }else {
                mTvApply.setVisibility(View.VISIBLE);
                mTvApply.setText("立即报名");
                mTvApply.setTextColor(Color.parseColor("#ff7a15"));
                mTvApply.setBackgroundResource(R.drawable.button_text_line_bg);
            }

        }

        // Only "1", "2" and "3" set the tag. Any other status leaves whatever text and background
        // the view last showed.
        TextView mTvStatus = holder.getView(R.id.mTvStatus);
        //活动状态  1未开始  2正在进行  3已结束
        switch (bean.getStatus()) {
            case "1"://未开始
                mTvStatus.setText("待开始");
                mTvStatus.setBackgroundResource(R.drawable.yi_activity_text_bg);
                break;
            case "2"://正在进行
                mTvStatus.setText("进行中");
                mTvStatus.setBackgroundResource(R.drawable.home_label_new_bg);
                break;
            case "3"://已结束
                mTvStatus.setText("已结束");
                mTvStatus.setBackgroundResource(R.drawable.yi_activity_c6_bg);
                break;
        }
    }
}
