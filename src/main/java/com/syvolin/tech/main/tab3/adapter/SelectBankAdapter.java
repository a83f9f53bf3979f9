/*
 * Lists NewBankListEntity cards for choosing one. Each row shows the bank name, the card number in
 * groups of four, and a select mark visible only when the item's select flag is true. Whole-row
 * taps on mLayout come in as child clicks.
 */
package com.syvolin.tech.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.NewBankListEntity;

import java.util.List;

public class SelectBankAdapter extends BaseQuickAdapter<NewBankListEntity, BaseViewHolder> {

    public SelectBankAdapter(List<NewBankListEntity> data) {
        super(R.layout.item_tab3_select_bank, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewBankListEntity item) {

        String cardNo = item.getBankCard();

        // This uses the same grouping as BankAdapter, with spaces after characters 4, 8, 12 and 16
        // as far as the length reaches. For example, 16 characters give four groups of four and 17
        // give 4+4+4+4+1. Four or fewer stay as they are.
        if (cardNo.length() > 16) {
            cardNo = cardNo.substring(0, 4) + " " + cardNo.substring(4, 8) + " " + cardNo.substring(8, 12) + " " + cardNo.substring(12, 16) + " " + cardNo.substring(16, cardNo.length());
        } else if (cardNo.length() > 12 && cardNo.length() <= 16) {
            cardNo = cardNo.substring(0, 4) + " " + cardNo.substring(4, 8) + " " + cardNo.substring(8, 12) + " " + cardNo.substring(12, cardNo.length());
        } else if (cardNo.length() > 8 && cardNo.length() <= 12) {
            cardNo = cardNo.substring(0, 4) + " " + cardNo.substring(4, 8) + " " + cardNo.substring(8, cardNo.length());
        } else if (cardNo.length() > 4 && cardNo.length() <= 8) {
            cardNo = cardNo.substring(0, 4) + " " + cardNo.substring(4, cardNo.length());
        }


        helper.setText(R.id.mTvBank_name, item.getBankName())
                .setText(R.id.mTvCard_no, cardNo);

        // When isSelect is false, mIvSelect is hidden through setGone(true). The mark therefore
        // follows the entity's flag each time the row is bound.
        helper.setGone(R.id.mIvSelect, item.isSelect() ? false : true);
    }

}
