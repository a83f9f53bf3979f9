package com.syvolin.tech.entity;

/**
 * Account answer; the app reads nothing from it.
 */
public class MyAccountEntity {
}
