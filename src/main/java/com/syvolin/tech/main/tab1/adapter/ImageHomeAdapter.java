/*
 * Feeds banner images into a carousel. Each page is a full-size, centre-cropped ImageView created
 * in code, and Glide loads the banner's picture URL into it. The banner list can be swapped in
 * place through updateData, which refreshes the whole carousel.
 */
package com.syvolin.tech.main.tab1.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvolin.tech.R;
import com.syvolin.tech.entity.BannerEntity;
import com.syvolin.tech.utils.GlideApp;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageHomeAdapter extends BannerAdapter<BannerEntity, ImageHolder> {
    private Context mContext;

    public ImageHomeAdapter(List<BannerEntity> mDatas, Context context) {
        super(mDatas);
        this.mContext = context;
    }

    /**
     * The shared list is cleared and refilled rather than replaced, so the adapter keeps its own
     * list reference. notifyDataSetChanged then rebinds every page.
     */
    public void updateData(List<BannerEntity> data){
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is built in code as a bare ImageView, which is the type ImageHolder's cast
        // requires.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerEntity data, int position, int size) {
        // The same default banner image serves as both the placeholder while loading and the
        // fallback if loading fails.
        GlideApp.with(mContext).load(data.getPic_url())
                .error(R.mipmap.icon_default_banner)
                .placeholder(R.mipmap.icon_default_banner)
                .into(holder.imageView);
    }
}
