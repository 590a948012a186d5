/*
 * Describes one region entry: id, parent id, code, level, order and names in several forms. The
 * numeric fields are Integer wrappers, so each stays null when absent instead of becoming 0, and
 * unboxing a null one into an int throws NullPointerException. Every accessor stores or returns
 * its value with no checks.
 */
package com.bradedex.ichain.network.bean;

public class Region {
    private Integer parentId;

    private String regionCode;

    private Integer regionId;

    /**
     * regionLevel and regionOrder are kept as given; nothing in this class sorts entries or checks
     * the level.
     */
    private Integer regionLevel;

    private String regionName;

    private String regionNameEn;

    private Integer regionOrder;

    private String regionShortNameEn;

    public Integer getParentId() {
        return parentId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public Integer getRegionLevel() {
        return regionLevel;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionNameEn() {
        return regionNameEn;
    }

    public Integer getRegionOrder() {
        return regionOrder;
    }

    public String getRegionShortNameEn() {
        return regionShortNameEn;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public void setRegionLevel(Integer regionLevel) {
        this.regionLevel = regionLevel;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionNameEn(String regionNameEn) {
        this.regionNameEn = regionNameEn;
    }

    public void setRegionOrder(Integer regionOrder) {
        this.regionOrder = regionOrder;
    }

    public void setRegionShortNameEn(String regionShortNameEn) {
        this.regionShortNameEn = regionShortNameEn;
    }
}
