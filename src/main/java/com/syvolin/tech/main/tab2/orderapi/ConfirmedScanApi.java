/*
 * Describes a JSON request to dispatcher/order/updateById that carries an order id and two
 * confirmation values. Callers fill the fields through setters that each return this, so the
 * request can be built in one chained expression. The HTTP library then takes the path from getApi
 * and the body format from getType.
 */
package com.syvolin.tech.main.tab2.orderapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ConfirmedScanApi implements IRequestApi, IRequestType {

@Override
public String getApi() {
        return "dispatcher/order/updateById";
        }

private String id;
private String takeConfirmed;
private String sendConfirmed;

public ConfirmedScanApi setSendConfirmed(String sendConfirmed) {
        this.sendConfirmed = sendConfirmed;
        return this;
        }

public ConfirmedScanApi setId(String id) {
        this.id = id;
        return this;
        }

public ConfirmedScanApi setTakeConfirmed(String takeConfirmed) {
        this.takeConfirmed = takeConfirmed;
        return this;
        }

@Override
public BodyType getType() {
        return BodyType.JSON;
        }

public final static class Bean  {

        }
        }
