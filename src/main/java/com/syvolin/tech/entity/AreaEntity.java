/*
 * Holds one service area from the area list: its code, name, city and province. All are strings
 * with getters only, so an instance is read-only once filled.
 */
package com.syvolin.tech.entity;

/**
 * Service area, an item of the area list (BaseListEntity).
 */
public class AreaEntity {
    private String area_code;
    private String area_name;
    private String city;
    private String province;

    public String getArea_code() {
        return area_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
