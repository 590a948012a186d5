/*
 * Splits activity entries across four separate ActivityListInfo lists, one per field, each with a
 * plain getter and setter. An unset list is null rather than empty, so callers must check before
 * iterating.
 */
package com.bradedex.ichain.network.bean;

import java.util.List;

/**
 * @Description: 领活动列表
 */
public class ActivityListContent {

    /**
     * The four lists are independent, so nothing here stops one ActivityListInfo instance from
     * appearing in several of them.
     */
    private List<ActivityListInfo> activePlayGetList;
    private List<ActivityListInfo> doingList;
    private List<ActivityListInfo> endDoList;
    private List<ActivityListInfo> notDoList;

    public List<ActivityListInfo> getActivePlayGetList() {
        return activePlayGetList;
    }

    public void setActivePlayGetList(List<ActivityListInfo> activePlayGetList) {
        this.activePlayGetList = activePlayGetList;
    }

    public List<ActivityListInfo> getDoingList() {
        return doingList;
    }

    public void setDoingList(List<ActivityListInfo> doingList) {
        this.doingList = doingList;
    }

    public List<ActivityListInfo> getEndDoList() {
        return endDoList;
    }

    public void setEndDoList(List<ActivityListInfo> endDoList) {
        this.endDoList = endDoList;
    }

    public List<ActivityListInfo> getNotDoList() {
        return notDoList;
    }

    public void setNotDoList(List<ActivityListInfo> notDoList) {
        this.notDoList = notDoList;
    }

}
