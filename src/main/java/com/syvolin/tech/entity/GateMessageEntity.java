/*
 * Holds one page of a grid's buildings and doors as a list of RecordsDTO rows. Unlike the grid
 * station and blacklist pages, it carries no total.
 */
package com.syvolin.tech.entity;

import java.util.List;

/**
 * A page of a grid's buildings and doors.
 */
public class GateMessageEntity {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * One building row. Its number, layer, door and elevator values are all strings, so
     * hasElevator is not a boolean here.
     */
    public static class RecordsDTO {
        private String buildingLayer;
        private String buildingNo;
        private String hasElevator;
        private String layerDoor;

        public String getBuildingLayer() {
            return buildingLayer;
        }

        public String getBuildingNo() {
            return buildingNo;
        }

        public String getHasElevator() {
            return hasElevator;
        }

        public String getLayerDoor() {
            return layerDoor;
        }
    }
}
