/*
 * Describes a JSON request to dispatcher/scan/updateByWaybillNo that carries remarks and a status
 * for a record picked out by its waybill number instead of an id. The setters return this for
 * chaining, and any field not set keeps its null default.
 */
package com.syvolin.tech.main.tab2.orderapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ScanComitApi  implements IRequestApi,IRequestType {

@Override
public String getApi() {
        return "dispatcher/scan/updateByWaybillNo";
        }

private String remarks;
private String status;
private String waybillNo;

public ScanComitApi setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
        }

public ScanComitApi setStatus(String status) {
        this.status = status;
        return this;
        }

public ScanComitApi setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
        return this;
        }


@Override
public BodyType getType() {
        return BodyType.JSON;
        }

public final static class Bean  {

        }
        }
