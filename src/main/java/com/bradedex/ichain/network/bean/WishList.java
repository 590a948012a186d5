/*
 * Represents a collection list: a total count plus CollectData entries, each giving a product id,
 * name, cover image, collect count and price. total is stored as received and is never computed
 * from collectData, so nothing here keeps it equal to the list's size. Neither class implements
 * Serializable.
 */
package com.bradedex.ichain.network.bean;

import java.util.List;

public class WishList {

    /**
     * total : 2
     */

    private int total;
    private List<CollectData> collectData;

    public List<CollectData> getCollectData() {
        return collectData;
    }

    public int getTotal() {
        return total;
    }

    public void setCollectData(List<CollectData> collectData) {
        this.collectData = collectData;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * CollectData is a static nested class, so it can be created without an enclosing WishList
     * instance, which lets a reflective mapper build list elements on their own.
     */
    public static class CollectData {
        /**
         * spuId : 12220
         * collectNum : 203
         * price : 3999
         */

        private int spuId;
        private String spuName;
        private String coverImage;
        private int collectNum;
        private int price;

        public int getCollectNum() {
            return collectNum;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public int getPrice() {
            return price;
        }

        public int getSpuId() {
            return spuId;
        }

        public String getSpuName() {
            return spuName;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setSpuId(int spuId) {
            this.spuId = spuId;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }
    }
}
