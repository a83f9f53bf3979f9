/*
 * Holds one home banner's picture address as a read-only string.
 */
package com.syvolin.tech.entity;

/**
 * Home banner picture.
 */
public class BannerEntity {
    private String pic_url;

    public String getPic_url() {
        return pic_url;
    }
}
