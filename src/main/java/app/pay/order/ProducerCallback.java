package app.pay.order;

import com.aliyun.sls.android.producer.LogProducerCallback;

/**
 * Send results of the log producer; nothing is done with them.
 */
public class ProducerCallback implements LogProducerCallback {

    @Override
    public void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes) {
    }
}
