/*
 * Holds one page of account movement rows plus a total count. The nested RecordsDTO rows and the
 * total have getters but no setters, so these classes never change their own values. amount,
 * bussId, bussName, oneTradType and updateTime are all plain text.
 */
package com.syvolin.tech.entity;

import java.util.List;

/**
 * A page of account movements.
 */
public class NewUserWithDrawalListEntity {
    private List<RecordsDTO> records;
    private int total;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordsDTO {
        private String amount;
        private String bussId;
        private String bussName;
        private String oneTradType;
        private String updateTime;

        public String getAmount() {
            return amount;
        }

        public String getBussId() {
            return bussId;
        }

        public String getBussName() {
            return bussName;
        }

        public String getOneTradType() {
            return oneTradType;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
