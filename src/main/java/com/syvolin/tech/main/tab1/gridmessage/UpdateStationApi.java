package com.syvolin.tech.main.tab1.gridmessage;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Saves a station at agentPoint/update: with an id it changes that station, without one it adds
 * a new station to the grid boiId. The set fields travel as a JSON body.
 */
public class UpdateStationApi implements IRequestApi, IRequestType {
    private String id;
    private String boiId;
    private String pointName;
    private String address;
    private String contractName;
    private String contractPhone;
    private String addressNo;

    public UpdateStationApi setId(String id) {
        this.id = id;
        return this;
    }

    public UpdateStationApi setBoiId(String boiId) {
        this.boiId = boiId;
        return this;
    }

    public UpdateStationApi setPointName(String pointName) {
        this.pointName = pointName;
        return this;
    }

    public UpdateStationApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public UpdateStationApi setContractName(String contractName) {
        this.contractName = contractName;
        return this;
    }

    public UpdateStationApi setContractPhone(String contractPhone) {
        this.contractPhone = contractPhone;
        return this;
    }

    public UpdateStationApi setAddressNo(String addressNo) {
        this.addressNo = addressNo;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "agentPoint/update";
    }
}
