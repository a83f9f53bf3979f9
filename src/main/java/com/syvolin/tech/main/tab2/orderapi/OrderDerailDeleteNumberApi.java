/*
 * Describes a JSON request that deletes a scan record by placing its id in the path rather than in
 * the body, with the id fixed at construction.
 */
package com.syvolin.tech.main.tab2.orderapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class OrderDerailDeleteNumberApi implements IRequestApi,IRequestType {

@Override
public String getApi() {
        // An id of "42" gives dispatcher/scan/del/42, and a null id becomes the literal text null.
        return "dispatcher/scan/del/" + id;
        }

@Override
public BodyType getType() {
        return BodyType.JSON;
        }

private String id;
public OrderDerailDeleteNumberApi(String id) {
        this.id = id;
        }

public final static class Bean  {

        }
        }
