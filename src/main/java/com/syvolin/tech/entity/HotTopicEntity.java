/*
 * Holds one hot topic in the topic lists: id, title, text and join count as read-only strings. It
 * has no cover, unlike the details header.
 */
package com.syvolin.tech.entity;

/**
 * A hot topic in the topic lists.
 */
public class HotTopicEntity {
    private String contents;
    private String id;
    private String join_num;
    private String title;

    public String getContents() {
        return contents;
    }

    public String getId() {
        return id;
    }

    public String getJoin_num() {
        return join_num;
    }

    public String getTitle() {
        return title;
    }
}
