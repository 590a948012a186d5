/*
 * Carries the details of one collected SKU: identity, price and quantity, display images, sale and
 * receive times, chain-related strings and a list of TradeRecord entries. It implements
 * Serializable, and so does its nested TradeRecord, so a whole instance with its lists can go
 * through Java serialization as long as the list objects placed in materialUrl and tradeRecords
 * are serializable too. All members are plain accessors with no validation, and toString gives a
 * debug dump of the fields.
 */
package com.bradedex.ichain.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no explicit serialVersionUID, Java computes one from the class structure, so adding,
 * removing or retyping a field changes it and instances serialized before the change will fail to
 * read back.
 */
public class CollectSku implements Serializable {
    private String bgImage;
    private String skuName;
    private int price;
    private int quantity;
    private String skuImage;
    private int skuId;
    private String spuName;
    /**
     * receiverTime and saleDatetime are longs holding whatever number is supplied; nothing here
     * converts or checks them, and both are 0 when unset.
     */
    private long receiverTime;
    private String authorName;
    /**
     * List fields default to null, and their getters hand back the same list reference rather than
     * a copy.
     */
    private List<String> materialUrl;
    private long saleDatetime;
    private String hxAddress;

    /**
     * goodsChainTime is a String here, while TradeRecord keeps a field of the same name as a long,
     * so a value cannot move between the two without conversion.
     */
    private String chainNo;
    private String goodsChainTime;
    private String checkUrl;
    private int goodsId;
    /**
     * False when unset, and read through isOpenRegifted rather than a get-prefixed getter.
     */
    private boolean openRegifted;
    /**
     * Each element is the nested TradeRecord type, which is Serializable, so the list does not
     * block serialization of this object as long as the list instance itself is serializable.
     */
    private List<TradeRecord> tradeRecords;

    public String getAuthorName() {
        return authorName;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getChainNo() {
        return chainNo;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public String getGoodsChainTime() {
        return goodsChainTime;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getHxAddress() {
        return hxAddress;
    }

    public List<String> getMaterialUrl() {
        return materialUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public long getReceiverTime() {
        return receiverTime;
    }

    public long getSaleDatetime() {
        return saleDatetime;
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

    public String getSpuName() {
        return spuName;
    }

    public List<TradeRecord> getTradeRecords() {
        return tradeRecords;
    }

    public boolean isOpenRegifted() {
        return openRegifted;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setChainNo(String chainNo) {
        this.chainNo = chainNo;
    }

    public void setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
    }

    public void setGoodsChainTime(String goodsChainTime) {
        this.goodsChainTime = goodsChainTime;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setHxAddress(String hxAddress) {
        this.hxAddress = hxAddress;
    }

    public void setMaterialUrl(List<String> materialUrl) {
        this.materialUrl = materialUrl;
    }

    public void setOpenRegifted(boolean openRegifted) {
        this.openRegifted = openRegifted;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReceiverTime(long receiverTime) {
        this.receiverTime = receiverTime;
    }

    public void setSaleDatetime(long saleDatetime) {
        this.saleDatetime = saleDatetime;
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

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setTradeRecords(List<TradeRecord> tradeRecords) {
        this.tradeRecords = tradeRecords;
    }

    /**
     * Prints goodsId first and then every other field except openRegifted; the lists print through
     * their own toString, and since TradeRecord does not override toString each record shows as
     * its class name followed by @ and a hash.
     */
    @Override
    public String toString() {
        return "CollectSku{" +
                "goodsId=" + goodsId +
                ", skuId=" + skuId +
                ", skuName='" + skuName + '\'' +
                ", skuImage='" + skuImage + '\'' +
                ", price=" + price +
                ", quantity=" + quantity +
                ", authorName='" + authorName + '\'' +
                ", spuName='" + spuName + '\'' +
                ", saleDatetime=" + saleDatetime +
                ", receiverTime=" + receiverTime +
                ", hxAddress='" + hxAddress + '\'' +
                ", materialUrl=" + materialUrl +
                ", bgImage='" + bgImage + '\'' +
                ", chainNo='" + chainNo + '\'' +
                ", goodsChainTime='" + goodsChainTime + '\'' +
                ", checkUrl='" + checkUrl + '\'' +
                ", tradeRecords=" + tradeRecords +
                '}';
    }

    /**
     * A static nested class, so a record holds no reference to any CollectSku and can be created
     * and serialized on its own.
     */
    public static class TradeRecord implements Serializable {

        private String authorName;
        /**
         * Unlike the outer class, goodsChainTime and hashReceiveTime here are longs, and both
         * default to 0.
         */
        private long goodsChainTime;
        private long hashReceiveTime;
        private String hxAddress;
        /**
         * An int code whose values are not interpreted anywhere in this class; it defaults to 0.
         */
        private int nodeType;
        private String ownerNickName;
        private String tradeHash;

        public String getAuthorName() {
            return authorName;
        }

        public long getGoodsChainTime() {
            return goodsChainTime;
        }

        public long getHashReceiveTime() {
            return hashReceiveTime;
        }

        public String getHxAddress() {
            return hxAddress;
        }

        public int getNodeType() {
            return nodeType;
        }

        public String getOwnerNickName() {
            return ownerNickName;
        }

        public String getTradeHash() {
            return tradeHash;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setGoodsChainTime(long goodsChainTime) {
            this.goodsChainTime = goodsChainTime;
        }

        public void setHashReceiveTime(long hashReceiveTime) {
            this.hashReceiveTime = hashReceiveTime;
        }

        public void setHxAddress(String hxAddress) {
            this.hxAddress = hxAddress;
        }

        public void setNodeType(int nodeType) {
            this.nodeType = nodeType;
        }

        public void setOwnerNickName(String ownerNickName) {
            this.ownerNickName = ownerNickName;
        }

        public void setTradeHash(String tradeHash) {
            this.tradeHash = tradeHash;
        }
    }

}
