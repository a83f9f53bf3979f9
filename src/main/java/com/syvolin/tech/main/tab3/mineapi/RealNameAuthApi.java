/*
 * Submits a real-name check. Callers chain setters for the name, ID number, two ID image URLs,
 * phone and user system id. The HTTP library reads the six fields as request parameters in a JSON
 * body sent to the path from getApi.
 */
package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class RealNameAuthApi implements IRequestApi, IRequestType {

    private String phone;
    private String idCard;
    private String idCardBackUrl;
    private String idCardHeadUrl;
    private String name;
    private String userSystemId;
    public RealNameAuthApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    /**
     * The value lands in the field phone, so the parameter is named phone even though the setter
     * says mobile.
     */
    public RealNameAuthApi setMobile(String phone) {
        this.phone = phone;
        return this;
    }

    public RealNameAuthApi setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    public RealNameAuthApi setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
        return this;
    }

    public RealNameAuthApi setIdCardHeadUrl(String idCardHeadUrl) {
        this.idCardHeadUrl = idCardHeadUrl;
        return this;
    }

    public RealNameAuthApi setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/realNameAuth/idcodeAuth";
    }

    public static final class Bean {

    }
}
