/*
 * Shows replies in a paged list with the author, text, time, like count and like state. A reply
 * aimed at a particular user gets a "回复@name" prefix, and the "@name" part is coloured with a
 * span. The like area and reply button are registered for child clicks, for the screen to handle.
 */
package com.syvolin.tech.main.tab1.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.App;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.CommunityReplyEntity;

import java.util.List;

public class CommunityReplyAdapter extends BaseQuickAdapter<CommunityReplyEntity.DatalistBean, BaseViewHolder> implements LoadMoreModule {

    public CommunityReplyAdapter(List<CommunityReplyEntity.DatalistBean> data) {
        super(R.layout.item_tab2_community_reply, data);
        addChildClickViewIds(R.id.mLayZan, R.id.mTvReply);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommunityReplyEntity.DatalistBean item) {
        TextView mTvContents = holder.getView(R.id.mTvContents);

        // An empty or "0" receiver id means the reply is not aimed at anyone, so the plain
        // contents are shown. Setting the text in both branches keeps recycled rows from showing
        // stale styled text.
        if (TextUtils.isEmpty(item.getReceive_user_id()) || TextUtils.equals(item.getReceive_user_id(), "0")) {
            mTvContents.setText(item.getContents());
        } else {
            String part1 = item.getNickname();
            String part2 = " " + item.getContents();
            // The text is built as the two prefix characters, then "@", the nickname and a space
            // before the contents.
            String simple = "回复@" + part1 + part2;

            SpannableStringBuilder style = new SpannableStringBuilder(simple);
            // The span runs from index 2, the "@", up to nickname length + 3. With "回复@Li hi" that
            // is indexes 2 to 5, which colours "@Li" and leaves the space and contents plain.
            style.setSpan(new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.text_bg)), 2, part1.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            mTvContents.setText(style);
        }

        holder.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvTime, item.getUpdate_time())
                .setText(R.id.mTvZan, item.getLike_num());
        // A like flag of exactly "1" selects the liked icon and the accent text colour; anything
        // else selects the unliked icon and grey text.
        holder.setImageResource(R.id.mIvZan, TextUtils.equals("1", item.getIs_like()) ? R.mipmap.icon_zan_small : R.mipmap.icon_un_zan_small);
        holder.setTextColor(R.id.mTvZan, TextUtils.equals("1", item.getIs_like()) ? getContext().getResources().getColor(R.color.text_bg) : getContext().getResources().getColor(R.color.c_666));

    }
}
