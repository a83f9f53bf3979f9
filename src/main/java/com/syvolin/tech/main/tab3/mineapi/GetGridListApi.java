/*
 * Requests the address list. It declares no fields, so this object adds no parameters to the
 * request, only the path from getApi.
 */
package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetGridListApi implements IRequestApi , IRequestType {

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return  "dispatcher/address/getList";
    }

    public static final class Bean {

    }
}
