package com.syvolin.tech.entity;

/**
 * A withdrawal record; the app reads nothing from it.
 */
public class WithdrawListEntity {
}
