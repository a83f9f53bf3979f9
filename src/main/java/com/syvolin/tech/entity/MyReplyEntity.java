/*
 * Holds one reply the user wrote along with its post: the reply text and time, community_id, the
 * post's title and pic_url, and a nickname and picture. All fields are read-only strings.
 */
package com.syvolin.tech.entity;

/**
 * A reply the user wrote, with its post.
 */
public class MyReplyEntity {
    private String add_time;
    private String community_id;
    private String contents;
    private String nickname;
    private String pic_url;
    private String picture;
    private String title;

    public String getAdd_time() {
        return add_time;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public String getContents() {
        return contents;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }
}
