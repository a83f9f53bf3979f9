/*
 * Request for ft/GridInfo/getGridRank, sent as a JSON body carrying the page number and page size,
 * both set through chaining setters.
 */
package com.syvolin.tech.main.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * One page of the grid ranking.
 */
public class GridRankApi implements IRequestApi, IRequestType {

    /**
     * Both ints default to 0 when their setter is not called.
     */
    private int pageNum;
    private int pageSize;

    public GridRankApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public GridRankApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "ft/GridInfo/getGridRank";
    }
}
