package com.syvolin.tech.entity;

/**
 * Upload token for the cloud store.
 */
public class GetQNCloudTokenEntity {
    private String token;

    public String getToken() {
        return token;
    }
}
