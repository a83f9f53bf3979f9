package com.syvolin.tech.entity;

/**
 * The user's invite QR code picture.
 */
public class QrCodeEntity {
    private String pic_url;

    public String getPic_url() {
        return pic_url;
    }
}
