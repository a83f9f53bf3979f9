/*
 * Describes a JSON request to dispatcher/taker/save whose only payload field is a dispatch number.
 * Its setter returns this, so it can be chained while building the request.
 */
package com.syvolin.tech.main.tab2.orderapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetOrderComitApi implements IRequestApi, IRequestType {

@Override
public String getApi() {
        return "dispatcher/taker/save";
        }

private String dispatchNo;

public GetOrderComitApi setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
        return this;
        }

@Override
public BodyType getType() {
        return BodyType.JSON;
        }

public final static class Bean  {
        }
        }
