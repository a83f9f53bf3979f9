/*
 * Empty contract; AttentionActivity implements FansContract instead of this one.
 */
package com.syvolin.tech.main.tab1.lookUser.attention;

public interface AttentionContract {

}
