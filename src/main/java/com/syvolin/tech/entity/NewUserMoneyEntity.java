/*
 * Holds the user's balance, income and total orders, all as read-only strings that must be parsed
 * for any arithmetic.
 */
package com.syvolin.tech.entity;

/**
 * The user's money figures.
 */
public class NewUserMoneyEntity {
    private String balance;
    private String income;
    private String totalOrder;

    public String getBalance() {
        return balance;
    }

    public String getIncome() {
        return income;
    }

    public String getTotalOrder() {
        return totalOrder;
    }
}
