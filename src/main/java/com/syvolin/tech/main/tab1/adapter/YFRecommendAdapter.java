/*
 * Binds community posts: avatar, author, time, title, body, counts, a follow button, a like icon
 * and a nested picture grid. The follow button is hidden when the post's user id matches the
 * logged-in id from PreferencesManager. Pictures come from one semicolon-separated string; at most
 * three are shown, but the picture adapter gets the full count and the preview gets the full list.
 * The row, avatar, like area and follow button all report child clicks to the host.
 */
package com.syvolin.tech.main.tab1.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.CommunityEntity;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.LookPictureUtils;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.widget.CircleImageView;

import java.util.Arrays;
import java.util.List;

/***
 *推荐
 */
public class YFRecommendAdapter extends BaseQuickAdapter<CommunityEntity, BaseViewHolder> implements LoadMoreModule {
    public YFRecommendAdapter(List<CommunityEntity> data) {
        super(R.layout.item_tab1_yf_recommend, data);
        addChildClickViewIds(R.id.mLayout, R.id.mIvHead,R.id.mLayZan,R.id.mTvAttention);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunityEntity bean) {
        // icon_head serves as the placeholder while loading and as the fallback on error, so a
        // recycled row does not keep showing the previous author's avatar.
        GlideApp.with(getContext()).load(bean.getPicture())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head).into((CircleImageView) holder.getView(R.id.mIvHead));
        holder.setText(R.id.mTvNickname, bean.getNickname())
                .setText(R.id.mTvUpdate_time, bean.getUpdate_time())
                .setText(R.id.mTvCommunityTitle, bean.getTitle())
                .setText(R.id.mTvContents, bean.getContents())
                .setText(R.id.mTvView_num, bean.getView_num())
                .setText(R.id.mTvComments_num, bean.getComments_num())
                .setText(R.id.mTvCount, bean.getLike_num());

        TextView mTvAttention = holder.getView(R.id.mTvAttention);
        // Posts by the user themself hide the follow button. The equals call is made on the stored
        // id, so that id must not be null here.
        if(PreferencesManager.getInstance().getUserId().equals(bean.getUser_id())){//用户自己
            mTvAttention.setVisibility(View.GONE);
        }else{
            mTvAttention.setVisibility(View.VISIBLE);
            // Only the exact string "1" counts as followed; null or any other value shows the
            // orange follow style.
            if(TextUtils.equals(bean.getIs_follow(),"1")){
                mTvAttention.setText("已关注");
                mTvAttention.setTextColor(Color.parseColor("#aaaaaa"));
                mTvAttention.setBackgroundResource(R.drawable.button_white_line_bg);
            }else{
                mTvAttention.setText("关注");
                mTvAttention.setTextColor(Color.parseColor("#ff7a15"));
                mTvAttention.setBackgroundResource(R.drawable.button_text_line_bg);
            }
        }


        ImageView mIvZan = holder.getView(R.id.mIvZan);
        // Only "1" shows the filled like icon; null or any other value shows the empty one.
        if(TextUtils.equals(bean.getIs_like(),"1")){
            mIvZan.setImageResource(R.mipmap.icon_zan_small);
        }else{
            mIvZan.setImageResource(R.mipmap.icon_un_zan_small);
        }

        RecyclerView rvPic = holder.getView(R.id.rvPic);
        // With nested scrolling off, the outer list takes the scroll gestures made over the
        // picture grid.
        rvPic.setNestedScrollingEnabled(false);

        // An empty or null picture string hides the grid and skips building a picture adapter for
        // this row.
        if (TextUtils.isEmpty(bean.getPic_url())){
            rvPic.setVisibility(View.GONE);
        }else {
            rvPic.setVisibility(View.VISIBLE);
            // Splitting "a;b;c;d" gives four paths. String.split drops trailing empty pieces, so
            // "a;b;" gives two. Arrays.asList wraps the resulting array in a fixed-size list.
            List<String> picList = Arrays.asList(bean.getPic_url().split(";"));
            // A fresh picture adapter is built on each bind because each post has its own
            // pictures. It starts with no data.
            CommunityPicAdapter adapter = new CommunityPicAdapter(null);
            // A single picture gets a one-column linear layout; two or more use a three-column
            // vertical staggered grid.
            if (picList!=null&&picList.size()==1){
                rvPic.setLayoutManager(new LinearLayoutManager(getContext()));
            }else {
                rvPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            }

            rvPic.setAdapter(adapter);

            if (picList!=null&&picList.size()>0){
                // The total count goes to the picture adapter even when fewer are shown; with 5
                // paths the count is 5 while only 3 cells get data.
                adapter.setPicNum(picList.size());
                if (picList.size()>3){
                    // subList(0,3) is a view of the first three paths, so for 5 paths the cells
                    // show indexes 0, 1 and 2.
                    adapter.setList(picList.subList(0,3));
                }else {
                    adapter.setList(picList);
                }
            }else {
                adapter.setList(null);

            }


            // The listener's position matches the index in picList, because the displayed list is
            // always a prefix of it.
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId()==R.id.mIvPic){
                        // The preview gets the full list, including pictures past the third, and
                        // opens at the tapped one.
                        LookPictureUtils.priviewPhoto(getContext(),picList,position);
                    }
                }
            });
        }




    }
}
