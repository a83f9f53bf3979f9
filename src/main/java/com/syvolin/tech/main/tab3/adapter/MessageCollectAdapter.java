/*
 * Binds MessageCollectEntity rows. Each row shows the item's avatar in a circular view, a cropped
 * rounded cover of the related community post, and the nickname, add time and post title. Taps on
 * mLayCommunity arrive as child clicks.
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

public class MessageCollectAdapter extends BaseQuickAdapter<MessageCollectEntity, BaseViewHolder> implements LoadMoreModule {

    public MessageCollectAdapter(List<MessageCollectEntity> data) {
        super(R.layout.item_tab3_message_collect, data);
        addChildClickViewIds(R.id.mLayCommunity);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCollectEntity item) {

        // If the avatar picture fails to load, it falls back to icon_head.
        GlideApp.with(getContext())
                .load(item.getPicture())
                .error(R.mipmap.icon_head)
                .into((CircleImageView) helper.getView(R.id.mIvHead));

        ImageView view_cover = helper.getView(R.id.mIvCover);

        // CenterCrop runs before RoundedCorners so the image first fills the view and then gets
        // 5dp corners, converted to pixels by ScreenUtils.dp2px. In the reverse order the crop
        // would cut the rounded corners away. A failed load shows icon_banner.
        GlideApp.with(getContext())
                .load(item.getCommunity_pic_url())
                .error(R.mipmap.icon_banner)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                .into(view_cover);

        helper.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvUpdate_time, item.getAdd_time())
                .setText(R.id.mTvTitle, item.getCommunity_title());

    }
}
