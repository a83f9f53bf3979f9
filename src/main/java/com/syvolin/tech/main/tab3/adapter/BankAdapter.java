/*
 * Renders bank card rows for a load-more list. Each row shows a cover image with a fallback
 * drawable, the bank name, and the card number split into groups of four. It also shows a
 * name-and-phone line, and the delete text is registered for child clicks.
 */
package com.syvolin.tech.main.tab3.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.NewBankListEntity;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.PreferencesManager;

import java.util.List;

public class BankAdapter extends BaseQuickAdapter<NewBankListEntity, BaseViewHolder> implements LoadMoreModule {

    public BankAdapter(List<NewBankListEntity> data) {
        super(R.layout.item_tab3_bank, data);
        addChildClickViewIds(R.id.mTvDelete);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewBankListEntity item) {

        GlideApp.with(getContext())
                .load("")
                .error(R.mipmap.icon_default_list)
                .into((ImageView) helper.getView(R.id.mIvCover));


        String cardNo = item.getBankCard();
        // A space goes after every fourth character up to the sixteenth, and anything past 16
        // stays as one final group. For example, a 19-character number becomes groups of 4+4+4+4+3
        // and a 10-character number becomes 4+4+2. Four characters or fewer are left unchanged.
        if (cardNo.length() > 16) {
            cardNo = cardNo.substring(0, 4) + " " + cardNo.substring(4, 8) + " " + cardNo.substring(8, 12) + " " + cardNo.substring(12, 16) + " " + cardNo.substring(16, cardNo.length());
        } else if (cardNo.length() > 12 && cardNo.length() <= 16) {
            cardNo = cardNo.substring(0, 4) + " " + cardNo.substring(4, 8) + " " + cardNo.substring(8, 12) + " " + cardNo.substring(12, cardNo.length());
        } else if (cardNo.length() > 8 && cardNo.length() <= 12) {
            cardNo = cardNo.substring(0, 4) + " " + cardNo.substring(4, 8) + " " + cardNo.substring(8, cardNo.length());
        } else if (cardNo.length() > 4 && cardNo.length() <= 8) {
            cardNo = cardNo.substring(0, 4) + " " + cardNo.substring(4, cardNo.length());
        }

        // The name comes from the PreferencesManager singleton, not from the row item. It is
        // joined to the item's phone by two spaces.
        helper.setText(R.id.mTvBank_name,item.getBankName())
                .setText(R.id.mTvCard_no, cardNo)
                .setText(R.id.mTvRealname, PreferencesManager.getInstance().getRealName()+ "  "+item.getPhone());
    }
}
