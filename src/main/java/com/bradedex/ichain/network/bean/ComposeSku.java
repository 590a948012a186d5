/*
 * Holds one composed SKU record: ids for the record, its author, the user, the SKU and the SPU, an
 * order id, a price, a receive time, display names and images, an SPU type code and an open flag.
 * Every member is a direct getter or setter over its field, and the class has no checks, derived
 * values or toString. Unlike CollectSku it does not implement Serializable, so it cannot be passed
 * where Java serialization is required.
 */
package com.bradedex.ichain.network.bean;

public class ComposeSku {

    /**
     * The numeric ids are ints that default to 0 when unset, so a 0 cannot be told apart from a
     * missing value; orderId is a String and defaults to null.
     */
    private int authorId;
    private String authorName;
    private int id;
    private String orderId;
    private int price;
    private long receiverTime;
    private int skuId;
    private String skuImage;
    private String skuName;
    private int spuId;
    private String spuImage;
    private String spuName;
    /**
     * An int type code kept exactly as given; no values are defined or checked here.
     */
    private int spuType;
    private int userId;
    /**
     * Read through isOpenFlag and written through setOpenFlag, and false when unset.
     */
    private boolean openFlag;

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPrice() {
        return price;
    }

    public long getReceiverTime() {
        return receiverTime;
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

    public int getUserId() {
        return userId;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setReceiverTime(long receiverTime) {
        this.receiverTime = receiverTime;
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

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
