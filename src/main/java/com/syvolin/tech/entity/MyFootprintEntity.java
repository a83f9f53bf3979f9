/*
 * Holds one post the user viewed: its id, text, author nickname and comment count as read-only
 * strings, with no pictures or likes.
 */
package com.syvolin.tech.entity;

/**
 * A post the user viewed.
 */
public class MyFootprintEntity {
    private String comments_num;
    private String contents;
    private String id;
    private String nickname;

    public String getComments_num() {
        return comments_num;
    }

    public String getContents() {
        return contents;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }
}
