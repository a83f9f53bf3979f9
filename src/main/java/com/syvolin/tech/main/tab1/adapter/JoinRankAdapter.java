/*
 * Binds each ranking record to a row of item_joinrank_layout, showing a medal image for the first
 * three rows and a plain number for the rest, followed by the person's name, work years, age, grid
 * value and promotion count. LoadMoreModule lets the host page in more records.
 */
package com.syvolin.tech.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.GridRankEntity;

import java.util.List;

/**
 * 入驻排行
 */
public class JoinRankAdapter extends BaseQuickAdapter<GridRankEntity.RecordsDTO, BaseViewHolder> implements LoadMoreModule {
    public JoinRankAdapter(List<GridRankEntity.RecordsDTO> data){
        super(R.layout.item_joinrank_layout,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, GridRankEntity.RecordsDTO dataBean) {
        // The rank comes from the holder's position, not from the record, so the list must already
        // be in rank order. Positions 0, 1 and 2 hide the text view and set rank_1, rank_2 or
        // rank_3 as the image background.
        if(helper.getPosition()==0){
            helper.setVisible(R.id.img_rank,true);
            helper.setVisible(R.id.tv_rank,false);
            helper.setBackgroundResource(R.id.img_rank, R.mipmap.rank_1);
        }else if(helper.getPosition()==1){
            helper.setVisible(R.id.img_rank,true);
            helper.setVisible(R.id.tv_rank,false);
            helper.setBackgroundResource(R.id.img_rank, R.mipmap.rank_2);
        }else if(helper.getPosition()==2){
            helper.setVisible(R.id.img_rank,true);
            helper.setVisible(R.id.tv_rank,false);
            helper.setBackgroundResource(R.id.img_rank, R.mipmap.rank_3);
        }else {
            helper.setVisible(R.id.img_rank,false);
            helper.setVisible(R.id.tv_rank,true);
            // Later rows show their position plus one; the two ints are added before the empty
            // string turns the sum into text, so position 3 reads "4", not "31".
            helper.setText(R.id.tv_rank,helper.getPosition()+1+"");
        }

        // Labels and units are built into the text here: work years get a seniority label, age a
        // years suffix, grid value a ten-thousand unit and the promotion count a people suffix.
        helper.setText(R.id.tv_name,dataBean.getUserName())
                .setText(R.id.tv_time,"网格工龄："+dataBean.getWorkYear())
                .setText(R.id.tv_age,dataBean.getAge()+"岁")
                .setText(R.id.tv_gridjz,"他的网格价值："+dataBean.getGridValue()+"万")
                .setText(R.id.tv_people,"已推广"+dataBean.getExpandPeople()+"人");

    }
}
