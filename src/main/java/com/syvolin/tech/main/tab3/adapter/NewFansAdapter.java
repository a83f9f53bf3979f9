/*
 * Lists FansEntity rows in item_tab1_fans with avatar, nickname and follow time. A follow button's
 * text, colour and background reflect the item's is_follow flag. Taps on that button arrive as
 * child clicks so the screen can act on them.
 */
package com.syvolin.tech.main.tab3.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.FansEntity;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.widget.CircleImageView;

import java.util.List;

public class NewFansAdapter extends BaseQuickAdapter<FansEntity, BaseViewHolder> implements LoadMoreModule {

    public NewFansAdapter(List<FansEntity> data) {
        super(R.layout.item_tab1_fans, data);
        addChildClickViewIds(R.id.mTvAttention);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansEntity item) {

        // Setting both placeholder and error to icon_head means a recycled view shows the default
        // head while loading and after a failure. It does not keep the previous row's avatar.
        GlideApp.with(getContext())
                .load(item.getPicture())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((CircleImageView) helper.getView(R.id.mIvHead));

        helper.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvLevel_id, "开始关注了您  " + item.getFollow_time());

        //关注
        TextView mTvAttention = helper.getView(R.id.mTvAttention);
        // TextUtils.equals accepts null, so a missing is_follow falls to the "关注" style. Only the
        // exact string "1" shows the followed state. Both branches set text, colour and
        // background, so every reused view gets all three reset.
        if (TextUtils.equals(item.getIs_follow(), "1")) {//1.已关注
            mTvAttention.setText("已关注");
            mTvAttention.setTextColor(Color.parseColor("#aaaaaa"));
            mTvAttention.setBackgroundResource(R.drawable.button_white_line_bg);
        } else {
            mTvAttention.setText("关注");
            mTvAttention.setTextColor(Color.parseColor("#ff7a15"));
            mTvAttention.setBackgroundResource(R.drawable.button_text_line_bg);
        }

    }
}
