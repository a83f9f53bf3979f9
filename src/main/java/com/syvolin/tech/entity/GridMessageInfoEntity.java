/*
 * Holds the facts about one grid: boiId, boiName, threeCode, address, coordinates, counts of
 * cabinets, orders, population and recycling, delivery cost and facility. Every field is a string
 * with a getter only. Latitude, longitude and the counts must therefore be parsed by anything that
 * maps the grid or sums its figures.
 */
package com.syvolin.tech.entity;

/**
 * Facts about one grid (area of interest).
 */
public class GridMessageInfoEntity {
    private String address;
    private String boiId;
    private String boiName;
    private String cabinetCount;
    private String deliveryCost;
    private String facility;
    /**
     * Coordinates are kept as text; a missing value reaches the caller as null, since nothing here
     * checks or converts it.
     */
    private String latitude;
    private String longitude;
    private String orderCount;
    private String population;
    private String recycleCount;
    private String threeCode;

    public String getAddress() {
        return address;
    }

    public String getBoiId() {
        return boiId;
    }

    public String getBoiName() {
        return boiName;
    }

    public String getCabinetCount() {
        return cabinetCount;
    }

    public String getDeliveryCost() {
        return deliveryCost;
    }

    public String getFacility() {
        return facility;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getPopulation() {
        return population;
    }

    public String getRecycleCount() {
        return recycleCount;
    }

    public String getThreeCode() {
        return threeCode;
    }
}
