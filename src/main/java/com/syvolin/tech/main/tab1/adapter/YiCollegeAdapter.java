/*
 * Binds course entries with a rounded cover, a subtitle, a title and an update time. The row
 * container is registered for child clicks, and LoadMoreModule supports paging.
 */
package com.syvolin.tech.main.tab1.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.YiCollegeEntity;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.ScreenUtils;

import java.util.List;

/***
 *易学院
 */
public class YiCollegeAdapter extends BaseQuickAdapter<YiCollegeEntity, BaseViewHolder> implements LoadMoreModule {
    public YiCollegeAdapter(List<YiCollegeEntity> data) {
        super(R.layout.item_tab1_yf_college, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, YiCollegeEntity bean) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);
        // The cover is center-cropped and then given 10 dp rounded corners; a failed load shows
        // icon_default_banner.
        GlideApp.with(getContext()).load(bean.getPic_url()).error(R.mipmap.icon_default_banner)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(10))).into(mIvCover);

        // An empty or null subtitle falls back to the fixed label 驿课堂, so rows without a subtitle
        // still show a label.
        holder.setText(R.id.mTvSub_title, TextUtils.isEmpty(bean.getSub_title())?"驿课堂":bean.getSub_title())
                .setText(R.id.mTvCollege_title, bean.getTitle())
                .setText(R.id.mTvUpdate_time, bean.getUpdate_time());
    }
}
