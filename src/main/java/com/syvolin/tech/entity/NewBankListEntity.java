/*
 * Holds one of the user's bank cards: id, card number, bank and branch names, phone, and a select
 * flag.
 */
package com.syvolin.tech.entity;

/**
 * A bank card of the user; select marks the one chosen for withdrawal.
 */
public class NewBankListEntity {
    private String bankCard;
    private String bankName;
    private String id;
    private String openBankName;
    private String phone;
    /**
     * Starts false unless filled, and it is the only field with a setter, so a card list can mark
     * its chosen card on the items themselves.
     */
    private boolean select;

    public String getBankCard() {
        return bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public String getId() {
        return id;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
