/*
 * Builds a shared log producer client in the constructor and uploads analytics events through it.
 * reportEventId and reportEventWithUid stamp an event with the current user's uid, the local date,
 * the send time in seconds and an isTest flag of 0, then hand it to send. send flattens the event
 * into log fields. Both report methods return silently until a constructor call has set
 * producerClient, so an EventReporter must be constructed first.
 */
package app.pay.order;

import app.common.ActivityHolder;
import com.google.gson.Gson;
import app.session.UserSession;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;
import com.bradedex.ichain.network.bean.AliYunEvent;
import com.bradedex.ichain.network.bean.UserInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

/**
 * @Desc 阿里云事件日志"cat-universe"埋点事件上报
 */
public class EventReporter {

    public static EventReporter instance;

    /**
     * Every constructor call assigns this static field, so a later construction replaces the
     * client that all the static methods use. It stays null if the configuration throws
     * LogProducerException.
     */
    public static LogProducerClient producerClient;

    public EventReporter() {
        // The context and the persistence path both come from the activity held by ActivityHolder,
        // so that activity must be set before construction.
        try {
            /*create Config*/
            LogProducerConfig logProducerConfig = new LogProducerConfig(
                    ActivityHolder.SingletonHolder.instance.getActivity(), // app context
                    "http://cn-hangzhou.log.aliyuncs.com", // endpoint
                    "cat-universe", // project
                    "cat-event" // logstore

            );
            logProducerConfig.setAccessKeyId("YOUR_ACCESS_KEY_ID"); // accesskey id
            logProducerConfig.setAccessKeySecret("YOUR_ACCESS_KEY_SECRET"); // accesskey secret
            // Logs are batched: a packet goes out once it holds 1024 * 1024 bytes or 1024 logs, or
            // when the 3000 packet timeout ends. The buffer is capped at 64 * 1024 * 1024 bytes.
            logProducerConfig.setPacketLogBytes(1024 * 1024);
            logProducerConfig.setPacketLogCount(1024);
            logProducerConfig.setPacketTimeout(3000);
            logProducerConfig.setMaxBufferLimit(64 * 1024 * 1024);
            logProducerConfig.setSendThreadCount(1);
            logProducerConfig.setConnectTimeoutSec(10);
            logProducerConfig.setSendTimeoutSec(10);
            logProducerConfig.setDestroyFlusherWaitSec(2);
            logProducerConfig.setDestroySenderWaitSec(2);
            logProducerConfig.setCompressType(1);
            logProducerConfig.setNtpTimeOffset(3);
            // 7 * 24 * 3600 = 604800 seconds, one week.
            logProducerConfig.setMaxLogDelayTime(7 * 24 * 3600);
            logProducerConfig.setDropDelayLog(0);
            logProducerConfig.setDropUnauthorizedLog(0);
            logProducerConfig.setCallbackFromSenderThread(true);
            logProducerConfig.setPersistent(1);
            // String.format puts File.separator in front of the name, so the file becomes
            // <filesDir>/log_data.dat. It is limited to 10 files of 1024 * 1024 bytes and 65536
            // logs.
            logProducerConfig.setPersistentFilePath(ActivityHolder.SingletonHolder.instance.getActivity()
                    .getFilesDir() + String.format("%slog_data.dat", File.separator));
            logProducerConfig.setPersistentForceFlush(0);
            logProducerConfig.setPersistentMaxFileCount(10);
            logProducerConfig.setPersistentMaxFileSize(1024 * 1024);
            logProducerConfig.setPersistentMaxLogCount(65536);
            ProducerCallback callback = new ProducerCallback();
            producerClient = new LogProducerClient(logProducerConfig, callback);
        } catch (LogProducerException e) {
            e.printStackTrace();
        }
    }


    /**
     * The event goes to JSON through Gson, which leaves out null fields by default, and back
     * through JSONObject. Each remaining top-level key becomes one log field, its value turned to
     * text by String.valueOf. For example, eventId 7 becomes the field eventId="7", and a nested
     * object becomes its JSON text.
     */
    public static void send(AliYunEvent event) {
        Log log = new Log();
        try {
            String json = new Gson().toJson(event);
            JSONObject jObject = new JSONObject(json);
            Iterator<String> keys = jObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // topic and source are skipped and never become log fields.
                if (key.equals("topic") || key.equals("source")) {
                    continue;
                }
                log.putContent(key, String.valueOf(jObject.get(key)));
            }
            String send = "ALiyunEventManager:" + producerClient.addLog(log);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 只上报事件Id
     */
    public static void reportEventId(int eventId) {
        // Returns before building anything, so events reported before the client exists are lost,
        // not queued.
        if (Objects.isNull(producerClient)) {
            return;
        }
        AliYunEvent aliYunEvent = new AliYunEvent();
        aliYunEvent.setEventId(eventId);

        UserInfo userInfo = UserSession.SingletonHolder.instance.userInfo;
        // A missing user gives an empty uid, not null.
        aliYunEvent.setUid(Objects.isNull(userInfo) ? "" : userInfo.getUid());
        Date date = new Date();
        // The date uses the device's default time zone; dt stays null if formatting throws.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dt = null;
        try {
            dt = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        aliYunEvent.setDt(dt);
        // Whole seconds, truncated: 12345 ms becomes 12.
        aliYunEvent.setEventTime(System.currentTimeMillis() / 1000);
        aliYunEvent.setIsTest(0);
        send(aliYunEvent);
    }

    /**
     * 上报自定义事件实体
     */
    public static void reportEventWithUid(AliYunEvent event) {
        // Unlike reportEventId, this fills in the caller's own event. It overwrites any uid, dt,
        // eventTime or isTest the caller set.
        if (Objects.isNull(producerClient)) {
            return;
        }

        Date date = new Date();
        UserInfo userInfo = UserSession.SingletonHolder.instance.userInfo;
        event.setUid(Objects.isNull(userInfo) ? "" : userInfo.getUid());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dt = null;
        try {
            dt = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        event.setDt(dt);
        event.setEventTime(System.currentTimeMillis() / 1000);
        event.setIsTest(0);
        send(event);
    }


}
