// Stand-in for the Aliyun SLS log producer (a log service; no registry here serves it):
// told of each log the producer has taken.
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
