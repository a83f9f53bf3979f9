/*
 * Binds MessageEntity rows into message list items. It loads each icon with a fallback drawable
 * and shows the title and contents. A count badge is visible only when the count is positive, and
 * taps on mLayout arrive as child clicks.
 */
package com.syvolin.tech.main.tab3.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.MessageEntity;
import com.syvolin.tech.utils.GlideApp;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> implements LoadMoreModule {

    public MessageAdapter(List<MessageEntity> data) {
        super(R.layout.item_tab3_message, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {

        GlideApp.with(getContext())
                .load(item.getIcon())
                .error(R.mipmap.icon_default_list)
                .into((ImageView) helper.getView(R.id.mIvCover));

        helper.setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvContents, item.getContents())
                .setText(R.id.mTvNum, "" + item.getNums());

        // A count of 0 or less hides the badge through setGone(true). For example, nums 3 shows
        // "3", while nums 0 removes the view from layout.
        helper.setGone(R.id.mTvNum, item.getNums() > 0 ? false : true);
    }
}
