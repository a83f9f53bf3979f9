/*
 * Holds one activity, with every field a string. is_join is the only field with a setter, so a
 * screen can change the joined state of an object already in a list without reloading the
 * activity.
 */
package com.syvolin.tech.entity;

/**
 * An activity in the activity lists and details.
 */
public class YiActivityTabEntity {
    private String address;
    private String apply_time;
    private String end_time;
    private String id;
    /**
     * setIs_join changes this field, and everything holding the same object sees the new value.
     */
    private String is_join;
    private String link_url;
    private String pic_url;
    private String share_contents;
    private String share_img;
    private String share_title;
    private String share_url;
    /**
     * start_time, end_time, apply_time and update_time are plain text; nothing here parses or
     * orders them.
     */
    private String start_time;
    private String status;
    private String title;
    private String update_time;

    public String getAddress() {
        return address;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getIs_join() {
        return is_join;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getShare_contents() {
        return share_contents;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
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

    public String getUpdate_time() {
        return update_time;
    }
}
