/*
 * Request for auth/jwt/bindPhone, sent as a JSON body built from the object's five fields; each
 * setter returns the object, so a caller chains the values it has before handing it to EasyHttp.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * JSON body that binds a phone number, checked by its SMS code, to a WeChat openId.
 */
public class BindPhoneApi implements IRequestApi, IRequestType {

    /**
     * smscode and msgCode are separate fields, each filled only by its own setter; a field never
     * set keeps its default null.
     */
    private String smscode;
    private String msgCode;
    private String phone;
    private String wxcode;
    private String openId;

    public BindPhoneApi setSmscode(String smscode) {
        this.smscode = smscode;
        return this;
    }

    public BindPhoneApi setMsgCode(String msgCode) {
        this.msgCode = msgCode;
        return this;
    }

    public BindPhoneApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public BindPhoneApi setWxcode(String wxcode) {
        this.wxcode = wxcode;
        return this;
    }

    public BindPhoneApi setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "auth/jwt/bindPhone";
    }
}
