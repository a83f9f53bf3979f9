/*
 * Describes a paged search request to dispatcher/order/searchPage. Callers chain the setters, each
 * of which returns this, to set the filters, the sort fields and the paging. The object is then
 * sent with a JSON body type.
 */
package com.syvolin.tech.main.tab1.mainapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GetOrderListApi  implements IRequestApi, IRequestType {

    private String dispatchNo;
    /**
     * 页码
     */
    private int pageNum;

    /**
     * 每页显示数量
     */
    private int pageSize;

    private String priceOrder;

    private String status;

    private String timeOrder;

    private String type;

    private String aoiId;

    public GetOrderListApi setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
        return this;
    }

    /**
     * If left unset, pageNum and pageSize default to 0, while every String field defaults to null.
     */
    public GetOrderListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public GetOrderListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GetOrderListApi setPriceOrder(String priceOrder) {
        this.priceOrder = priceOrder;
        return this;
    }

    public GetOrderListApi setStatus(String status) {
        this.status = status;
        return this;
    }

    public GetOrderListApi setTimeOrder(String timeOrder) {
        this.timeOrder = timeOrder;
        return this;
    }

    public GetOrderListApi setType(String type) {
        this.type = type;
        return this;
    }

    public GetOrderListApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    @Override
    public String getApi() {
        return "dispatcher/order/searchPage";
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public static final class Bean {

    }



}
