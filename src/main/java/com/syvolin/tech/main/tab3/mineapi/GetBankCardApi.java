/*
 * Fetches data for one bank card, sending the card number from setCardNo as its only parameter in
 * a JSON body.
 */
package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetBankCardApi implements IRequestApi, IRequestType {

    private String cardNo;

    /**
     * Without this call, cardNo stays null.
     */
    public GetBankCardApi setCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "account/user/bankCard/getData";
    }

    public static final class Bean {

    }
}
