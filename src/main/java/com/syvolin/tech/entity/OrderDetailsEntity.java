/*
 * Carries one order's details. CreateIncomeDetailsActivity copies each field into its matching
 * TextView and keeps the whole object, so the price breakdown dialog can later read the total,
 * reward, bond and unit prices. Every field is a String with only a getter, so nothing here parses
 * or checks a number.
 */
package com.syvolin.tech.entity;

/**
 * Order detail answer (order_get_data); every field is text, status "1" open, "2" taken and waiting
 * to be confirmed.
 */
public class OrderDetailsEntity {
    private String order_no;
    /**
     * CreateIncomeDetailsActivity.showStatus compares this with the exact strings "1" and "2". Any
     * other value, null included, hides both the take button and the waiting label.
     */
    private String status;
    private String target_area;
    private String receive_area;
    private String get_goods_time;
    private String last_get_time;
    private String link_phone;
    private String timeliness;
    private String remarks;
    private String logistic_company;
    private String unit_price;
    private String goods_num;
    private String reward_price;
    private String total_price;
    private String bond_price;

    public String getOrder_no() {
        return order_no;
    }

    public String getStatus() {
        return status;
    }

    public String getTarget_area() {
        return target_area;
    }

    public String getReceive_area() {
        return receive_area;
    }

    public String getGet_goods_time() {
        return get_goods_time;
    }

    public String getLast_get_time() {
        return last_get_time;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public String getTimeliness() {
        return timeliness;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getLogistic_company() {
        return logistic_company;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getReward_price() {
        return reward_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getBond_price() {
        return bond_price;
    }
}
