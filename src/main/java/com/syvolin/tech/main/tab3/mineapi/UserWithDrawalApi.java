/*
 * Submits a withdrawal. The caller chains setters for the amount, account id, bank card number,
 * bank name, openBankName, openName, ID code, phone and user system id. The HTTP library reads
 * these nine fields as JSON parameters for the path from getApi.
 */
package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserWithDrawalApi implements IRequestApi, IRequestType {

    private String phone;
    private String idCode;
    private String openName;
    private String bankName;
    private String bankCard;
    private String accountId;
    /**
     * amount is a String, so the caller chooses its text format, such as the number of decimal
     * places. Nothing here parses or checks it.
     */
    private String amount;
    private String openBankName;
    private String userSystemId;
    /**
     * Each setter returns this, and any field left unset stays null.
     */
    public UserWithDrawalApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    public UserWithDrawalApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public UserWithDrawalApi setIdCode(String idCode) {
        this.idCode = idCode;
        return this;
    }

    public UserWithDrawalApi setOpenName(String openName) {
        this.openName = openName;
        return this;
    }

    public UserWithDrawalApi setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public UserWithDrawalApi setBankCard(String bankCard) {
        this.bankCard = bankCard;
        return this;
    }

    public UserWithDrawalApi setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public UserWithDrawalApi setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public UserWithDrawalApi setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "account/user/withdrawal";
    }

    public static final class Bean {

    }
}
