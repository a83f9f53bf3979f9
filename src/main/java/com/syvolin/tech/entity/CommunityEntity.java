/*
 * Holds one post as shown in post lists: text, title, pictures, author, update time, comment, like
 * and view counts, and the current user's follow and like flags. Only is_follow, is_like and
 * like_num have setters, so a list row's follow or like state can be changed on the held item.
 * Every other field is read-only once filled.
 */
package com.syvolin.tech.entity;

/**
 * A community post in the post lists.
 */
public class CommunityEntity {
    private String comments_num;
    private String contents;
    private String id;
    private String is_follow;
    private String is_like;
    /**
     * Like counts are text, so a caller that raises or lowers the count must parse the old value
     * and format the new one before calling setLike_num.
     */
    private String like_num;
    private String nickname;
    private String pic_url;
    private String picture;
    private String title;
    private String update_time;
    private String user_id;
    /**
     * View count as a string, with no setter.
     */
    private String view_num;

    public String getComments_num() {
        return comments_num;
    }

    public String getContents() {
        return contents;
    }

    public String getId() {
        return id;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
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

    public String getView_num() {
        return view_num;
    }
}
