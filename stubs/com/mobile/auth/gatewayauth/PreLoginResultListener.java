// Stand-in for the Aliyun phone-number sign-in SDK (a sign-in service; no registry here serves it):
// told whether the sign-in page could be prepared.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
