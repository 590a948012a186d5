/*
 * Describes one item in a flash-sale event's list: cover image, id, name, type, sale time text,
 * price, stock, remark lines, sold-out and first-buy flags, and page, pageSize and total paging
 * values carried on the item itself. Each setter stores its argument and each getter returns it
 * with no range checks, so negative stock or a null remark list pass through as given. It
 * implements Serializable, which lets it be serialized inside a Seckill.
 */
package com.bradedex.ichain.network.bean;

import java.io.Serializable;
import java.util.List;

public class SeckillDetail implements Serializable {


    /**
     * "page" : 页面
     * "pageSize":每页容量
     * "total":总页数
     * "spuId":商品 编码
     * "spuName":展品名
     * "remark" 商品备注
     * "spuType" 商品 类型
     * "saleDatetime" 销售时间
     * "price" 价格
     * "storage":库存
     * "isSale" 是否在售
     * "sale" 是否有秒杀活动
     */
    private boolean isFirstBuy;
    private String coverImage;
    /**
     * page, pageSize and total sit on every item rather than on the list, so each item in one
     * response can carry its own copy of these numbers.
     */
    private int page;
    private int pageSize;
    private int total;
    private int spuId;
    private String spuName;
    private int spuType;
    /**
     * saleDatetime is held as text here, while SpuDetail keeps its sale time as a long, so the two
     * can't be compared without parsing this one first.
     */
    private String saleDatetime;
    private int price;
    private int storage;
    /**
     * Its accessors are isSaleOut() and setSaleOut(), so a mapper that works from bean accessors
     * sees the property name saleOut.
     */
    private boolean isSaleOut;
    private boolean sale;

    public String getCoverImage() {
        return coverImage;
    }

    /**
     * remark holds one string per remark line; it stays null until setRemark is called, and the
     * list passed in is kept by reference.
     */
    private List<String> remark;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPrice() {
        return price;
    }

    public List<String> getRemark() {
        return remark;
    }

    public String getSaleDatetime() {
        return saleDatetime;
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

    public int getStorage() {
        return storage;
    }

    public int getTotal() {
        return total;
    }

    public boolean isFirstBuy() {
        return isFirstBuy;
    }

    public boolean isSaleOut() {
        return isSaleOut;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setFirstBuy(boolean firstBuy) {
        isFirstBuy = firstBuy;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRemark(List<String> remark) {
        this.remark = remark;
    }

    public void setSaleDatetime(String saleDatetime) {
        this.saleDatetime = saleDatetime;
    }

    public void setSaleOut(boolean saleOut) {
        isSaleOut = saleOut;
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

    public void setStorage(int storage) {
        this.storage = storage;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * coverImage and isFirstBuy are not printed, and isSaleOut appears under the label isSale.
     */
    @Override
    public String toString() {
        return "SeckillDetail{" +
                "page=" + page +
                ", pageSize=" + pageSize +
                ", total=" + total +
                ", spuId=" + spuId +
                ", spuName='" + spuName + '\'' +
                ", remark=" + remark +
                ", spuType=" + spuType +
                ", saleDatetime='" + saleDatetime + '\'' +
                ", price=" + price +
                ", storage=" + storage +
                ", isSale=" + isSaleOut +
                ", sale=" + sale +
                '}';
    }
}
