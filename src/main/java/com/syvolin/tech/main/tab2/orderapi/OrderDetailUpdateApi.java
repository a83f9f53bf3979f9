/*
 * Describes a JSON request to dispatcher/scan/update that changes a scan record's remarks and
 * status, with the record identified by id and waybill number. Each setter stores one field and
 * returns this, so a caller chains only the fields it needs. Any field left unset keeps its null
 * default.
 */
package com.syvolin.tech.main.tab2.orderapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class OrderDetailUpdateApi implements IRequestApi,IRequestType {

@Override
public String getApi() {
        return "dispatcher/scan/update";
        }

private String remarks;
private String status;
private String waybillNo;
private String id;

public OrderDetailUpdateApi setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
        }

public OrderDetailUpdateApi setStatus(String status) {
        this.status = status;
        return this;
        }

public OrderDetailUpdateApi setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
        return this;
        }

        public OrderDetailUpdateApi setId(String id) {
                this.id = id;
                return this;
        }

@Override
public BodyType getType() {
        return BodyType.JSON;
        }

public final static class Bean  {

        }
        }
