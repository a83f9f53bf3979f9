/*
 * Holds one page of user search hits: two counts kept as text, a Page object and a list of
 * DatalistBean rows. Only is_follow on a row has a setter, so a row's follow state can change in
 * place without rebuilding the list.
 */
package com.syvolin.tech.entity;

import java.util.List;

/**
 * A page of users found, with the hit counts.
 */
public class SearchUserEntity {
    private String community_num;
    private List<DatalistBean> datalist;
    private Page page;
    private String user_num;

    public String getCommunity_num() {
        return community_num;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public Page getPage() {
        return page;
    }

    public String getUser_num() {
        return user_num;
    }

    public static class Page {
        private int tp;

        public int getTp() {
            return tp;
        }
    }

    public static class DatalistBean {
        private String fans_num;
        private String id;
        private String is_follow;
        private String nickname;
        private String picture;

        public String getFans_num() {
            return fans_num;
        }

        public String getId() {
            return id;
        }

        public String getIs_follow() {
            return is_follow;
        }

        /**
         * This is the only mutable field on a row. Changing it updates the shared object, so any
         * list holding this row sees the new value.
         */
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
}
