/*
 * Describes one request to customer/message/getList. The HTTP library calls getApi for the path
 * and getType for the body format, and the chaining setter fills the only parameter field.
 */
package com.syvolin.tech.main.tab1.mainapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetHomeTopListApi  implements IRequestApi, IRequestType {

    private String msgType;


    public GetHomeTopListApi setMsgType(String msgType) {
        this.msgType = msgType;
        return this;
    }

    @Override
    public String getApi() {
        return "customer/message/getList";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public static final class Bean {

    }
}
