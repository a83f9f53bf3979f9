/*
 * Holds one page of a grid's blacklist: the records of this page and an int total.
 */
package com.syvolin.tech.entity;

import java.util.List;

/**
 * A page of blacklisted addresses of a grid.
 */
public class GridMessageBlackListEntity {
    private List<RecordsDTO> records;
    /**
     * An int sent beside records; it reads 0 when the answer omits it.
     */
    private int total;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One blacklist entry: its id, boiId, name, phone, address, district and a comment, all as
     * read-only strings.
     */
    public static class RecordsDTO {
        private String address;
        private String boiId;
        private String comment;
        private String district;
        private String id;
        private String name;
        private String phone;

        public String getAddress() {
            return address;
        }

        public String getBoiId() {
            return boiId;
        }

        public String getComment() {
            return comment;
        }

        public String getDistrict() {
            return district;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
