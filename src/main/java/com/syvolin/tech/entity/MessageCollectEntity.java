/*
 * Holds one like or comment notice on the user's posts: who acted (nickname, picture), when, the
 * text, comments_id, community_id, the post's title and picture, and to_user_id. All fields are
 * read-only strings.
 */
package com.syvolin.tech.entity;

/**
 * A like or comment notice on one of the user's posts.
 */
public class MessageCollectEntity {
    private String add_time;
    private String comments_id;
    private String community_id;
    private String community_pic_url;
    private String community_title;
    private String contents;
    private String nickname;
    private String picture;
    private String to_user_id;

    public String getAdd_time() {
        return add_time;
    }

    public String getComments_id() {
        return comments_id;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public String getCommunity_pic_url() {
        return community_pic_url;
    }

    public String getCommunity_title() {
        return community_title;
    }

    public String getContents() {
        return contents;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPicture() {
        return picture;
    }

    public String getTo_user_id() {
        return to_user_id;
    }
}
