/*
 * Binds MyReplyEntity rows. Each row shows a circular avatar, the nickname, add time and reply
 * contents, and the title and rounded cover of the related post. Taps on mLayCommunity arrive as
 * child clicks.
 */
package com.syvolin.tech.main.tab3.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.MyReplyEntity;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.ScreenUtils;
import com.syvolin.tech.widget.CircleImageView;

import java.util.List;

public class MyReplyAdapter extends BaseQuickAdapter<MyReplyEntity, BaseViewHolder> implements LoadMoreModule {

    public MyReplyAdapter(List<MyReplyEntity> data) {
        super(R.layout.item_tab3_my_reply, data);
        addChildClickViewIds(R.id.mLayCommunity);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReplyEntity item) {

        // The avatar is loaded from the item's picture into the circular view, with icon_head
        // shown if loading fails.
        GlideApp.with(getContext())
                .load(item.getPicture())
                .error(R.mipmap.icon_head)
                .into((CircleImageView) helper.getView(R.id.mIvHead));

        helper.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvUpdate_time, item.getAdd_time())
                .setText(R.id.mTvContents, item.getContents())//评论主文
                .setText(R.id.mTvTitle, item.getTitle());

        ImageView view_cover = helper.getView(R.id.mIvCover);

        // The cover comes from pic_url, is cropped to fill the view, and then gets 5dp rounded
        // corners. Cropping first keeps the rounded corners from being cut off, and icon_banner is
        // the fallback.
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .error(R.mipmap.icon_banner)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                .into(view_cover);

    }
}
