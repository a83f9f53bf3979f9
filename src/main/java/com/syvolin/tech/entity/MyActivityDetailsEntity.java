/*
 * Holds an activity the user joined: title, picture, address, apply, start and end times, and a
 * status string, plus the join record in activityJoin.
 */
package com.syvolin.tech.entity;

/**
 * An activity the user joined, with the join record.
 */
public class MyActivityDetailsEntity {
    /**
     * Null when the answer leaves it out, so readers of its fields must check it first.
     */
    private ActivityJoin activityJoin;
    private String address;
    private String apply_time;
    private String end_time;
    private String pic_url;
    private String start_time;
    private String status;
    private String title;

    public ActivityJoin getActivityJoin() {
        return activityJoin;
    }

    public String getAddress() {
        return address;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The join record: activity_id, join time, and the real name and phone given when joining, all
     * read-only.
     */
    public static class ActivityJoin {
        private String activity_id;
        private String add_time;
        private String phone;
        private String realname;

        public String getActivity_id() {
            return activity_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealname() {
            return realname;
        }
    }
}
