package com.bradedex.ichain.network.bean.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * WeChat app-pay parameters of an order. Serializable because Order, which holds it, is passed in
 * intent extras. "package" is a Java keyword, so that key is read into packageX.
 */
public class AppPrepayDataBean implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
