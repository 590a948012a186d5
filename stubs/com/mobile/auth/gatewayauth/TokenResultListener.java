// Stand-in for the Aliyun phone-number sign-in SDK (a sign-in service; no registry here serves it):
// told of the sign-in service's answers (a JSON text with "code" and "msg").
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
