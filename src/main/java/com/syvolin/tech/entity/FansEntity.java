/*
 * Holds one user in a fans or following list: id, nickname, picture, fan count, follow time, and
 * whether the current user follows them. Only is_follow has a setter, so a row's follow state can
 * be changed on the held item.
 */
package com.syvolin.tech.entity;

/**
 * A fan or followed user.
 */
public class FansEntity {
    private String fans_num;
    private String follow_time;
    private String id;
    private String is_follow;
    private String nickname;
    private String picture;

    public String getFans_num() {
        return fans_num;
    }

    public String getFollow_time() {
        return follow_time;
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

    public String getNickname() {
        return nickname;
    }

    public String getPicture() {
        return picture;
    }
}
