/*
 * Binds comment rows from MessageCollectEntity into item_tab3_message_comment. Each row shows the
 * avatar, nickname, add time, comment text, and the title and rounded cover of the related
 * community post.
 */
package com.syvolin.tech.main.tab3.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.MessageCollectEntity;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.ScreenUtils;
import com.syvolin.tech.widget.CircleImageView;

import java.util.List;

public class MessageCommentAdapter extends BaseQuickAdapter<MessageCollectEntity, BaseViewHolder> implements LoadMoreModule {

    public MessageCommentAdapter(List<MessageCollectEntity> data) {
        super(R.layout.item_tab3_message_comment, data);
        // Three child views are registered, so the click listener has to tell taps on mTvReply,
        // mIvZan and mLayCommunity apart by view id.
        addChildClickViewIds(R.id.mTvReply, R.id.mIvZan, R.id.mLayCommunity);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCollectEntity item) {


        GlideApp.with(getContext())
                .load(item.getPicture())
                .error(R.mipmap.icon_head)
                .into((CircleImageView) helper.getView(R.id.mIvHead));

        // The contents field is the comment text itself, and community_title is the title of the
        // post it belongs to.
        helper.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvUpdate_time, item.getAdd_time())
                .setText(R.id.mTvContents, item.getContents())//评论主文
                .setText(R.id.mTvTitle, item.getCommunity_title());

        ImageView view_cover = helper.getView(R.id.mIvCover);

        // The cover is cropped to fill the view before its corners are rounded by 5dp, so the
        // rounding stays visible. It falls back to icon_banner.
        GlideApp.with(getContext())
                .load(item.getCommunity_pic_url())
                .error(R.mipmap.icon_banner)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                .into(view_cover);

    }
}
