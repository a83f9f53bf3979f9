package com.syvolin.tech.main.tab1;

/**
 * Declares a layout resource id plus view and event setup hooks for implementers.
 */
public interface InitListener {
    int getContentViewResId();
    void initView();
    void initEvents();
}
