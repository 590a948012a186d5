package com.bradedex.ichain.network.response;

/**
 * Envelope of every backend reply: {"code":200,"message":"...","result":...}. Code 200 is the only
 * success value; the payload is read by each subclass from "result".
 */
public class BaseResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
