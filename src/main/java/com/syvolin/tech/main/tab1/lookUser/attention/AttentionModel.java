/*
 * Empty model class; follow-list requests go through FansModel instead.
 */
package com.syvolin.tech.main.tab1.lookUser.attention;

public class AttentionModel {
}
