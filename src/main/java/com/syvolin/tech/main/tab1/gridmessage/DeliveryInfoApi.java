/*
 * Describes the paged user-list request for one aoiId. EasyHttp reads getApi for the URL, which
 * Api.getNewUrl builds from the path, the method name and the aoiId, page_no and page_size pairs
 * set through the chained setters.
 */
package com.syvolin.tech.main.tab1.gridmessage;

import com.hjq.http.config.IRequestApi;
import com.syvolin.tech.api.Api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DeliveryInfoApi implements IRequestApi{
    private String aoiId;
    private int page_no;
    private int page_size;
    List<NameValuePair> param  = new ArrayList<NameValuePair>();
    /**
     * The setters must run before the request because the pairs are read from the fields here;
     * page fields left unset go out as 0.
     */
    @Override
    public String getApi() {
        param.add(new BasicNameValuePair("aoiId", aoiId));
        param.add(new BasicNameValuePair("page_no", page_no+""));
        param.add(new BasicNameValuePair("page_size", page_size+""));
        return Api.getNewUrl("dispatcher/user"
                , "getUserList"
                , param);
    }

    public static final class Bean {

    }

    public DeliveryInfoApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    public DeliveryInfoApi setPage_no(int page_no) {
        this.page_no = page_no;
        return this;
    }

    public DeliveryInfoApi setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }
}
