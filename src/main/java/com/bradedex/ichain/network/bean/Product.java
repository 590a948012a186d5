/*
 * Describes one product SPU together with paging values: id, name, price, cover image, remark
 * lines, storage counts, sale time, page, page size, total and purchase flags. Every accessor
 * reads or writes one field directly. The sale-out and first-buy accessors work on the is-prefixed
 * fields, and toString gives a debug dump.
 */
package com.bradedex.ichain.network.bean;

import java.util.List;

public class Product {
    private int spuId;
    private String spuName;
    private int price;
    private String coverImage;
    /**
     * A list of remark strings that is null until set and returned by reference.
     */
    private List<String> remark;
    private int storage;
    private int storageType;
    private long saleDatetime;
    /**
     * page, pageSize and total are carried on each product object, and nothing here relates them,
     * so total is not derived from page and pageSize.
     */
    private int page;
    private int pageSize;
    private int total;
    /**
     * This is the field that isSaleOut() and setSaleOut() read and write.
     */
    private boolean isSaleOut;
    private boolean saleOut;
    private boolean isFirstBuy;

    public String getCoverImage() {
        return coverImage;
    }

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

    public long getSaleDatetime() {
        return saleDatetime;
    }

    public int getSpuId() {
        return spuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public int getStorage() {
        return storage;
    }

    public int getStorageType() {
        return storageType;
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

    public void setSaleDatetime(long saleDatetime) {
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

    public void setStorage(int storage) {
        this.storage = storage;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Prints the fields in a fixed order ending with isSaleOut, and wraps remark and saleDatetime
     * in quotes, so a remark list holding a and b prints as remark='[a, b]' and a saleDatetime of
     * 0 as saleDatetime='0'.
     */
    @Override
    public String toString() {
        return "Product{" +
                "spuId=" + spuId +
                ", spuName='" + spuName + '\'' +
                ", price=" + price +
                ", coverImage='" + coverImage + '\'' +
                ", remark='" + remark + '\'' +
                ", storage=" + storage +
                ", storageType=" + storageType +
                ", saleDatetime='" + saleDatetime + '\'' +
                ", page=" + page +
                ", pageSize=" + pageSize +
                ", total=" + total +
                ", isSaleOut=" + isSaleOut +
                '}';
    }
}
