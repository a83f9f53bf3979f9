/*
 * Describes a request to dispatcher/message/selectMsg. The class declares no fields, so only the
 * path and the JSON body type are configured.
 */
package com.syvolin.tech.main.tab1.mainapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SelectMsgApi  implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return "dispatcher/message/selectMsg";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public static final class Bean {

    }



}
