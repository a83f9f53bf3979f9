/*
 * Shows comments in a paged list, one row per comment with its author, text, time, like count and
 * like state. Each comment can carry its own list of replies. When it does, the row fills an inner
 * RecyclerView backed by a new reply sub-adapter. The row's "more", like and reply views are
 * registered for child clicks, so the screen can open replies, toggle likes or start a reply.
 */
package com.syvolin.tech.main.tab1.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.CommentsEntity;

import java.util.List;

public class CommunityDetailsAdapter extends BaseQuickAdapter<CommentsEntity, BaseViewHolder> implements LoadMoreModule {

    public CommunityDetailsAdapter(List<CommentsEntity> data) {
        super(R.layout.item_tab2_ask_info, data);
        // The ids are registered once here and apply to every row the adapter creates.
        addChildClickViewIds(R.id.mTvMore, R.id.mLayZan, R.id.mTvReply);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentsEntity item) {
        // The "more" label carries the reply count from the item, for example "查看3条回复" for three
        // replies, which is separate from the size of the reply list shown below.
        holder.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvContents, item.getContents())
                .setText(R.id.mTvMore, "查看" + item.getReceive_num() + "条回复")
                .setText(R.id.mTvTime, item.getAdd_time()).setText(R.id.mTvZan, item.getLike_num());
        // A like flag of exactly "1" counts as liked, and the icon and count colour change
        // together; any other value, including null, shows the unliked state.
        holder.setImageResource(R.id.mIvZan, TextUtils.equals("1", item.getIs_like()) ? R.mipmap.icon_zan_small : R.mipmap.icon_un_zan_small);
        holder.setTextColor(R.id.mTvZan, TextUtils.equals("1", item.getIs_like()) ? getContext().getResources().getColor(R.color.text_bg) : getContext().getResources().getColor(R.color.c_666));

        LinearLayout askMoreLayout = holder.getView(R.id.mLayAskMore);
        // The inner layout is shown or hidden on every bind because rows are recycled, and a row
        // that last held a comment with replies would otherwise keep showing them.
        if (item.getReceive_list() != null && item.getReceive_list().size() > 0) {
            askMoreLayout.setVisibility(View.VISIBLE);
            RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
            // A fresh sub-adapter and layout manager are created on each bind, so the inner list
            // always holds just this comment's replies.
            CommunityDetailsSubAdapter mAdapter = new CommunityDetailsSubAdapter(null);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setList(item.getReceive_list());
        } else {
            askMoreLayout.setVisibility(View.GONE);
        }
    }
}
