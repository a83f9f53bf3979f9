/*
 * Holds one message category: id, title, text, icon and unread count. Only nums is an int, reading
 * 0 when absent; every other field is a string.
 */
package com.syvolin.tech.entity;

/**
 * A message category with its unread count.
 */
public class MessageEntity {
    private String contents;
    private String icon;
    private String id;
    private int nums;
    private String title;

    public String getContents() {
        return contents;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getNums() {
        return nums;
    }

    public String getTitle() {
        return title;
    }
}
