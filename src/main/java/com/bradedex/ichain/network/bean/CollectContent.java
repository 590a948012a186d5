/*
 * Holds one collection summary: three counters, a list of box entries and two lists of CollectSku
 * entries, plus the nested BoxSpu and OrdinarySku value types. Every member is a plain getter or
 * setter over its field, so an instance is filled through its setters and then read back with no
 * checks and no derived values. No field is computed from another, and the counters and the lists
 * are stored separately, so nothing here keeps boxNum equal to the size of boxSpus or any similar
 * pairing.
 */
package com.bradedex.ichain.network.bean;

import java.util.List;

public class CollectContent {
    /**
     * The count fields default to 0 and the list fields to null until set, so callers reading a
     * list should handle null as well as an empty list.
     */
    private int boxNum;
    private int composeNum;
    private int hadTotal;
    private int ordinaryNum;
    /**
     * Box entries use the nested BoxSpu type, while composeSkus and ordinarySkus both hold the
     * shared CollectSku type, so one CollectSku shape serves both lists.
     */
    private List<BoxSpu> boxSpus;
    private List<CollectSku> composeSkus;
    private List<CollectSku> ordinarySkus;

    public int getBoxNum() {
        return boxNum;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by this
     * object.
     */
    public List<BoxSpu> getBoxSpus() {
        return boxSpus;
    }

    public int getComposeNum() {
        return composeNum;
    }

    public List<CollectSku> getComposeSkus() {
        return composeSkus;
    }

    public int getHadTotal() {
        return hadTotal;
    }

    public int getOrdinaryNum() {
        return ordinaryNum;
    }

    public List<CollectSku> getOrdinarySkus() {
        return ordinarySkus;
    }

    public void setBoxNum(int boxNum) {
        this.boxNum = boxNum;
    }

    public void setBoxSpus(List<BoxSpu> boxSpus) {
        this.boxSpus = boxSpus;
    }

    public void setComposeNum(int composeNum) {
        this.composeNum = composeNum;
    }

    public void setComposeSkus(List<CollectSku> composeSkus) {
        this.composeSkus = composeSkus;
    }

    public void setHadTotal(int hadTotal) {
        this.hadTotal = hadTotal;
    }

    public void setOrdinaryNum(int ordinaryNum) {
        this.ordinaryNum = ordinaryNum;
    }

    public void setOrdinarySkus(List<CollectSku> ordinarySkus) {
        this.ordinarySkus = ordinarySkus;
    }

    /**
     * One box entry with its id, image, name and three counts; like the outer class it stores the
     * counts as given, so hadSkuNum is never checked against allSkuNum.
     */
    public static class BoxSpu {
        private int allSkuNum;
        private int closedBoxesNum;
        private int hadSkuNum;
        private int spuId;
        private String spuImage;
        private String spuName;

        public int getAllSkuNum() {
            return allSkuNum;
        }

        public int getClosedBoxesNum() {
            return closedBoxesNum;
        }

        public int getHadSkuNum() {
            return hadSkuNum;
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

        public void setAllSkuNum(int allSkuNum) {
            this.allSkuNum = allSkuNum;
        }

        public void setClosedBoxesNum(int closedBoxesNum) {
            this.closedBoxesNum = closedBoxesNum;
        }

        public void setHadSkuNum(int hadSkuNum) {
            this.hadSkuNum = hadSkuNum;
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

        /**
         * Builds a one-line debug string in a fixed order (id, name, image, then the three counts)
         * and quotes the two strings, so a null name prints as spuName='null'.
         */
        @Override
        public String toString() {
            return "BoxSpu{" +
                    "spuId=" + spuId +
                    ", spuName='" + spuName + '\'' +
                    ", spuImage='" + spuImage + '\'' +
                    ", hadSkuNum=" + hadSkuNum +
                    ", allSkuNum=" + allSkuNum +
                    ", closedBoxesNum=" + closedBoxesNum +
                    '}';
        }
    }

    /**
     * A lighter SKU record with only id, name, image and quantity; it does not override toString,
     * so printing it gives the default Object form of class name and hash.
     */
    public static class OrdinarySku {
        private int quantity;
        private int skuId;
        private String skuImage;
        private String skuName;

        public int getQuantity() {
            return quantity;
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

        public void setQuantity(int quantity) {
            this.quantity = quantity;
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
    }

}
