/*
 * Wraps a response outcome as a numeric code, a message, a boolean result flag and an untyped
 * extra payload, each with a getter and setter. The extra is typed as Object, so callers must cast
 * it to the type they expect.
 */
package com.bradedex.ichain.network.bean;

/**
 * @desc : 响应数据
 */
public class BaseBean {

    /**
     * Null until set; getExtra returns the same reference that was stored.
     */
    private Object mExtra;
    private String mMessage;
    private int mCode;
    private boolean mResult;

    public Object getExtra() {
        return mExtra;
    }

    public void setExtra(Object extra) {
        mExtra = extra;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public boolean isResult() {
        return mResult;
    }

    public void setResult(boolean result) {
        mResult = result;
    }


}
