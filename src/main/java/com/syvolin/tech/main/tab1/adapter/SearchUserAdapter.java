/*
 * Renders user search results with an avatar, a nickname, a line with the ID and fan count, and a
 * follow button styled by the follow flag. The follow button and the whole row are both registered
 * for child clicks, and LoadMoreModule lets the list page in more results.
 */
package com.syvolin.tech.main.tab1.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.SearchUserEntity;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.widget.CircleImageView;

import java.util.List;

/***
 *搜索
 */
public class SearchUserAdapter extends BaseQuickAdapter<SearchUserEntity.DatalistBean, BaseViewHolder> implements LoadMoreModule {
    public SearchUserAdapter(List<SearchUserEntity.DatalistBean> data) {
        super(R.layout.item_tab1_search_user, data);
        addChildClickViewIds(R.id.mTvAttention,R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchUserEntity.DatalistBean bean) {
        // Glide loads the avatar into the circular view and falls back to icon_head when the load
        // fails.
        GlideApp.with(getContext()).load(bean.getPicture()).error(R.mipmap.icon_head).into((CircleImageView) holder.getView(R.id.mIvHead));
        // The second line joins the ID and fan count with fixed spacing, so id 12 with 30 fans
        // reads "ID: 12   粉丝30".
        holder.setText(R.id.mTvNickname,bean.getNickname())
                .setText(R.id.mTvFans_num,"ID: "+bean.getId()+"   "+"粉丝"+bean.getFans_num());

        TextView mTvAttention = holder.getView(R.id.mTvAttention);
        // TextUtils.equals treats a null flag as unequal, so only the exact string "1" gives the
        // grey followed state. Both branches set text, color and background, because a recycled
        // row keeps the last item's styling.
        if(TextUtils.equals(bean.getIs_follow(),"1")){
            mTvAttention.setText("已关注");
            mTvAttention.setTextColor(Color.parseColor("#aaaaaa"));
            mTvAttention.setBackgroundResource(R.drawable.button_white_line_bg);
        }else {
            mTvAttention.setText("关注");
            mTvAttention.setTextColor(Color.parseColor("#ff7a15"));
            mTvAttention.setBackgroundResource(R.drawable.button_text_line_bg);
        }

    }
}
