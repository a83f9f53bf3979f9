/*
 * Holds one page of a grid's stations: the records of this page and an int total.
 */
package com.syvolin.tech.entity;

import java.util.List;

/**
 * A page of stations of a grid.
 */
public class GridMessageStationEntity {
    private List<RecordsDTO> records;
    /**
     * An int beside the list; it reads 0 when the answer omits it.
     */
    private int total;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One station: id, pointName, address and addressNo, boiId, and a contact name and phone, all
     * as strings.
     */
    public static class RecordsDTO {
        private String address;
        private String addressNo;
        private String boiId;
        private String contractName;
        private String contractPhone;
        private String id;
        private String pointName;

        public String getAddress() {
            return address;
        }

        public String getAddressNo() {
            return addressNo;
        }

        public String getBoiId() {
            return boiId;
        }

        public String getContractName() {
            return contractName;
        }

        public String getContractPhone() {
            return contractPhone;
        }

        public String getId() {
            return id;
        }

        public String getPointName() {
            return pointName;
        }
    }
}
