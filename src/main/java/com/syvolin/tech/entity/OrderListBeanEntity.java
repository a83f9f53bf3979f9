/*
 * Holds one page of dispatch orders: records carries the rows and total a count, with RecordsDTO
 * describing a single order. Every member is read-only through its getter. Money amounts and times
 * are text, while isBrowse, problemCount and status are ints.
 */
package com.syvolin.tech.entity;

import java.util.List;

/**
 * A page of dispatch orders.
 */
public class OrderListBeanEntity {
    /**
     * The field has no initializer, so it stays null unless something fills it; check it before
     * indexing.
     */
    private List<RecordsDTO> records;
    private int total;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordsDTO {
        private String addPrice;
        private String bondPrice;
        private String confirmTotal;
        private String createUser;
        private String dispatchAddress;
        private String dispatchNo;
        private String expressName;
        private String id;
        /**
         * These int fields default to 0 when not filled, so a missing isBrowse, problemCount or
         * status reads as 0 rather than failing.
         */
        private int isBrowse;
        private String latestTakeTime;
        private String orderPrice;
        private String phone;
        private int problemCount;
        /**
         * This status is an int, unlike the text status of OrderDetailsEntity, so the two cannot
         * be compared directly with equals.
         */
        private int status;
        private String takeAddress;
        private String unitPrice;
        private String waitConfirmedOrder;

        public String getAddPrice() {
            return addPrice;
        }

        public String getBondPrice() {
            return bondPrice;
        }

        public String getConfirmTotal() {
            return confirmTotal;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getDispatchAddress() {
            return dispatchAddress;
        }

        public String getDispatchNo() {
            return dispatchNo;
        }

        public String getExpressName() {
            return expressName;
        }

        public String getId() {
            return id;
        }

        public int getIsBrowse() {
            return isBrowse;
        }

        public String getLatestTakeTime() {
            return latestTakeTime;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getPhone() {
            return phone;
        }

        public int getProblemCount() {
            return problemCount;
        }

        public int getStatus() {
            return status;
        }

        public String getTakeAddress() {
            return takeAddress;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getWaitConfirmedOrder() {
            return waitConfirmedOrder;
        }
    }
}
