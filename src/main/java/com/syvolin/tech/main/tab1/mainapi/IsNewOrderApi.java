/*
 * Describes a request to ft/GridInfo/getGridOrderFlag that carries a position as longitude and
 * latitude strings. Each is set through a setter that returns this, so both can be chained in one
 * expression.
 */
package com.syvolin.tech.main.tab1.mainapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class IsNewOrderApi implements IRequestApi, IRequestType {

    /**
     * 经度
     */
    private String lng;

    /**
     * 纬度
     */
    private String lat;

    public IsNewOrderApi setLng(String lng) {
        this.lng = lng;
        return this;
    }

    public IsNewOrderApi setLat(String lat) {
        this.lat = lat;
        return this;
    }

    @Override
    public String getApi() {
        return "ft/GridInfo/getGridOrderFlag";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public static final class Bean {

    }
}
