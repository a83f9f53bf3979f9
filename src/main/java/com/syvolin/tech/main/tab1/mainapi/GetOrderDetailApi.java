/*
 * Describes a request for one order's details. The order id is appended to the path rather than
 * sent as a body field.
 */
package com.syvolin.tech.main.tab1.mainapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetOrderDetailApi  implements IRequestApi, IRequestType {

    private String id;

    public GetOrderDetailApi(String id) {
        this.id = id;
    }

    @Override
    public String getApi() {
        // A null id gives a path ending in "null", because Java string concatenation prints null
        // that way.
        return "dispatcher/order/getInfo/"+id;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public static final class Bean {

    }



}
