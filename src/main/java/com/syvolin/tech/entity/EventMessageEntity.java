/*
 * Holds a message and an optional score; the one-argument constructor leaves score null, so
 * getScore callers must handle null.
 */
package com.syvolin.tech.entity;

public class EventMessageEntity {
    private String mScore;//积分
    private String mMsg;//消息

    public EventMessageEntity(String msg,String score) {

        this.mMsg=msg;
        this.mScore=score;
    }
    public EventMessageEntity(String msg) {

        this.mMsg=msg;

    }

    public String getScore() {
        return mScore;
    }

    public String getMsg() {
        return mMsg;
    }
}
