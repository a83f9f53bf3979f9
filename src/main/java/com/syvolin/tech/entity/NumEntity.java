package com.syvolin.tech.entity;

/**
 * Answer of a like, follow or collect: the new state and like count.
 */
public class NumEntity {
    private String is_collect;
    private String is_follow;
    private String is_like;
    private String nums;

    public String getIs_collect() {
        return is_collect;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getNums() {
        return nums;
    }
}
