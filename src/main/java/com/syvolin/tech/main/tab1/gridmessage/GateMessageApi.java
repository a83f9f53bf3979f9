/*
 * Builds the GET URL for one page of a grid's buildings and doors. getApi turns boiId and the int
 * page fields into string pairs and passes them, with the module and action names, to
 * Api.getNewUrl.
 */
package com.syvolin.tech.main.tab1.gridmessage;

import com.hjq.http.config.IRequestApi;
import com.syvolin.tech.api.Api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * desc   : 信息门户(楼栋户室)分页列表接口
 */
public class GateMessageApi implements IRequestApi {
    private String boiId;
    /**
     * Int fields default to 0, so a request built without setPage_no sends page_no=0.
     */
    private int page_no;
    private int page_size;

    @Override
    public String getApi() {
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("boiId", boiId));
        // Concatenating with "" turns the int into its decimal text, so page 2 is sent as "2".
        param.add(new BasicNameValuePair("page_no", page_no + ""));
        param.add(new BasicNameValuePair("page_size", page_size + ""));
        return Api.getNewUrl("ft/communityBuild", "listPage", param);
    }

    public GateMessageApi setBoiId(String boiId) {
        this.boiId = boiId;
        return this;
    }

    public GateMessageApi setPage_no(int page_no) {
        this.page_no = page_no;
        return this;
    }

    public GateMessageApi setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }
}
