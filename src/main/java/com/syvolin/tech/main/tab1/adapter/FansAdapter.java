/*
 * Shows a paged list of fans with each one's nickname, id, fan count and follow state. The follow
 * button is registered for child clicks, and its look is restyled on every bind to match the
 * item's follow flag.
 */
package com.syvolin.tech.main.tab1.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.FansEntity;

import java.util.List;

public class FansAdapter extends BaseQuickAdapter<FansEntity, BaseViewHolder> implements LoadMoreModule {

    public FansAdapter(List<FansEntity> data) {
        super(R.layout.item_tab1_fans, data);
        addChildClickViewIds(R.id.mTvAttention);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FansEntity item) {
        holder.setText(R.id.mTvNickname, item.getNickname());
        // Id and fan count share one line, for example "ID: 12   粉丝5", with three spaces between
        // them.
        holder.setText(R.id.mTvLevel_id, "ID: " + item.getId() + "   粉丝" + item.getFans_num());

        TextView mTvAttention = holder.getView(R.id.mTvAttention);
        // A follow flag of exactly "1" shows the grey "已关注" (following) style. Any other value,
        // null included, shows the orange "关注" (follow) button. Both branches set the text, colour
        // and background so recycled rows don't mix states.
        if (TextUtils.equals(item.getIs_follow(), "1")) {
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
