/*
 * Holds the signed-in user's profile and session data: phone, uid and token, login type, names,
 * avatar URL, creation time, verification and purchase flags, counters, score, invite details and
 * a message flag. Every member is a direct field accessor with no checks; anything not yet set
 * keeps its Java default, such as null for strings, 0 for counters and false for flags. It
 * implements Serializable, so all of these fields are written when an instance is serialized.
 */
package com.bradedex.ichain.network.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {


    /**
     * loginType : 1
     * nickName : null
     * profileUrl : null
     * creatDateTime : 1564387190234
     * isRealName : true
     * isBuy : true
     * state : 2
     * userGoodsNum : 2
     * collectNum : 5
     * userId : 10136
     * hxAddress : null
     */

    private String tel;
    /**
     * uid is a String and userId further down is an int; they are separate values with separate
     * accessors, and neither is derived from the other.
     */
    private String uid;
    private String token;
    private int loginType;
    private String nickName;
    private String profileUrl;
    private long creatDateTime;
    /**
     * isRealName is a boolean flag, separate from the realName text below, yet both are written
     * through a method named setRealName, told apart only by the argument type.
     */
    private boolean isRealName;
    private boolean isBuy;
    private int state;
    private String userIdentity;
    private int userGoodsNum;
    private int collectNum;
    private String realName;
    private int userId;
    private String hxAddress;
    private int userScore;
    private boolean missinFinish;
    private String inviteCode;

    private boolean isInvite;//是否绑定邀请人
    private String inviteCodeEd;//已有邀请码
    private boolean haveMsg;

    public int getCollectNum() {
        return collectNum;
    }

    public long getCreatDateTime() {
        return creatDateTime;
    }

    public String getHxAddress() {
        return hxAddress;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteCodeEd() {
        return inviteCodeEd;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getRealName() {
        return realName;
    }

    public int getState() {
        return state;
    }

    public String getTel() {
        return tel;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public int getUserGoodsNum() {
        return userGoodsNum;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public int getUserScore() {
        return userScore;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public boolean isHaveMsg() {
        return haveMsg;
    }

    public boolean isInvite() {
        return isInvite;
    }

    public boolean isMissinFinish() {
        return missinFinish;
    }

    public boolean isRealName() {
        return isRealName;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setCreatDateTime(long creatDateTime) {
        this.creatDateTime = creatDateTime;
    }

    public void setHaveMsg(boolean haveMsg) {
        this.haveMsg = haveMsg;
    }

    public void setHxAddress(String hxAddress) {
        this.hxAddress = hxAddress;
    }

    public void setInvite(boolean invite) {
        isInvite = invite;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteCodeEd(String inviteCodeEd) {
        this.inviteCodeEd = inviteCodeEd;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMissinFinish(boolean missinFinish) {
        this.missinFinish = missinFinish;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    /**
     * This overload takes a boolean and sets the isRealName flag. setRealName(true) picks it,
     * while setRealName(null) can only match the String overload below, because a primitive
     * boolean can't be null, and so it clears realName instead.
     */
    public void setRealName(boolean realName) {
        isRealName = realName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserGoodsNum(int userGoodsNum) {
        this.userGoodsNum = userGoodsNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    /**
     * userGoodsNum, collectNum, userScore, missinFinish, the invite fields and haveMsg are not
     * printed; a null string such as nickName in the sample above prints as 'null' in quotes, so
     * it reads the same as the text null.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "tel='" + tel + '\'' +
                ",uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", loginType=" + loginType +
                ", nickName='" + nickName + '\'' +
                ", profileUrl='" + profileUrl + '\'' +
                ", creatDateTime=" + creatDateTime +
                ", isRealName=" + isRealName +
                ", isBuy=" + isBuy +
                ", state=" + state +
                ", userIdentity='" + userIdentity + '\'' +
                ", realName='" + realName + '\'' +
                ", userId=" + userId +
                ", hxAddress='" + hxAddress + '\'' +
                '}';
    }

    /**
     * Sets the name text, not the verification flag; see the boolean overload above for how a call
     * is routed between the two.
     */
    public void setRealName(String realName) {
        this.realName = realName;
    }
}
