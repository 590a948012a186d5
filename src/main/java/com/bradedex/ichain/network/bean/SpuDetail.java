/*
 * Carries the full detail of one product: names and author, images, price, stock figures, purchase
 * limits, collect state, its variants as a list of SkuDetail, and sale and flash-sale timestamps
 * together with a server timestamp. Each setter stores its argument as is and each getter returns
 * the stored value, so the lists are the same objects the caller passed in, and no field is
 * derived from another. Time fields are longs here, while SeckillDetail holds its sale time as
 * text, so the two models need different handling. Neither this class nor SkuDetail implements
 * Serializable.
 */
package com.bradedex.ichain.network.bean;

import java.util.List;

public class SpuDetail {

    /**
     * spuId : 1
     * spuName : 【秒杀】和田玉
     * spuType : 1
     * remark : ["限量和田白玉原石原料1吨"]
     * mainImage : ["http://www.goodsImage(id_1).com","http://www.goodsImage(id_2).com"]
     * detailImage : http://www.goodsDetailImage.com
     * price : 12000
     * storage : 1450
     * realStorage : -1
     * storageType : 2  ---库存类型 1.真实库存2.expect预期库存
     * skuJson : [{"skuId":1,"skuImage":["http://www.goodsImage(skuId_1).com","http://www.goodsImage(skuId_2).com"],"skuName":"[256匹棉]","skuType":1,"price":5000},{"skuId":1,"skuImage":["http://www.goodsImage(skuId_1).com","http://www.goodsImage(skuId_2).com"],"skuName":"[256匹棉]","skuType":1,"price":5000}]
     * isCollect : -1
     */
    private int everyBuyTimes;
    /**
     * everyBuy matches the per-purchase limit key described in SkuDetail; everyBuyTimes is a
     * separate int with its own accessors, and nothing here relates the two.
     */
    private int everyBuy;
    private int collectNum;
    private int spuId;
    private String spuName;
    private int spuType;
    private String detailImage;
    private int price;
    private long saleDatetime;//1567840372735
    /**
     * storage, realStorage and storageType go together: per the doc comment above, storageType 1
     * means storage is real stock and 2 means it is an expected figure, and in the sample, storage
     * is 1450 while realStorage is -1.
     */
    private int storage;
    private int realStorage;
    private int storageType;
    /**
     * skuJson is null until set, and setSkuJson keeps the given list by reference, so later
     * changes to that list show up here.
     */
    private List<SkuDetail> skuJson;
    /**
     * isCollect is an int, not a boolean; the sample value is -1, so callers compare numbers
     * rather than test a flag.
     */
    private int isCollect;
    private List<String> remark;
    private List<String> mainImage;
    private List<String> materialUrl;
    /**
     * serverDatetime, seckillStartDatetime and seckillEndDatetime mirror the three timestamps of
     * Seckill, so the time to start or end can be taken on the server's clock, for example
     * seckillStartDatetime - serverDatetime.
     */
    private long serverDatetime;
    private boolean isBuy;//是否购买
    private long seckillEndDatetime;
    private long seckillStartDatetime;
    /**
     * The sample in this line's comment is 19028796 smaller than the one beside saleDatetime; the
     * two are stored independently, and neither is computed from the other.
     */
    private long saleDatetimeAgo;//1567821343939
    private boolean isFirstBuy;
    private boolean isSaleOut;
    private String bgImage;
    private String buyNotice;
    private String authorName;

    public String getAuthorName() {
        return authorName;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getBuyNotice() {
        return buyNotice;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public int getEveryBuy() {
        return everyBuy;
    }

    public int getEveryBuyTimes() {
        return everyBuyTimes;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public List<String> getMainImage() {
        return mainImage;
    }

    public List<String> getMaterialUrl() {
        return materialUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getRealStorage() {
        return realStorage;
    }

    public List<String> getRemark() {
        return remark;
    }

    public long getSaleDatetime() {
        return saleDatetime;
    }

    public long getSaleDatetimeAgo() {
        return saleDatetimeAgo;
    }

    public long getSeckillEndDatetime() {
        return seckillEndDatetime;
    }

    public long getSeckillStartDatetime() {
        return seckillStartDatetime;
    }

    public long getServerDatetime() {
        return serverDatetime;
    }

    public List<SkuDetail> getSkuJson() {
        return skuJson;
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

    public int getStorageType() {
        return storageType;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public boolean isFirstBuy() {
        return isFirstBuy;
    }

    public boolean isSaleOut() {
        return isSaleOut;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public void setBuyNotice(String buyNotice) {
        this.buyNotice = buyNotice;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    public void setEveryBuy(int everyBuy) {
        this.everyBuy = everyBuy;
    }

    public void setEveryBuyTimes(int everyBuyTimes) {
        this.everyBuyTimes = everyBuyTimes;
    }

    public void setFirstBuy(boolean firstBuy) {
        isFirstBuy = firstBuy;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setMainImage(List<String> mainImage) {
        this.mainImage = mainImage;
    }

    public void setMaterialUrl(List<String> materialUrl) {
        this.materialUrl = materialUrl;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRealStorage(int realStorage) {
        this.realStorage = realStorage;
    }

    public void setRemark(List<String> remark) {
        this.remark = remark;
    }

    public void setSaleDatetime(long saleDatetime) {
        this.saleDatetime = saleDatetime;
    }

    public void setSaleDatetimeAgo(long saleDatetimeAgo) {
        this.saleDatetimeAgo = saleDatetimeAgo;
    }

    public void setSaleOut(boolean saleOut) {
        isSaleOut = saleOut;
    }

    public void setSeckillEndDatetime(long seckillEndDatetime) {
        this.seckillEndDatetime = seckillEndDatetime;
    }

    public void setSeckillStartDatetime(long seckillStartDatetime) {
        this.seckillStartDatetime = seckillStartDatetime;
    }

    public void setServerDatetime(long serverDatetime) {
        this.serverDatetime = serverDatetime;
    }

    public void setSkuJson(List<SkuDetail> skuJson) {
        this.skuJson = skuJson;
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

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    /**
     * Only part of the state is printed: everyBuyTimes, realStorage, the seckill and server
     * timestamps, saleDatetimeAgo, bgImage, materialUrl, authorName and the three boolean flags
     * are left out, and saleDatetime is wrapped in quotes even though it is a long.
     */
    @Override
    public String toString() {
        return "SpuDetail{" +
                "spuId=" + spuId +
                ", spuName='" + spuName + '\'' +
                ", price=" + price +
                ", remark=" + remark +
                ", mainImage=" + mainImage +
                ", detailImage='" + detailImage + '\'' +
                ", storage=" + storage +
                ", storageType=" + storageType +
                ", collectNum=" + collectNum +
                ", buyNotice='" + buyNotice + '\'' +
                ", saleDatetime='" + saleDatetime + '\'' +
                ", skuJson=" + skuJson +
                ", isCollect=" + isCollect +
                ", spuType=" + spuType +
                ", everyBuy=" + everyBuy +
                '}';
    }
}
