// Stand-in for the Aliyun SLS log producer (a log service; no registry here serves it):
// takes logs and keeps them in memory (nothing is sent anywhere), up to the config's buffer
// limit. The callback hears of each log taken.
package com.aliyun.sls.android.producer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LogProducerClient {

    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final List<Log> logs = new ArrayList<>();
    private int bufferedBytes;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config is null");
        }
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        int bytes = log.byteSize();
        synchronized (logs) {
            if (bufferedBytes + bytes > config.maxBufferLimit) {
                return LogProducerResult.LOG_PRODUCER_DROP_ERROR;
            }
            logs.add(log);
            bufferedBytes += bytes;
        }
        if (callback != null) {
            callback.onCall(LogProducerResult.LOG_PRODUCER_OK.ordinal(), UUID.randomUUID().toString(), null, bytes, bytes);
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }
}
