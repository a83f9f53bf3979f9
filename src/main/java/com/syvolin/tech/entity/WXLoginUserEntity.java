/*
 * Mutable record of a logged-in user with fourteen fields, each with a getter and setter. id, sex
 * and accountId are ints and default to zero. The other fields, including the ones that look
 * numeric, are Strings that default to null.
 */
package com.syvolin.tech.entity;

public class WXLoginUserEntity {
    /**
     * id : 1
     * userSystemId :
     * userLoginAccount :
     * nickName :
     * sex : 1
     * thirdType : 0
     * openId : null
     * saltType : 0
     * agentPointFlag : 0
     * sfIdFlag : 0
     * accountId :
     * channel : interior
     * systemCode :
     * token :
     */

    private int id;
    private String userSystemId;
    private String userLoginAccount;
    private String nickName;
    /**
     * sex is an int while thirdType is text, though the sample holds digits for both, sex 1 and
     * thirdType "0".
     */
    private int sex;
    private String thirdType;
    /**
     * openId is null in the sample, so callers should check it before use.
     */
    private String openId;
    private String saltType;
    /**
     * agentPointFlag and sfIdFlag hold "0" in the sample as text; compare them with equals, not
     * ==.
     */
    private String agentPointFlag;
    private String sfIdFlag;
    /**
     * accountId is an int, so a missing value reads as 0 and cannot be told apart from a real
     * zero.
     */
    private int accountId;
    /**
     * channel is free text, "interior" in the sample, with no check on allowed values.
     */
    private String channel;
    private String systemCode;
    /**
     * token is stored as given; each setToken call replaces it, with no check on format or
     * emptiness.
     */
    private String token;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserSystemId() {
        return userSystemId;
    }

    public void setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
    }

    public String getUserLoginAccount() {
        return userLoginAccount;
    }

    public void setUserLoginAccount(String userLoginAccount) {
        this.userLoginAccount = userLoginAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getSaltType() {
        return saltType;
    }

    public void setSaltType(String saltType) {
        this.saltType = saltType;
    }

    public String getAgentPointFlag() {
        return agentPointFlag;
    }

    public void setAgentPointFlag(String agentPointFlag) {
        this.agentPointFlag = agentPointFlag;
    }

    public String getSfIdFlag() {
        return sfIdFlag;
    }

    public void setSfIdFlag(String sfIdFlag) {
        this.sfIdFlag = sfIdFlag;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
