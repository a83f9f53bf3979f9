/*
 * Holds one page of the grid ranking as records only, with no total. Each row gives a userName,
 * age, workYear, gridValue and expandPeople, all as strings, so ranking by value needs parsing by
 * the caller.
 */
package com.syvolin.tech.entity;

import java.util.List;

/**
 * A page of the grid ranking.
 */
public class GridRankEntity {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private String age;
        private String expandPeople;
        private String gridValue;
        private String userName;
        private String workYear;

        public String getAge() {
            return age;
        }

        public String getExpandPeople() {
            return expandPeople;
        }

        public String getGridValue() {
            return gridValue;
        }

        public String getUserName() {
            return userName;
        }

        public String getWorkYear() {
            return workYear;
        }
    }
}
