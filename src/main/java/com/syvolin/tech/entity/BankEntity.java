package com.syvolin.tech.entity;

/**
 * Bank looked up from a card number.
 */
public class BankEntity {
    private String bank_name;
    private String card_type;
    private String code;

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getCode() {
        return code;
    }
}
