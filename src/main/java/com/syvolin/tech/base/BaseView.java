package com.syvolin.tech.base;

/**
 * What every screen shows when a request fails: type 1 for a failed request, 2 for a refused or
 * unreadable answer.
 */
public interface BaseView {
    void getError(int type);
}
