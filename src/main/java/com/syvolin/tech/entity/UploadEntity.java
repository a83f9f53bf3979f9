package com.syvolin.tech.entity;

/**
 * An uploaded file's address.
 */
public class UploadEntity {
    private String pic_url;

    public String getPic_url() {
        return pic_url;
    }
}
