package com.syvolin.tech.entity;

/**
 * Bank looked up from a card number.
 */
public class NewBankCardEntity {
    private String bankName;
    private String cardType;
    private String code;

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCode() {
        return code;
    }
}
