/*
 * Carries the display data for one purchased SKU: order id, SPU and SKU ids and names, quantity,
 * image link, type and price. totalPrice is text while price is an int, and nothing here converts
 * or compares the two, so they can disagree.
 */
package com.bradedex.ichain.network.bean.pay;

import java.io.Serializable;

public class PaySKUInfo implements Serializable {
    private String orderId;
    private int spuId;
    private String spuName;
    private int skuId;
    private String skuName;
    private String totalPrice;
    /**
     * Quantity as an int with no range check, so 0 or negative values are stored as given.
     */
    private int num;
    private String imgUrl;
    private int spuType;
    private int price;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getNum() {
        return num;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPrice() {
        return price;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getSpuId() {
        return spuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public int getSpuType() {
        return spuType;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setSpuType(int spuType) {
        this.spuType = spuType;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Builds a debug string from eight fields and leaves out spuType and price. Only spuName,
     * skuName and totalPrice are wrapped in single quotes, so a null name prints as 'null' while a
     * null orderId prints as a bare null.
     */
    @Override
    public String toString() {
        return "PaySKUInfo{" +
                "orderId=" + orderId +
                ", spuId=" + spuId +
                ", spuName='" + spuName + '\'' +
                ", skuId=" + skuId +
                ", skuName='" + skuName + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", num=" + num +
                ", imgUrl=" + imgUrl +
                '}';
    }
}
