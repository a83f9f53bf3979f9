/*
 * Empty presenter class; AttentionActivity creates a FansPresenter instead.
 */
package com.syvolin.tech.main.tab1.lookUser.attention;

public class AttentionPresenter {
}
