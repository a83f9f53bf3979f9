/*
 * Holds one college article for display and sharing: title, subtitle, picture, link and update
 * time, plus a separate share title, text, image and address. All fields are strings with getters
 * only, so the class never changes them itself.
 */
package com.syvolin.tech.entity;

/**
 * A college article.
 */
public class YiCollegeEntity {
    private String link_url;
    private String pic_url;
    private String share_contents;
    private String share_img;
    private String share_title;
    private String share_url;
    private String sub_title;
    private String title;
    private String update_time;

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

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
