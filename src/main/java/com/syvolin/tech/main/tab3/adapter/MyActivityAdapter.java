/*
 * Binds YiActivityTabEntity rows into activity cards. Each card has a cropped rounded cover, the
 * title, and labelled lines for sign-up time, activity period, deadline and address. A status
 * label takes its text and colour from the item's status code, and taps on mLayout arrive as child
 * clicks.
 */
package com.syvolin.tech.main.tab3.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.YiActivityTabEntity;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.ScreenUtils;

import java.util.List;

public class MyActivityAdapter extends BaseQuickAdapter<YiActivityTabEntity, BaseViewHolder> implements LoadMoreModule {

    public MyActivityAdapter(List<YiActivityTabEntity> data) {
        super(R.layout.item_tab3_my_activity, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, YiActivityTabEntity item) {

        ImageView view_cover = helper.getView(R.id.mIvCover);


        // The cover is cropped to fill, then given 5dp rounded corners. It falls back to
        // icon_default_activity_list on error.
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .error(R.mipmap.icon_default_activity_list)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(5)))
                .into(view_cover);

        // Each line is a fixed label prefix followed by the raw field. The activity period joins
        // the start and end times with " -- ".
        helper.setText(R.id.mTvActivity_title, item.getTitle())
                .setText(R.id.mTvUpdate_time, "报名时间：" + item.getUpdate_time())
                .setText(R.id.mTvActivity_time, "活动时间：" + item.getStart_time() + " -- " + item.getEnd_time())
                .setText(R.id.mTvApply_time, "报名截止：" + item.getApply_time())
                .setText(R.id.mTvAddress, "活动地址：" + item.getAddress())
        ;

        // status: 1 = not started, 2 = ongoing, 3 = finished
        TextView mTvStatus = helper.getView(R.id.mTvStatus);
        // Status is compared as a string. A value other than "1", "2" or "3" matches no case, so
        // this method leaves mTvStatus's text and colour as they were.
        switch (item.getStatus()) {
            case "1":
                mTvStatus.setText("待开始");
                mTvStatus.setTextColor(Color.parseColor("#ff7a15"));
                break;
            case "2":
                mTvStatus.setText("进行中");
                mTvStatus.setTextColor(Color.parseColor("#23c279"));
                break;
            case "3":
                mTvStatus.setText("已结束");
                mTvStatus.setTextColor(Color.parseColor("#666666"));
                break;
        }
    }

}
