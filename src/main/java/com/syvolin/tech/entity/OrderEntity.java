/*
 * Plain mutable record of one order: twenty-four String fields, each with a getter and setter and
 * no validation or conversion. Numbers, flags and times are all kept as text, so callers parse
 * them and must handle null or empty strings. The sample in the comment block shows several keys
 * as empty strings.
 */
package com.syvolin.tech.entity;

public class OrderEntity {
    /**
     * id : 1
     * order_no :
     * user_id :
     * receive_user_id :
     * target_area : 南海区
     * receive_area :
     * get_goods_time : 2019-10-18
     * last_get_time : 2019-11-20
     * link_phone :
     * timeliness : 1.0
     * logistic_company : 顺丰速运
     * unit_price : 1.00
     * goods_num : 1000.00
     * reward_price : 1000.00
     * total_price : 2000.00
     * bond_price : 200.00
     * remarks :
     * receive_time : 0
     * status : 1
     * update_time : 0
     * add_time : 1570936070
     * is_receive : 0
     * realname :
     * is_see : 0
     */

    private String id;
    /**
     * order_no is kept separate from id; no setter checks either one for format or uniqueness.
     */
    private String order_no;
    private String user_id;
    private String receive_user_id;
    /**
     * target_area and receive_area are independent strings; nothing here links one to the other.
     */
    private String target_area;
    private String receive_area;
    /**
     * Both pickup times are stored as given, year-month-day text in the sample; no order between
     * them is checked here.
     */
    private String get_goods_time;
    private String last_get_time;
    private String link_phone;
    /**
     * timeliness is decimal text such as "1.0"; Integer.parseInt would throw on the point, so it
     * needs a decimal parser.
     */
    private String timeliness;
    private String logistic_company;
    /**
     * Price and quantity fields are decimal text such as "1.00"; parsing them with BigDecimal
     * keeps both decimal places exact, while double can round.
     */
    private String unit_price;
    private String goods_num;
    private String reward_price;
    /**
     * total_price is stored as set and is not computed from the other amounts.
     */
    private String total_price;
    private String bond_price;
    private String remarks;
    /**
     * receive_time, update_time and add_time hold integer text in the sample, "0" for the first
     * two; a zero stays the string "0", not null.
     */
    private String receive_time;
    /**
     * status is text, so compare with "1".equals(getStatus()), which also copes with a null
     * status; == compares string references.
     */
    private String status;
    private String update_time;
    private String add_time;
    /**
     * is_receive and is_see hold "0" in the sample; as strings they have no boolean conversion, so
     * each caller decides which text counts as true.
     */
    private String is_receive;
    private String realname;
    private String is_see;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getReceive_user_id() {
        return receive_user_id;
    }

    public void setReceive_user_id(String receive_user_id) {
        this.receive_user_id = receive_user_id;
    }

    public String getTarget_area() {
        return target_area;
    }

    public void setTarget_area(String target_area) {
        this.target_area = target_area;
    }

    public String getReceive_area() {
        return receive_area;
    }

    public void setReceive_area(String receive_area) {
        this.receive_area = receive_area;
    }

    public String getGet_goods_time() {
        return get_goods_time;
    }

    public void setGet_goods_time(String get_goods_time) {
        this.get_goods_time = get_goods_time;
    }

    public String getLast_get_time() {
        return last_get_time;
    }

    public void setLast_get_time(String last_get_time) {
        this.last_get_time = last_get_time;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getTimeliness() {
        return timeliness;
    }

    public void setTimeliness(String timeliness) {
        this.timeliness = timeliness;
    }

    public String getLogistic_company() {
        return logistic_company;
    }

    public void setLogistic_company(String logistic_company) {
        this.logistic_company = logistic_company;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getReward_price() {
        return reward_price;
    }

    public void setReward_price(String reward_price) {
        this.reward_price = reward_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getBond_price() {
        return bond_price;
    }

    public void setBond_price(String bond_price) {
        this.bond_price = bond_price;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(String is_receive) {
        this.is_receive = is_receive;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIs_see() {
        return is_see;
    }

    public void setIs_see(String is_see) {
        this.is_see = is_see;
    }


}
