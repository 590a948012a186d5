/*
 * Adds a goods id plus phone, code and user-id strings to the inherited device fields. Each setter
 * stores its argument as given; nothing checks phone formats or requires toPhone or toUid, so
 * unset strings stay null and goodsId stays 0.
 */
package com.bradedex.ichain.network.request;

public class GiveRequest extends BaseRequest {
    private int goodsId;
    private String phoneCode;
    private String tel;
    private String toPhone;
    private String toUid;

    public int getGoodsId() {
        return this.goodsId;
    }

    public String getPhoneCode() {
        return this.phoneCode;
    }

    public String getTel() {
        return this.tel;
    }

    public String getToPhone() {
        return this.toPhone;
    }

    public String getToUid() {
        return this.toUid;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setToPhone(String toPhone) {
        this.toPhone = toPhone;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }
}
