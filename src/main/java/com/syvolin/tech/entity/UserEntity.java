/*
 * Holds the user's profile, with every field kept as a String. Only app_user_id, id and phone have
 * setters, so an instance built through them carries just those values. On such an instance,
 * balance, nickname and the other profile fields stay null.
 */
package com.syvolin.tech.entity;

/**
 * The user: profile from the server, or the ids kept by App.saveAsPerson.
 */
public class UserEntity {
    private String app_user_id;
    /**
     * Money and counts such as balance, complete_amount and total_profit are text, so formatting
     * them or adding them up needs parsing first.
     */
    private String balance;
    private String complete_amount;
    private String complete_num;
    private String id;
    private String id_card_no;
    private String message_num;
    private String nickname;
    private String openid;
    private String phone;
    private String picture;
    private String realname;
    private String referral_user_id;
    private String status;
    private String total_profit;

    public String getApp_user_id() {
        return app_user_id;
    }

    public void setApp_user_id(String app_user_id) {
        this.app_user_id = app_user_id;
    }

    public String getBalance() {
        return balance;
    }

    public String getComplete_amount() {
        return complete_amount;
    }

    public String getComplete_num() {
        return complete_num;
    }

    public String getId() {
        return id;
    }

    /**
     * id and app_user_id are separate fields with separate setters; setting one does not change
     * the other.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId_card_no() {
        return id_card_no;
    }

    public String getMessage_num() {
        return message_num;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPicture() {
        return picture;
    }

    public String getRealname() {
        return realname;
    }

    public String getReferral_user_id() {
        return referral_user_id;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal_profit() {
        return total_profit;
    }
}
