/*
 * Records one present: the sender and receiver ids, the SKU's id, name and image, a chain number
 * and a present time. All members are plain accessors with no checks.
 */
package com.bradedex.ichain.network.bean;

public class PresentInfo {
    private String chainNo;
    /**
     * The sender and receiver ids are Strings, unlike the int skuId, so they must be compared with
     * equals rather than ==, and both are null when unset.
     */
    private String fromUid;
    /**
     * A long kept exactly as supplied; it is 0 when unset.
     */
    private long presentTime;
    private int skuId;
    private String skuImage;
    private String skuName;
    private String toUid;

    public String getChainNo() {
        return chainNo;
    }

    public String getFromUid() {
        return fromUid;
    }

    public long getPresentTime() {
        return presentTime;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getToUid() {
        return toUid;
    }

    public void setChainNo(String chainNo) {
        this.chainNo = chainNo;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setPresentTime(long presentTime) {
        this.presentTime = presentTime;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }
}
