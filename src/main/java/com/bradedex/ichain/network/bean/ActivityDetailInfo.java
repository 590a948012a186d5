/*
 * Holds the data for one activity's detail view: names, counts, long timestamps, image and URL
 * strings, and a list of ComposeMaterial entries. Each ComposeMaterial holds its own list of
 * GoodsListBean candidates, plus a list of selected goods ids and a selected count. No method here
 * keeps selectedNum, selectedGoodsId and the goods' isSelected flags in step, so any code that
 * changes a selection must update all three itself. Getters return the stored list references
 * directly, so edits made through them change this object.
 */
package com.bradedex.ichain.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 领活动详情
 */
public class ActivityDetailInfo implements Serializable {

    private String skuName;
    private String spuCoverImage;
    private String activeName;
    /**
     * activeNum and lastNum are independent ints with no check between them; each stays 0 until a
     * value is set.
     */
    private int activeNum;
    private int lastNum;
    /**
     * The four long time fields are only stored and returned, never compared or converted here.
     */
    private long startDatetime;
    private long spuSaleDatetime;
    private long spuSaleDatetimeAgo;
    private long endDatetime;
    /**
     * With getter isGet() and setter setGet(), a JavaBeans-style tool sees a property named get.
     * Gson's default field-based binding uses the field name isGet instead.
     */
    private boolean isGet;
    private String activeNotice;
    private String mainUrl;

    private String spuName;

    /**
     * Object fields default to null, so this list and comMaterialList are null rather than empty
     * until they are set.
     */
    private List<String> skuImage;

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSpuCoverImage() {
        return spuCoverImage;
    }

    public void setSpuCoverImage(String spuCoverImage) {
        this.spuCoverImage = spuCoverImage;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public int getActiveNum() {
        return activeNum;
    }

    public void setActiveNum(int activeNum) {
        this.activeNum = activeNum;
    }

    public int getLastNum() {
        return lastNum;
    }

    public void setLastNum(int lastNum) {
        this.lastNum = lastNum;
    }

    public long getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(long startDatetime) {
        this.startDatetime = startDatetime;
    }

    public long getSpuSaleDatetime() {
        return spuSaleDatetime;
    }

    public void setSpuSaleDatetime(long spuSaleDatetime) {
        this.spuSaleDatetime = spuSaleDatetime;
    }

    public long getSpuSaleDatetimeAgo() {
        return spuSaleDatetimeAgo;
    }

    public void setSpuSaleDatetimeAgo(long spuSaleDatetimeAgo) {
        this.spuSaleDatetimeAgo = spuSaleDatetimeAgo;
    }

    public long getEndDatetime() {
        return endDatetime;
    }

    public void setEndDatetime(long endDatetime) {
        this.endDatetime = endDatetime;
    }

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public String getActiveNotice() {
        return activeNotice;
    }

    public void setActiveNotice(String activeNotice) {
        this.activeNotice = activeNotice;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public List<String> getSkuImage() {
        return skuImage;
    }

    public void setSkuImage(List<String> skuImage) {
        this.skuImage = skuImage;
    }

    /*活动合成物*/
    private List<ComposeMaterial> comMaterialList;

    public List<ComposeMaterial> getComMaterialList() {
        return comMaterialList;
    }

    public void setComMaterialList(List<ComposeMaterial> comMaterialList) {
        this.comMaterialList = comMaterialList;
    }

    /**
     * A per-material group: a display name, images, a required count and the candidate goods the
     * user picks from. selectedNum and selectedGoodsId are plain fields, so a selection change has
     * to write both of them.
     */
    public static class ComposeMaterial{
        private String comSkuName;
        private List<String> comskuImage;
        private int comSkuNum;
        /**
         * Starts at 0 and is never derived from selectedGoodsId; for example, adding two ids to
         * that list leaves this value at 0 until setSelectedNum is called.
         */
        private int selectedNum;
        /**
         * Holds the candidates whose goodsId values are the ones that belong in selectedGoodsId.
         */
        private List<GoodsListBean> goodsList;
        /*存放当前选中商品的id值*/
        private List<Integer> selectedGoodsId;

        public String getComSkuName() {
            return comSkuName;
        }

        public void setComSkuName(String comSkuName) {
            this.comSkuName = comSkuName;
        }

        public List<String> getComskuImage() {
            return comskuImage;
        }

        public void setComskuImage(List<String> comskuImage) {
            this.comskuImage = comskuImage;
        }

        public int getComSkuNum() {
            return comSkuNum;
        }

        public void setComSkuNum(int comSkuNum) {
            this.comSkuNum = comSkuNum;
        }

        public int getSelectedNum() {
            return selectedNum;
        }

        public void setSelectedNum(int selectedNum) {
            this.selectedNum = selectedNum;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public List<Integer> getSelectedGoodsId() {
            return selectedGoodsId;
        }

        public void setSelectedGoodsId(List<Integer> selectedGoodsId) {
            this.selectedGoodsId = selectedGoodsId;
        }
    }

    /**
     * One candidate item inside a ComposeMaterial, carrying an id, a chain number, a check URL, a
     * name and a local selection flag.
     */
    public static class GoodsListBean {

        private String chainNo;
        private String checkUrl;
        /**
         * The annotation makes Gson bind the JSON key skuName to this field, so renaming the Java
         * field does not change the wire key.
         */
        @SerializedName("skuName")
        private String skuNameX;

        /**
         * Boxed, so it stays null when no value is supplied instead of defaulting to 0. Compare it
         * to entries in selectedGoodsId with equals and not ==, because boxed values outside the
         * small Integer cache are distinct objects.
         */
        private Integer goodsId;

        /**
         * False until setSelected is called.
         */
        private boolean isSelected;

        public String getChainNo() {
            return chainNo;
        }

        public void setChainNo(String chainNo) {
            this.chainNo = chainNo;
        }

        public String getCheckUrl() {
            return checkUrl;
        }

        public void setCheckUrl(String checkUrl) {
            this.checkUrl = checkUrl;
        }

        public String getSkuNameX() {
            return skuNameX;
        }

        public void setSkuNameX(String skuNameX) {
            this.skuNameX = skuNameX;
        }

        public Integer getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(Integer goodsId) {
            this.goodsId = goodsId;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
