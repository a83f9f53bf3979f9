/*
 * Saves an address record. The caller chains setters for the twelve string fields: the text
 * address and its type, aoiId and aoiName, province, city and district with their codes, a
 * creation time and a flag named same. The HTTP library reads the fields as JSON request
 * parameters sent to the path from getApi.
 */
package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SaveGridApi implements IRequestApi, IRequestType {

    /**
     * Every field is a String, including the codes and the creation time. Any number or date must
     * therefore be formatted by the caller before it is set.
     */
    private String address;
    private String addressType;
    private String aoiId;
    private String aoiName;
    private String city;
    private String cityCode;
    private String createTime;
    private String district;
    private String districtCode;
    private String province;
    private String provinceCode;
    private String same;
    /**
     * Each setter returns this, so the order of calls does not matter. Fields that are never set
     * stay null.
     */
    public SaveGridApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }
    public SaveGridApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public SaveGridApi setAddressType(String addressType) {
        this.addressType = addressType;
        return this;
    }

    public SaveGridApi setAoiName(String aoiName) {
        this.aoiName = aoiName;
        return this;
    }

    public SaveGridApi setCity(String city) {
        this.city = city;
        return this;
    }

    public SaveGridApi setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public SaveGridApi setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public SaveGridApi setDistrict(String district) {
        this.district = district;
        return this;
    }

    public SaveGridApi setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        return this;
    }

    public SaveGridApi setProvince(String province) {
        this.province = province;
        return this;
    }

    public SaveGridApi setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public SaveGridApi setSame(String same) {
        this.same = same;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "dispatcher/address/take/save/open";
    }

    public static final class Bean {

    }
}
