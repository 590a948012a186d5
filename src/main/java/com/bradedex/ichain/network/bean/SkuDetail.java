/*
 * Models one purchasable variant of a product, as found in SpuDetail's skuJson list: id, images,
 * name, type, unit price, a per-purchase limit, a quantity, a chosen count and a total amount.
 * Values are stored and returned without checks or arithmetic; totalPrice in particular is never
 * computed from price and num here and changes only through setTotalPrice. Unlike Seckill and
 * SeckillDetail, it does not implement Serializable.
 */
package com.bradedex.ichain.network.bean;

import java.util.List;

public class SkuDetail {

    /**
     * skuId : 1
     * skuImage : ["http://www.goodsImage(skuId_1).com","http://www.goodsImage(skuId_2).com"]
     * skuName : [256匹棉]
     * skuType : 1
     * price : 5000
     * totalPrice:0
     * 总金额
     * "everyBuy": 每次限购数量
     * 限购
     * quantity
     * 份数
     * num
     * 购买数量
     * sellOut  //是否售完
     */
    private int everyBuy;
    private int quantity;
    /**
     * totalPrice is a double while price is an int, so a total built from price must be widened to
     * double before it is stored here.
     */
    private double totalPrice;

    private int skuId;
    private List<String> skuImage;
    private String skuName;
    private int skuType;
    private int price;

    /**
     * num is 0 on a new instance, the int default, until setNum is called.
     */
    private int num;
    private boolean isSaleOut;
    private boolean sellOut;

    public int getEveryBuy() {
        return everyBuy;
    }

    public int getNum() {
        return num;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSkuId() {
        return skuId;
    }

    public List<String> getSkuImage() {
        return skuImage;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getSkuType() {
        return skuType;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isSaleOut() {
        return isSaleOut;
    }

    public void setEveryBuy(int everyBuy) {
        this.everyBuy = everyBuy;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSaleOut(boolean saleOut) {
        isSaleOut = saleOut;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSkuImage(List<String> skuImage) {
        this.skuImage = skuImage;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuType(int skuType) {
        this.skuType = skuType;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * quantity and totalPrice are not printed; isSaleOut is shown under the label isSellOut, next
     * to the separate sellOut field.
     */
    @Override
    public String toString() {
        return "SkuDetail{" +
                "skuId=" + skuId +
                ", skuImage=" + skuImage +
                ", price=" + price +
                ", skuName='" + skuName + '\'' +
                ", num=" + num +
                ", skuType=" + skuType +
                ", isSellOut=" + isSaleOut +
                ", everyBuy=" + everyBuy +
                ", sellOut=" + sellOut +
                '}';
    }
}
