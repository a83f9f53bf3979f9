/*
 * Holds one page of the points history: records for this page and an int total. Each row has a
 * busiName, creation time, a score string and an int tradType.
 */
package com.syvolin.tech.entity;

import java.util.List;

/**
 * A page of the points history. tradType 1 is a gain.
 */
public class IntegarlListEntity {
    private List<RecordsDTO> records;
    private int total;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordsDTO {
        private String busiName;
        private String createTime;
        private String score;
        /**
         * An int, so it reads 0 when the answer omits it, which is not the value 1 that marks a
         * gain.
         */
        private int tradType;

        public String getBusiName() {
            return busiName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getScore() {
            return score;
        }

        public int getTradType() {
            return tradType;
        }
    }
}
