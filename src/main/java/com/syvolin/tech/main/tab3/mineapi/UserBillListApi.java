/*
 * Requests one page of the user's bill entries. bussType, page size, page number and user system
 * id are set through chained setters and read as JSON parameters.
 */
package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserBillListApi implements IRequestApi, IRequestType {

    /**
     * Both paging fields are int, so an unset one holds 0 rather than being absent.
     */
    private int pageSize;
    private int pageNum;
    private String bussType;
    private String userSystemId;
    public UserBillListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public UserBillListApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }
    public UserBillListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public UserBillListApi setBussType(String bussType) {
        this.bussType = bussType;
        return this;
    }
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "account/log/wdBill";
    }

    public static final class Bean {

    }
}
