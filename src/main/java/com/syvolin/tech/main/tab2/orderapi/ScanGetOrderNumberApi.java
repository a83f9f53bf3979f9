/*
 * Describes a JSON request to dispatcher/scan/save that records a scanned parcel: the dispatch
 * number and order id it belongs to, its waybill number, status, express name, phone and remarks.
 * Each of the seven setters stores one value and returns this, so a caller builds the request in
 * one chain and leaves unset fields null. Nothing in the class checks the values or needs the
 * setters called in any particular order.
 */
package com.syvolin.tech.main.tab2.orderapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ScanGetOrderNumberApi  implements IRequestApi,IRequestType {

@Override
public String getApi() {
        return "dispatcher/scan/save";
        }

private String dispatchNo;
private String status;
private String expressName;
private String orderId;
private String phone;
private String remarks;
private String waybillNo;

public ScanGetOrderNumberApi setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
        return this;
        }

public ScanGetOrderNumberApi setStatus(String status) {
        this.status = status;
        return this;
        }

public ScanGetOrderNumberApi setExpressName(String expressName) {
        this.expressName = expressName;
        return this;
        }

public ScanGetOrderNumberApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
        }

public ScanGetOrderNumberApi setPhone(String phone) {
        this.phone = phone;
        return this;
        }

public ScanGetOrderNumberApi setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
        }

public ScanGetOrderNumberApi setWaybillNo(String waybillNo) {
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
