/*
 * Holds the record of a withdrawal just made: amount, bank card, bank name, bussId and creation
 * time. All are read-only strings, so the amount is text and must be parsed before any sum.
 */
package com.syvolin.tech.entity;

/**
 * A withdrawal just made.
 */
public class NewTXEntity {
    private String amount;
    private String bankCard;
    private String bankName;
    private String bussId;
    private String createTime;

    public String getAmount() {
        return amount;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBussId() {
        return bussId;
    }

    public String getCreateTime() {
        return createTime;
    }
}
