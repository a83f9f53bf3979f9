/*
 * Two read-only strings: the verified real name and its ID code.
 */
package com.syvolin.tech.entity;

/**
 * The user's verified identity.
 */
public class UserStatusEntity {
    private String idcode;
    private String realName;

    public String getIdcode() {
        return idcode;
    }

    public String getRealName() {
        return realName;
    }
}
