// Stand-in for the Aliyun SLS log producer (a log service; no registry here serves it):
// where logs would go (endpoint, project, logstore) and the producer's limits. The stand-in
// uses the buffer limit; the other settings are kept as given.
package com.aliyun.sls.android.producer;

import android.content.Context;
import android.text.TextUtils;

public class LogProducerConfig {

    final String endpoint;
    final String project;
    final String logstore;
    String accessKeyId;
    String accessKeySecret;
    int packetLogBytes;
    int packetLogCount;
    int packetTimeout;
    int maxBufferLimit = 64 * 1024 * 1024;
    int sendThreadCount;
    int connectTimeoutSec;
    int sendTimeoutSec;
    int destroyFlusherWaitSec;
    int destroySenderWaitSec;
    int compressType;
    int ntpTimeOffset;
    int maxLogDelayTime;
    int dropDelayLog;
    int dropUnauthorizedLog;
    boolean callbackFromSenderThread;
    int persistent;
    String persistentFilePath;
    int persistentForceFlush;
    int persistentMaxFileCount;
    int persistentMaxFileSize;
    int persistentMaxLogCount;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore) throws LogProducerException {
        if (context == null) {
            throw new LogProducerException("context is null");
        }
        if (TextUtils.isEmpty(endpoint) || TextUtils.isEmpty(project) || TextUtils.isEmpty(logstore)) {
            throw new LogProducerException("endpoint, project and logstore are required");
        }
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }

    /**
     * Each setter here only stores its value in a field, and of these fields the LogProducerClient
     * shown reads only maxBufferLimit, unlike the SLS SDK, whose setters pass each value to the
     * native producer's config.
     */
    public void setAccessKeyId(String accessKeyId) { this.accessKeyId = accessKeyId; }
    public void setAccessKeySecret(String accessKeySecret) { this.accessKeySecret = accessKeySecret; }
    public void setPacketLogBytes(int packetLogBytes) { this.packetLogBytes = packetLogBytes; }
    public void setPacketLogCount(int packetLogCount) { this.packetLogCount = packetLogCount; }
    public void setPacketTimeout(int packetTimeout) { this.packetTimeout = packetTimeout; }
    public void setMaxBufferLimit(int maxBufferLimit) { this.maxBufferLimit = maxBufferLimit; }
    public void setSendThreadCount(int sendThreadCount) { this.sendThreadCount = sendThreadCount; }
    public void setConnectTimeoutSec(int connectTimeoutSec) { this.connectTimeoutSec = connectTimeoutSec; }
    public void setSendTimeoutSec(int sendTimeoutSec) { this.sendTimeoutSec = sendTimeoutSec; }
    public void setDestroyFlusherWaitSec(int seconds) { this.destroyFlusherWaitSec = seconds; }
    public void setDestroySenderWaitSec(int seconds) { this.destroySenderWaitSec = seconds; }
    public void setCompressType(int compressType) { this.compressType = compressType; }
    public void setNtpTimeOffset(int ntpTimeOffset) { this.ntpTimeOffset = ntpTimeOffset; }
    public void setMaxLogDelayTime(int maxLogDelayTime) { this.maxLogDelayTime = maxLogDelayTime; }
    public void setDropDelayLog(int dropDelayLog) { this.dropDelayLog = dropDelayLog; }
    public void setDropUnauthorizedLog(int dropUnauthorizedLog) { this.dropUnauthorizedLog = dropUnauthorizedLog; }
    public void setCallbackFromSenderThread(boolean fromSenderThread) { this.callbackFromSenderThread = fromSenderThread; }
    public void setPersistent(int persistent) { this.persistent = persistent; }
    public void setPersistentFilePath(String path) { this.persistentFilePath = path; }
    public void setPersistentForceFlush(int forceFlush) { this.persistentForceFlush = forceFlush; }
    public void setPersistentMaxFileCount(int count) { this.persistentMaxFileCount = count; }
    public void setPersistentMaxFileSize(int size) { this.persistentMaxFileSize = size; }
    public void setPersistentMaxLogCount(int count) { this.persistentMaxLogCount = count; }
}
