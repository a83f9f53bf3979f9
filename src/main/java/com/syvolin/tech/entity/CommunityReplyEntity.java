/*
 * Holds one page of replies to a comment. comments holds the parent comment, datalist holds this
 * page's replies, and page holds paging data. The parent comment has getters only. Each reply has
 * setters for is_like and like_num, so its like state can change in place. Page carries a single
 * int, tp.
 */
package com.syvolin.tech.entity;

import java.util.List;

/**
 * A comment with its paged replies.
 */
public class CommunityReplyEntity {
    /**
     * The parent comment. It has no id and no setters, so its like state can only be read.
     */
    private Comments comments;
    private List<DatalistBean> datalist;
    /**
     * Paging data for datalist, read through getTp.
     */
    private Page page;

    public Comments getComments() {
        return comments;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public Page getPage() {
        return page;
    }

    public static class Comments {
        private String contents;
        private String is_like;
        private String like_num;
        private String nickname;
        private String picture;
        private String update_time;

        public String getContents() {
            return contents;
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

        public String getPicture() {
            return picture;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }

    /**
     * Holds a single int field; like any Java int, it reads 0 if the answer never fills it.
     */
    public static class Page {
        private int tp;

        public int getTp() {
            return tp;
        }
    }

    /**
     * One reply in the page. Unlike Comments, it carries its own id, user_id and receive_user_id,
     * and its is_like and like_num can be changed.
     */
    public static class DatalistBean {
        private String contents;
        private String id;
        private String is_like;
        private String like_num;
        private String nickname;
        private String receive_user_id;
        private String update_time;
        private String user_id;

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
         * Takes the count as text, so a caller must format the updated number as a string itself.
         */
        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReceive_user_id() {
            return receive_user_id;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
