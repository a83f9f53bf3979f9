package com.syvolin.tech.entity;

/**
 * The grid picked on the map page.
 */
public class SelectCityEntity {
    private String aoiId;

    public String getAoiId() {
        return aoiId;
    }
}
