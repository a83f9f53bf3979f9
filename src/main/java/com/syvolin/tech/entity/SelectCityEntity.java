/*
 * NewHomeFragment.showGridMessageDialog builds this from the page script's JSON with Gson, so each
 * field name must match a JSON key; an absent key leaves its field null. That method reads only
 * aoiId and passes it under both bundle keys.
 */
package com.syvolin.tech.entity;

/**
 * The grid picked on the map page.
 */
public class SelectCityEntity {
    private String aoiId;
    private String aoiName;
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;
    private String address;

    public String getAoiId() {
        return aoiId;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getAddress() {
        return address;
    }
}
