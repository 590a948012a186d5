/*
 * Holds one SKU's quantity, name, image, id and level, and defines two named level constants.
 */
package com.bradedex.ichain.network.bean;

/**
 * @Description: 盒子商品信息
 */
public class BoxSkuDetail {

    /**
     * These are the two named skuLevel values; setSkuLevel does not check against them, so any
     * other int passes through unchanged.
     */
    public static final int LEVEL_COMMON = 1;

    public static final int LEVEL_PRECIOUS = 2;

    private int quantity;
    private String skuName;
    private String skuImage;
    private int skuId;
    /**
     * Defaults to 0, which matches neither LEVEL_COMMON nor LEVEL_PRECIOUS until a value is set.
     */
    private int skuLevel;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getSkuLevel() {
        return skuLevel;
    }

    public void setSkuLevel(int skuLevel) {
        this.skuLevel = skuLevel;
    }
}
