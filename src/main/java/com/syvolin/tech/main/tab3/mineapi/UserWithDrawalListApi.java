/*
 * Requests one page of the user's withdrawal records. Page size, page number and user system id
 * are set through chained setters and read as JSON parameters.
 */
package com.syvolin.tech.main.tab3.mineapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserWithDrawalListApi implements IRequestApi, IRequestType {

    /**
     * As ints, pageSize and pageNum hold 0 until set, so skipping either leaves it at 0 rather
     * than null.
     */
    private int pageSize;
    private int pageNum;
    private String userSystemId;
    public UserWithDrawalListApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    public UserWithDrawalListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public UserWithDrawalListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "account/user/withdrawal/listPage";
    }

    public static final class Bean {

    }
}
