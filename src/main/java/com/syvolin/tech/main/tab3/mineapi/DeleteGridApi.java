/*
 * Deletes one address record, named by the id that the constructor puts into the URL path.
 */
package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 删除网格
 */
public class DeleteGridApi implements IRequestApi, IRequestType {
    private String id;

    public DeleteGridApi(String id) {
        this.id = id;
    }

    @Override
    public String getApi() {
        // An id of "7" gives "dispatcher/address/delete/7", and a null id gives
        // "dispatcher/address/delete/null".
        return "dispatcher/address/delete/" + id;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public static final class Bean {
    }
}
