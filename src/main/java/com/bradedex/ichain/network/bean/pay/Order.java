/*
 * Holds one order record as plain mutable state: identity and timing values, the money amounts,
 * the chosen product's SKU and SPU details with quantity and price, and payment fields including a
 * nested prepay data object. Every accessor reads or writes exactly one field, so nothing here
 * computes or checks one value from another; for example, totalAmount is never derived from price
 * times quantity. Numeric fields read 0 and references read null until a setter or a deserializer
 * fills them.
 */
package com.bradedex.ichain.network.bean.pay;

import java.io.Serializable;

public class Order implements Serializable {
    /**
     * Text identifier, held apart from the int id declared at the end of the class.
     */
    private String orderId;
    /**
     * Timestamps are stored as long values exactly as given; nothing here converts them or checks
     * their order, such as create before expire, pay, refund or update.
     */
    private long createTime;
    /**
     * Amounts and prices are plain ints; discountAmount, presentAmount, totalAmount and
     * originPrice are independent, so keeping them consistent is up to whoever sets them.
     */
    private int discountAmount;
    private long expireTime;
    private int presentAmount;
    private String referer;
    private long refundTime;
    private int spuType;
    private int status;
    private int totalAmount;
    private long updateTime;
    private int userId;
    private long payTime;
    private int originPrice;

    /**
     * Product details copied onto the order; skuId and spuId are ints that read 0 when never set.
     */
    private int skuId;
    private String skuImage;
    private String skuName;
    private int spuId;
    private String spuImage;
    private String spuName;
    private int quantity;// 购买数量
    private int price;

    private String paymentType;// 支付方式
    private String payUrl;
    /**
     * Nested payment data kept by reference; getAppPrepayData returns that same object, so changes
     * made through it show on this order.
     */
    private AppPrepayDataBean appPrepayData;
    /**
     * Flag stored as an int rather than a boolean, so any integer value passes through unchanged.
     */
    private int isTest;

    public AppPrepayDataBean getAppPrepayData() {
        return appPrepayData;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Returns the field declared last in the class; Java lets methods refer to fields declared
     * further down.
     */
    public int getId() {
        return id;
    }

    public int getIsTest() {
        return isTest;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public int getPresentAmount() {
        return presentAmount;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getReferer() {
        return referer;
    }

    public long getRefundTime() {
        return refundTime;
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

    public int getSpuId() {
        return spuId;
    }

    public String getSpuImage() {
        return spuImage;
    }

    public String getSpuName() {
        return spuName;
    }

    public int getSpuType() {
        return spuType;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setAppPrepayData(AppPrepayDataBean appPrepayData) {
        this.appPrepayData = appPrepayData;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPresentAmount(int presentAmount) {
        this.presentAmount = presentAmount;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setRefundTime(long refundTime) {
        this.refundTime = refundTime;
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

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public void setSpuImage(String spuImage) {
        this.spuImage = spuImage;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setSpuType(int spuType) {
        this.spuType = spuType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Numeric id distinct from orderId; reads 0 until setId is called.
     */
    private int id;
}
