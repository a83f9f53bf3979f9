/*
 * Holds one community post for the details screen: text, pictures, title, author, update time,
 * counters, and the current user's like, follow and collect flags. All fields are strings with
 * getters only. Counts such as like_num, collect_num and comments_num are therefore not numbers
 * here, and any caller doing arithmetic must parse them.
 */
package com.syvolin.tech.entity;

/**
 * A community post with its author and the user's like, follow and collect state.
 */
public class CommunityDetailsEntity {
    private String collect_num;
    private String comments_num;
    private String contents;
    /**
     * The is_ flags arrive as strings; this class does not interpret their values.
     */
    private String is_collect;
    private String is_follow;
    private String is_like;
    private String like_num;
    private String nickname;
    /**
     * Two separate picture fields; nothing here ties either one to the post or to the author.
     */
    private String pic_url;
    private String picture;
    private String title;
    private String update_time;
    private String user_id;

    public String getCollect_num() {
        return collect_num;
    }

    public String getComments_num() {
        return comments_num;
    }

    public String getContents() {
        return contents;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getLike_num() {
        return like_num;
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

    public String getUpdate_time() {
        return update_time;
    }

    public String getUser_id() {
        return user_id;
    }
}
