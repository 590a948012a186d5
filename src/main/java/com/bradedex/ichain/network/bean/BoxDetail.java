/*
 * Describes one SPU's box holdings: two SKU counts, the SPU name and id, a list of SkusBean
 * entries and a list of ClosedBoxesBean entries. The two nested classes are independent; both
 * carry boxId and skuId, but nothing here links an entry in one list to an entry in the other.
 * allSkuNum and hadSkuNum are stored as given and never checked against each other or against the
 * list sizes.
 */
package com.bradedex.ichain.network.bean;

import java.util.List;

/**
 * @Description: 未/已开盒子详情
 */
public class BoxDetail {

    /**
     * Not derived from skus; for example, a skus list of 3 entries leaves this value at whatever
     * was set, or 0.
     */
    private int allSkuNum;
    private int hadSkuNum;
    private String spuName;
    private int spuId;
    /**
     * Both lists are null until set, since object fields default to null; check before iterating.
     */
    private List<SkusBean> skus;
    private List<ClosedBoxesBean> closedBoxes;

    public int getAllSkuNum() {
        return allSkuNum;
    }

    public void setAllSkuNum(int allSkuNum) {
        this.allSkuNum = allSkuNum;
    }

    public int getHadSkuNum() {
        return hadSkuNum;
    }

    public void setHadSkuNum(int hadSkuNum) {
        this.hadSkuNum = hadSkuNum;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public int getSpuId() {
        return spuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    public void setSkus(List<SkusBean> skus) {
        this.skus = skus;
    }

    public List<ClosedBoxesBean> getClosedBoxes() {
        return closedBoxes;
    }

    public void setClosedBoxes(List<ClosedBoxesBean> closedBoxes) {
        this.closedBoxes = closedBoxes;
    }

    /**
     * One SKU entry with its box id, quantity, name, image, id, level and an isBox flag.
     */
    public static class SkusBean {

        private int boxId;
        private int quantity;
        private String skuName;
        private String skuImage;
        private int skuId;
        /**
         * A raw int that carries no check here; BoxSkuDetail defines LEVEL_COMMON and
         * LEVEL_PRECIOUS for the same kind of value.
         */
        private int skuLevel;
        /**
         * The getter is isBox() and the setter is setBox(), giving a bean property named box,
         * while Gson's default field binding uses isBox.
         */
        private boolean isBox;

        public int getBoxId() {
            return boxId;
        }

        public void setBoxId(int boxId) {
            this.boxId = boxId;
        }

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

        public boolean isBox() {
            return isBox;
        }

        public void setBox(boolean box) {
            isBox = box;
        }
    }

    /**
     * One box record with creation, receive and update timestamps, SKU and SPU identifiers and
     * names, owner id, order id, image strings, an address string and an openFlag.
     */
    public static class ClosedBoxesBean {

        private long createTime;
        private String skuImage;
        private int boxId;
        /**
         * createTime, receiverTime and updateTime are stored longs with no unit conversion or
         * ordering check here.
         */
        private long receiverTime;
        private int skuId;
        private String skuName;
        private int spuType;
        private int skuChainId;
        private long updateTime;
        private int spuId;
        private String spuName;
        private int userId;
        /**
         * Kept as a String while the other ids are ints, so it is compared as text rather than as
         * a number.
         */
        private String orderId;
        private String spuImage;
        private String hxAddress;
        /**
         * Unlike isBox, the name has no "is" prefix, so the bean property name and the field name
         * are both openFlag.
         */
        private boolean openFlag;



        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getSkuImage() {
            return skuImage;
        }

        public void setSkuImage(String skuImage) {
            this.skuImage = skuImage;
        }

        public int getBoxId() {
            return boxId;
        }

        public void setBoxId(int boxId) {
            this.boxId = boxId;
        }

        public long getReceiverTime() {
            return receiverTime;
        }

        public void setReceiverTime(long receiverTime) {
            this.receiverTime = receiverTime;
        }

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public int getSpuType() {
            return spuType;
        }

        public void setSpuType(int spuType) {
            this.spuType = spuType;
        }

        public int getSkuChainId() {
            return skuChainId;
        }

        public void setSkuChainId(int skuChainId) {
            this.skuChainId = skuChainId;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getSpuId() {
            return spuId;
        }

        public void setSpuId(int spuId) {
            this.spuId = spuId;
        }

        public String getSpuName() {
            return spuName;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSpuImage() {
            return spuImage;
        }

        public void setSpuImage(String spuImage) {
            this.spuImage = spuImage;
        }

        public String getHxAddress() {
            return hxAddress;
        }

        public void setHxAddress(String hxAddress) {
            this.hxAddress = hxAddress;
        }

        public boolean isOpenFlag() {
            return openFlag;
        }

        public void setOpenFlag(boolean openFlag) {
            this.openFlag = openFlag;
        }

    }
}
