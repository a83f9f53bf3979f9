/*
 * Builds the request that saves a bank card for a user. A caller chains the setters to fill the
 * six string fields. The HTTP library reads those fields as the request parameters, sends them as
 * a JSON body, and appends the path from getApi to its configured host.
 */
package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AddBankApi implements IRequestApi, IRequestType {

    private String openBankName;
    private String bankName;
    private String bankCard;
    private String phone;
    private String smsCode;
    private String userSystemId;
    /**
     * Each setter returns this, so calls can be chained in one expression and made in any order. A
     * field that is never set stays null.
     */
    public AddBankApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    public AddBankApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public AddBankApi setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    public AddBankApi setBankCard(String bankCard) {
        this.bankCard = bankCard;
        return this;
    }

    public AddBankApi setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public AddBankApi setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "account/user/bankCard/save";
    }

    public static final class Bean {

    }
}
