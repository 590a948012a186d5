/*
 * Holds one message: a title, the body text in context, an int state, a send time and a sender id,
 * with plain accessors. It implements Serializable, and every field is a String, int or long, so
 * an instance can go through Java serialization as a whole.
 */
package com.bradedex.ichain.network.bean;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    private String context;
    /**
     * An int state code kept as given; this class defines no meaning for its values, and it
     * defaults to 0.
     */
    private int msgState;
    private long sendDatetime;
    private int sendId;
    private String title;

    public String getContext() {
        return context;
    }

    public int getMsgState() {
        return msgState;
    }

    public long getSendDatetime() {
        return sendDatetime;
    }

    public int getSendId() {
        return sendId;
    }

    public String getTitle() {
        return title;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public void setSendDatetime(long sendDatetime) {
        this.sendDatetime = sendDatetime;
    }

    public void setSendId(int sendId) {
        this.sendId = sendId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
