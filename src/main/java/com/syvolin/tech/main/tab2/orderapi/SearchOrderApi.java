/*
 * Describes a JSON request that looks up a dispatch number. The id given to the constructor is
 * appended to the path, so "A1" yields dispatcher/order/searchDispatchNo/A1.
 */
package com.syvolin.tech.main.tab2.orderapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SearchOrderApi implements IRequestApi,IRequestType {

@Override
public String getApi() {
        return "dispatcher/order/searchDispatchNo/" + id;
        }

@Override
public BodyType getType() {
        return BodyType.JSON;
        }

private String id;

public SearchOrderApi(String id) {
        this.id = id;
        }

public final static class Bean  {

        }
        }
