package com.syvolin.tech.entity;

/**
 * A skill tag; status 1 is picked.
 */
public class UserSkillEntity {
    private int status;
    private String tagValue;

    public int getStatus() {
        return status;
    }

    public String getTagValue() {
        return tagValue;
    }
}
