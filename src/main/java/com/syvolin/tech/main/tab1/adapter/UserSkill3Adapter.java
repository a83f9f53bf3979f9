/*
 * Renders ability tags in item_userskill_layout, one text view per tag. Its status field picks the
 * style: 1 gives the orange select look, and every other value gives the grey unselected look.
 */
package com.syvolin.tech.main.tab1.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.UserSkillEntity;

import java.util.List;

/**
 * 能力标签
 */
public class UserSkill3Adapter extends BaseQuickAdapter<UserSkillEntity, BaseViewHolder> implements LoadMoreModule {
    public UserSkill3Adapter(List<UserSkillEntity> data){
        super(R.layout.item_userskill_layout,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, UserSkillEntity dataBean) {
        // Background and text color change together in each branch, so a reused view can't mix the
        // two styles.
        if(dataBean.getStatus()==1){
            helper.setBackgroundResource(R.id.tv_text,R.drawable.item_userskill_select);
            helper.setTextColor(R.id.tv_text, Color.parseColor("#FF6501"));
        }else{
            helper.setBackgroundResource(R.id.tv_text,R.drawable.item_userskill_un);
            helper.setTextColor(R.id.tv_text, Color.parseColor("#B7B7B7"));
        }

        helper.setText(R.id.tv_text,  dataBean.getTagValue());
    }
}
