/*
 * Holds a hot topic's header for its details screen: title, text, cover picture and join count,
 * all as read-only strings.
 */
package com.syvolin.tech.entity;

/**
 * A hot topic's header.
 */
public class HotTopicDetailsEntity {
    private String contents;
    private String cover;
    private String join_num;
    private String title;

    public String getContents() {
        return contents;
    }

    public String getCover() {
        return cover;
    }

    public String getJoin_num() {
        return join_num;
    }

    public String getTitle() {
        return title;
    }
}
