/*
 * Describes a JSON request to dispatcher/order/getCount that carries a single type field, set
 * through a setter that returns this for chaining.
 */
package com.syvolin.tech.main.tab2.orderapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 数量统计
 */
public class GetOrderCount implements IRequestApi, IRequestType {

@Override
public String getApi() {
        return "dispatcher/order/getCount";
        }

private String type;

public GetOrderCount setType(String type) {
        this.type = type;
        return this;
        }

/**
 * Returns the body format that IRequestType requires, not the type field set above.
 */
@Override
public BodyType getType() {
        return BodyType.JSON;
        }

public final static class Bean  {

        }
        }
