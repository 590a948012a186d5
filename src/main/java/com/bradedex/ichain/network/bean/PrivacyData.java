/*
 * Pairs an int privacy type code with a privacy URL string; both are stored and returned as given
 * and default to 0 and null.
 */
package com.bradedex.ichain.network.bean;

public class PrivacyData {

    private int privacyType;
    private String privacyUrl;

    public int getPrivacyType() {
        return privacyType;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyType(int privacyType) {
        this.privacyType = privacyType;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }
}
