/*
 * Carries what the withdrawal page shows, all as strings with getters only: the balance, the bank
 * card's name, number and type, an id, a picture address and the rule text.
 */
package com.syvolin.tech.entity;

/**
 * Withdrawal page data: balance, card and rules.
 */
public class WithdrawEntity {
    private String balance;
    private String bank_name;
    private String card_no;
    private String card_type;
    private String id;
    private String pic_url;
    private String rule_text;

    public String getBalance() {
        return balance;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getId() {
        return id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getRule_text() {
        return rule_text;
    }
}
