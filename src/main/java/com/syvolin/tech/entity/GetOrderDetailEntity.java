/*
 * Holds one order's detail: dispatch number, company name, phone, an int status, takeConfirmed,
 * and the list of scanned waybills.
 */
package com.syvolin.tech.entity;

import java.util.List;

/**
 * Order detail: the order's numbers and state, and the waybills scanned into it.
 */
public class GetOrderDetailEntity {
    private String dispatchNo;
    private String expressName;
    private String phone;
    /**
     * An int, so it reads 0 when the answer leaves it out.
     */
    private int status;
    private String takeConfirmed;
    private List<DispatcherScanInfoListDTO> dispatcherScanInfoList;

    public String getDispatchNo() {
        return dispatchNo;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public String getTakeConfirmed() {
        return takeConfirmed;
    }

    public List<DispatcherScanInfoListDTO> getDispatcherScanInfoList() {
        return dispatcherScanInfoList;
    }

    /**
     * One scanned waybill with its own id and number. Its status is a string, unlike the order's
     * int status, so the two cannot be compared without conversion.
     */
    public static class DispatcherScanInfoListDTO {
        private String id;
        private String status;
        private String waybillNo;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getWaybillNo() {
            return waybillNo;
        }
    }
}
