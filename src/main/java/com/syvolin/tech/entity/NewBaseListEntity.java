/*
 * Holds one page of a grid's couriers: records for this page and an int total. Each row gives
 * realName, gender, phone and areaName as strings. Gender is text here, unlike the int sex in
 * NewUserBeanEntity.
 */
package com.syvolin.tech.entity;

import java.util.List;

/**
 * A page of couriers of a grid.
 */
public class NewBaseListEntity {
    private List<RecordsDTO> records;
    private int total;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordsDTO {
        private String areaName;
        private String gender;
        private String phone;
        private String realName;

        public String getAreaName() {
            return areaName;
        }

        public String getGender() {
            return gender;
        }

        public String getPhone() {
            return phone;
        }

        public String getRealName() {
            return realName;
        }
    }
}
