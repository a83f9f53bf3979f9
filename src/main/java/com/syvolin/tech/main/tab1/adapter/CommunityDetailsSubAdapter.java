/*
 * Shows each reply under a comment as one line of text in the form "nickname：contents". The
 * nickname part is tinted grey by a span built from the reply's fields.
 */
package com.syvolin.tech.main.tab1.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.CommentsEntity;

import java.util.List;

public class CommunityDetailsSubAdapter extends BaseQuickAdapter<CommentsEntity.ReceiveListBean, BaseViewHolder> {

    public CommunityDetailsSubAdapter(List<CommentsEntity.ReceiveListBean> data) {
        super(R.layout.item_tab2_ask_info_sub, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentsEntity.ReceiveListBean bean) {
        TextView mTvContents = holder.getView(R.id.mTvContents);

        // A full-width colon ends the name part, and the length of this prefix bounds the coloured
        // span.
        String part1 = bean.getNickname() + "：";
        String simple = part1 + bean.getContents();

        SpannableStringBuilder style = new SpannableStringBuilder(simple);
        // The span covers the characters from 0 up to the prefix length, so the name and colon are
        // tinted. For nickname "Ann" the prefix "Ann：" has length 4 and characters 0–3 are grey.
        style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.c_666)), 0, part1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mTvContents.setText(style);
    }
}
