/*
 * Holds the signed-in user's profile and session data: ids, login account, names, contact details,
 * avatar, score, sex and token. All fields have getters only.
 */
package com.syvolin.tech.entity;

/**
 * The signed-in user. accountId and age are numbers that may be missing.
 */
public class NewUserBeanEntity {
    /**
     * Boxed Integer, like age: it stays null when missing, and unboxing it to an int then throws a
     * NullPointerException.
     */
    private Integer accountId;
    private Integer age;
    private String avatarUrl;
    private String createTime;
    private String documentId;
    private String idCode;
    private String mailbox;
    private String mobile;
    private String nickName;
    private String openId;
    private String realName;
    private String score;
    /**
     * A plain int, so it reads 0 when the answer omits it and cannot tell a missing value from 0.
     */
    private int sex;
    private String sfIdFlag;
    /**
     * This class only holds the token; nothing here saves or renews it.
     */
    private String token;
    private String userLoginAccount;
    private String userSystemId;

    public Integer getAccountId() {
        return accountId;
    }

    public Integer getAge() {
        return age;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getMailbox() {
        return mailbox;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getRealName() {
        return realName;
    }

    public String getScore() {
        return score;
    }

    public int getSex() {
        return sex;
    }

    public String getSfIdFlag() {
        return sfIdFlag;
    }

    public String getToken() {
        return token;
    }

    public String getUserLoginAccount() {
        return userLoginAccount;
    }

    public String getUserSystemId() {
        return userSystemId;
    }
}
