/*
 * Describes the request that signs the real-name agreement. Chained setters fill the user id,
 * phone, ID card number, the two ID card image URLs and the name, and EasyHttp sends them as a
 * JSON body to sys/realNameAuth/signAgreement.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SignAuthApi implements IRequestApi, IRequestType {
    private String userSystemId;
    private String phone;
    private String idCard;
    private String idCardBackUrl;
    private String idCardHeadUrl;
    private String name;

    public SignAuthApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    /**
     * Stores the value in the phone field, so the request carries it under that field's name
     * rather than the setter's.
     */
    public SignAuthApi setMobile(String mobile) {
        this.phone = mobile;
        return this;
    }

    public SignAuthApi setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    public SignAuthApi setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
        return this;
    }

    public SignAuthApi setIdCardHeadUrl(String idCardHeadUrl) {
        this.idCardHeadUrl = idCardHeadUrl;
        return this;
    }

    public SignAuthApi setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/realNameAuth/signAgreement";
    }

    public static final class Bean {

    }

}
