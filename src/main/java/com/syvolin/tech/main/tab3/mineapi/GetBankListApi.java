/*
 * Requests the list of bank cards. Its only parameter is the user system id, set through the
 * chained setter and sent in a JSON body.
 */
package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetBankListApi implements IRequestApi, IRequestType {

    private String userSystemId;
    /**
     * If this is never called, userSystemId stays null.
     */
    public GetBankListApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "account/user/bankCard/getList";
    }

    public static final class Bean {

    }
}
