/*
 * Builds the GET URL for one page of a grid's black list. getApi puts boiId, page_no and
 * page_size, in that order, into name-value pairs and hands them to Api.getNewUrl along with the
 * module and action names.
 */
package com.syvolin.tech.main.tab1.gridmessage;

import com.hjq.http.config.IRequestApi;
import com.syvolin.tech.api.Api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * desc   : 黑名单分页列表接口
 */
public class BlackListApi implements IRequestApi {
    private String boiId;
    /**
     * Unlike GateMessageApi, the page fields are strings here, so callers format the numbers
     * themselves.
     */
    private String page_no;
    private String page_size;

    @Override
    public String getApi() {
        List<NameValuePair> param = new ArrayList<>();
        param.add(new BasicNameValuePair("boiId", boiId));
        param.add(new BasicNameValuePair("page_no", page_no));
        param.add(new BasicNameValuePair("page_size", page_size));
        return Api.getNewUrl("agentPoint/customer", "listPage", param);
    }

    public BlackListApi setBoiId(String boiId) {
        this.boiId = boiId;
        return this;
    }

    public BlackListApi setPage_no(String page_no) {
        this.page_no = page_no;
        return this;
    }

    public BlackListApi setPage_size(String page_size) {
        this.page_size = page_size;
        return this;
    }
}
