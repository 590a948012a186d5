/*
 * Holds paging and filter values for an order lookup. Unlike the other request classes it does not
 * extend BaseRequest, so it carries no device fields; page and pageSize are 0 and statusList is
 * null until set.
 */
package com.bradedex.ichain.network.request;

import java.util.List;

public class OrderQueryRequest {
    private String orderId;
    private int page;
    private int pageSize;
    private List<Integer> statusList;

    public String getOrderId() {
        return this.orderId;
    }

    public int getPage() {
        return this.page;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public List<Integer> getStatusList() {
        return this.statusList;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatusList(List<Integer> statusList) {
        this.statusList = statusList;
    }
}
