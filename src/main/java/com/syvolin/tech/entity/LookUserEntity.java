/*
 * Holds another user's profile: id, nickname, picture, fan and follow counts, and whether the
 * current user follows them. Unlike FansEntity it has no setter, so its follow flag cannot be
 * changed on the held object.
 */
package com.syvolin.tech.entity;

/**
 * Another user's profile.
 */
public class LookUserEntity {
    private String fans_num;
    private String follow_num;
    private String id;
    private String is_follow;
    private String nickname;
    private String picture;

    public String getFans_num() {
        return fans_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public String getId() {
        return id;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPicture() {
        return picture;
    }
}
