/*
 * Holds the grids open to the user as one unpaged data list. Each DataDTO row gives aoiId,
 * aoiName, city and province as strings.
 */
package com.syvolin.tech.entity;

import java.util.List;

/**
 * The grids (areas of interest) open to the user.
 */
public class NewGridListBeanEntity {
    /**
     * Null if the answer has no such list, so callers must check before iterating.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String aoiId;
        private String aoiName;
        private String city;
        private String province;

        public String getAoiId() {
            return aoiId;
        }

        public String getAoiName() {
            return aoiName;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }
    }
}
