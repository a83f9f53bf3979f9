/*
 * Describes the paged station-list request. The setters fill the fields in chained calls, and
 * getApi turns them into name/value pairs and passes those, with "agentPoint" and "listPage", to
 * Api.getNewUrl. Because param is a field, each getApi call appends four more pairs to the same
 * list.
 */
package com.syvolin.tech.main.tab1.gridmessage;

import com.hjq.http.config.IRequestApi;
import com.syvolin.tech.api.Api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * desc   : 驿站分页列表接口
 */
public class StationApi implements IRequestApi {
    private String boiId;
    private int page_no; //当前页
    private int page_size;//一页展示条数
    private String channel;
    List<NameValuePair> param = new ArrayList<>();

    @Override
    public String getApi() {
        // boiId and channel are added as they are, even when null. The two ints are converted with
        // + "", so an unset page_no is sent as "0".
        param.add(new BasicNameValuePair("boiId", boiId));
        param.add(new BasicNameValuePair("page_no", page_no + ""));
        param.add(new BasicNameValuePair("page_size", page_size + ""));
        param.add(new BasicNameValuePair("channel", channel));
        return Api.getNewUrl("agentPoint", "listPage", param);
    }

    public StationApi setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public StationApi setBoiId(String boiId) {
        this.boiId = boiId;
        return this;
    }

    public StationApi setPage_no(int page_no) {
        this.page_no = page_no;
        return this;
    }

    public StationApi setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }


    public final static class Bean {
    }
}
