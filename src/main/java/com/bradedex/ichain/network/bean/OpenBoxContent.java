/*
 * Holds two lists of BoxSkuDetail named images and titles, each set and returned by reference
 * exactly as given and null until set.
 */
package com.bradedex.ichain.network.bean;

import java.util.List;

public class OpenBoxContent {
    private List<BoxSkuDetail> images;
    private List<BoxSkuDetail> titles;

    public List<BoxSkuDetail> getImages() {
        return images;
    }

    public List<BoxSkuDetail> getTitles() {
        return titles;
    }

    public void setImages(List<BoxSkuDetail> images) {
        this.images = images;
    }

    public void setTitles(List<BoxSkuDetail> titles) {
        this.titles = titles;
    }
}
