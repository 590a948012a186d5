/*
 * Carries one activity entry for list display: its name, type string, counts, numeric id, a
 * got-flag, three long timestamps and three display strings. It implements Serializable and all
 * its fields are strings or primitives, so an instance can pass through Java serialization as it
 * is.
 */
package com.bradedex.ichain.network.bean;

import java.io.Serializable;

/**
 * @Description: 领活动信息
 */
public class ActivityListInfo implements Serializable {

    private String activeName;
    private long startDatetime;
    private long endDatetime;
    /**
     * Kept as a free-form String; nothing here limits which values are accepted.
     */
    private String activeType;
    /**
     * activeNum and lastNum are independent ints with no check between them, and each defaults to
     * 0.
     */
    private int activeNum;
    private int lastNum;
    /**
     * A primitive int, so a missing value reads as 0 and can't be told apart from a real id of 0.
     */
    private int activePlayId;
    /**
     * The getter is isGet() and the setter is setGet(), which gives a JavaBeans property named
     * get, while Gson's default field binding uses the name isGet.
     */
    private boolean isGet;
    private long createDatetime;
    private String spuName;
    private String iconUrl;
    private String mainUrl;

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public long getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(long startDatetime) {
        this.startDatetime = startDatetime;
    }

    public long getEndDatetime() {
        return endDatetime;
    }

    public void setEndDatetime(long endDatetime) {
        this.endDatetime = endDatetime;
    }

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public int getActiveNum() {
        return activeNum;
    }

    public void setActiveNum(int activeNum) {
        this.activeNum = activeNum;
    }

    public int getLastNum() {
        return lastNum;
    }

    public void setLastNum(int lastNum) {
        this.lastNum = lastNum;
    }

    public int getActivePlayId() {
        return activePlayId;
    }

    public void setActivePlayId(int activePlayId) {
        this.activePlayId = activePlayId;
    }

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public long getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(long createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }
}
