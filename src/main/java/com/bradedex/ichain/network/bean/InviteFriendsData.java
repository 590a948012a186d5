/*
 * Carries an invite activity's int id and URL string, stored and returned as given; the id is 0
 * and the URL null when unset.
 */
package com.bradedex.ichain.network.bean;

public class InviteFriendsData {

    private int activeId;
    private String activeUrl;

    public int getActiveId() {
        return activeId;
    }

    public String getActiveUrl() {
        return activeUrl;
    }

    public void setActiveId(int activeId) {
        this.activeId = activeId;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }
}
