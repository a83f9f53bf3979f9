/*
 * Holds one comment on a community post with its first replies in receive_list. The reply total is
 * kept separately in receive_num. Only is_like and like_num have setters, so the like state can be
 * changed on the held object. Every other field is read-only once filled.
 */
package com.syvolin.tech.entity;

import java.util.List;

/**
 * A comment on a community post, with its first replies.
 */
public class CommentsEntity {
    private String add_time;
    private String contents;
    private String id;
    private String is_like;
    private String like_num;
    private String nickname;
    /**
     * Reply items carry only the reply text and the replier's nickname.
     */
    private List<ReceiveListBean> receive_list;
    /**
     * A string kept apart from receive_list, so its value need not match the list's size.
     */
    private String receive_num;
    private String user_id;

    public String getAdd_time() {
        return add_time;
    }

    public String getContents() {
        return contents;
    }

    public String getId() {
        return id;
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

    /**
     * Like counts are text, so a caller changing the count must parse the old value and format the
     * new one before passing it here.
     */
    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getNickname() {
        return nickname;
    }

    public List<ReceiveListBean> getReceive_list() {
        return receive_list;
    }

    public String getReceive_num() {
        return receive_num;
    }

    public String getUser_id() {
        return user_id;
    }

    public static class ReceiveListBean {
        private String contents;
        private String nickname;

        public String getContents() {
            return contents;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
