// Stand-in for the Aliyun SLS log producer (a log service; no registry here serves it):
// what addLog did with a log.
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK,
    LOG_PRODUCER_DROP_ERROR
}
