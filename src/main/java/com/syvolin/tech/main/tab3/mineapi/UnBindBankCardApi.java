/*
 * Unbinds one bank card, identified by the id that the constructor places into the URL path.
 */
package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UnBindBankCardApi implements IRequestApi, IRequestType {

    private String id;

    public UnBindBankCardApi(String id) {
        this.id = id;
    }

    @Override
    public String getApi() {
        // An id of "42" gives "account/user/bankCard/unbind/42". The id is inserted as is, without
        // encoding.
        return "account/user/bankCard/unbind/" + id;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public static final class Bean {

    }
}
