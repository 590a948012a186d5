/*
 * Adds an activity id and a goods id list to the inherited device fields; the setter keeps the
 * caller's list itself, so later edits to that list change the request.
 */
package com.bradedex.ichain.network.request;

import java.util.List;

public class ComposeRequest extends BaseRequest {
    private int activePlayId;
    private List<Integer> goodsIdArray;

    public int getActivePlayId() {
        return this.activePlayId;
    }

    public List<Integer> getGoodsIdArray() {
        return this.goodsIdArray;
    }

    public void setActivePlayId(int activePlayId) {
        this.activePlayId = activePlayId;
    }

    public void setGoodsIdArray(List<Integer> goodsIdArray) {
        this.goodsIdArray = goodsIdArray;
    }
}
