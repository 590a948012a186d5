/*
 * Holds one advertisement record: a numeric id, a name, a remark, a click URL, a material URL and
 * a long display time, with plain getters and setters.
 */
package com.bradedex.ichain.network.bean;

/**
 * @Description: 广告内容
 */
public class AdContent {

    /**
     * A primitive int, so an absent id reads as 0.
     */
    private int advertId;
    private String advertName;
    private String advertRemark;
    private String clickUrl;
    private String materialUrl;
    /**
     * Only stored and returned; no unit or conversion is applied here.
     */
    private long showTime;

    public int getAdvertId() {
        return advertId;
    }

    public void setAdvertId(int advertId) {
        this.advertId = advertId;
    }

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public String getAdvertRemark() {
        return advertRemark;
    }

    public void setAdvertRemark(String advertRemark) {
        this.advertRemark = advertRemark;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }
}
