/*
 * Coordinates payment orders. prepay posts an order to the prepay endpoint and reports the result
 * on the event bus, and openPayWebView opens the payment page or a payment-app URI. Status polling
 * loops queryOrderStatus → OrderStatusCallback → scheduleStatusCheck → DelayedStatusTask →
 * queryOrderStatus, with the retry count growing each round. Order-list retries loop
 * scheduleOrderQuery → QueryRetryTask → OrderQueryCallback. executor and pendingOrderIds are
 * static and shared by all callers.
 */
package app.pay.order;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import app.eventbus.SingletonHolder;
import com.google.gson.Gson;
import app.net.HttpClient;
import app.net.RequestCallback;
import app.session.UserSession;
import app.util.RequestHelper;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.network.request.OrderQueryRequest;
import com.bradedex.ichain.network.request.OrderRequest;
import com.bradedex.ichain.network.response.OrderStatusResponse;
import com.bradedex.ichain.ui.WebViewActivity;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderManager {

    /**
     * A fixed pool of 10 threads, created only when the holder builds the singleton.
     */
    public static ExecutorService executor; // 线程池

    /**
     * scheduleOrderQuery checks this for null, but OrderQueryCallback calls it directly. It must
     * therefore be set before any order-list query.
     */
    public OrderListener listener;

    /**
     * An id listed here stops polling: the next queryOrderStatus for it removes the entry and
     * sends no request. One entry cancels exactly one pending round.
     */
    public static ArrayList<String> pendingOrderIds = new ArrayList<>();

    public interface OrderListener {
        void onOrderReady(Order order);
        void onPayCancelled();
        void onPaySuccess();
        void onPayFailed(int code, String msg);
    }

    public static class OrderManagerHolder {
        /**
         * The JVM creates INSTANCE, and with it the executor, on first access to
         * OrderManagerHolder.
         */
        public static final OrderManager INSTANCE = new OrderManager();
    }

    private OrderManager() {
        executor = Executors.newFixedThreadPool(10); // 创建固定大小的线程池
    }

    /**
     * 调支付页面
     */
    public void openPayWebView(Activity context, String url,
                               int size,
                               String Referer,
                               String payment) {
        // 传递webUrl参数
        Bundle extras = new Bundle();
        extras.putString("webUrl", url);
        extras.putString("type", "jk_pay");
        extras.putString("Referer", Referer); // 设置Referer参数
        extras.putString("payment", payment); // 设置支付方式参数
        // Only landscape and portrait are copied; an undefined orientation leaves no orientation
        // extra.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            extras.putInt("orientation", Configuration.ORIENTATION_LANDSCAPE);
        } else {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                extras.putInt("orientation", Configuration.ORIENTATION_PORTRAIT);
            }
        }
        // size is read as a percentage, so size 80 gives ratio 0.8.
        float i = size / 100f;
        extras.putFloat("ratio", i);
        String previousReferer = WebViewActivity.baseUrl;
        String webUrl = extras.getString("webUrl");
        // The static WebViewActivity fields are set before either branch. They hold this call's
        // values even on the URI path, and the next call overwrites them.
        WebViewActivity.payChannel = extras.getString("type");
        WebViewActivity.baseUrl = extras.getString("Referer");
        WebViewActivity.extraParam = extras.getString("payment");
        // 微信、支付宝协议地址单独处理
        if (!webUrl.startsWith("weixin://") && !webUrl.startsWith("alipays://")) {
            Intent intent = new Intent();
            intent.setClassName(context, WebViewActivity.class.getName());
            intent.putExtras(extras);
            context.startActivity(intent);
        } else {
            WebViewActivity.openUri(context, webUrl);
        }
    }

    /**
     * 预支付下单
     */
    public void prepay(OrderRequest request, int payType) {
        // payType 1 maps success to event 7 and failure to 8; any other value maps to 17 and 18.
        // For example, payType 2 with an unparsable body posts 18 with a null message.
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onError(int code, String msg, Bundle headers) {
                EventBus.visit(NoOpTarget.INSTANCE, payType == 1 ? 8 : 18, msg);
            }

            @Override
            public void onSuccess(Object response, Bundle headers) {
                OrderStatusResponse bean = RequestHelper.fromJson((String) response, OrderStatusResponse.class);
                if (Objects.nonNull(bean) && bean.getCode() == 200) {
                    EventBus.visit(NoOpTarget.INSTANCE, payType == 1 ? 7 : 17, bean.getOrder());
                } else {
                    EventBus.visit(NoOpTarget.INSTANCE, payType == 1 ? 8 : 18, Objects.nonNull(bean) ? bean.getMessage() : null);
                }
            }
        };
        HashMap<NetworkAPI.Action, String> urlMap = NetworkAPI.urlMap;
        HealthyHashMap headers = new HealthyHashMap();
        // Common parameters are added only when the session has a token; otherwise the request
        // goes out with an empty header map.
        if (!TextUtils.isEmpty(UserSession.SingletonHolder.instance.getToken())) {
            NetworkAPI.addCommonParams(headers, false);
        }
        String json = new Gson().toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = headers;
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.ORDER_PREPAY));
        builder.body = requestBody;
        JKRequest jkRequest = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, jkRequest, callback);
    }

    /**
     * 查询订单
     */
    public static void queryOrderStatus(OrderManager manager, String orderId, int retry) {
        // newRetry goes into the callback, so each callback carries one more than the round that
        // sent it. OrderStatusTask starts at 0, so the first callback holds 1.
        int newRetry = retry + 1;

        // 检查订单是否在待处理订单列表中
        if (pendingOrderIds != null && pendingOrderIds.contains(orderId)) {
            pendingOrderIds.remove(orderId); // 从待处理订单列表中移除订单
        } else {
            // 使用 NetworkAPI 查询订单状态
            OrderStatusCallback callback = new OrderStatusCallback(manager, orderId, newRetry); // 创建回调
            HashMap<NetworkAPI.Action, String> urlMap = NetworkAPI.urlMap;
            HealthyHashMap headers = RequestHelper.createHeaders(true);
            JSONObject jo = NetworkAPI.createBaseJson();
            try {
                // If put fails, the error is printed and the request is still sent without
                // orderId.
                jo.put("orderId", orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json = jo.toString();
            // 创建请求体对象，设定请求类型为 MediaType.parse("application/json")
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
            JKRequest.Builder builder = new JKRequest.Builder();
            builder.headers = headers;
            builder.url(NetworkAPI.getUrl(NetworkAPI.Action.ORDER_STATUS));
            builder.body = requestBody;
            JKRequest jkRequest = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
            HttpClient.getInstance().send(false, jkRequest, callback);
        }
    }

    /**
     * 延迟查询订单状态
     */
    public static void scheduleStatusCheck(OrderManager manager, String orderId, int retry) {
        // 计算延迟时间（可选，初始延迟可根据需求设置）
        int initialDelay = 1000; // 初始延迟为1秒

        // 最大重试次数，超过后不再查询
        int stable = 30;

        // 在一定时间后继续延迟调度，并带上重试次数
        int delay = retry >= 10 ? retry * 1000 : initialDelay;
        // Below 10 the wait is 1000 ms; from 10 on it is retry seconds, e.g. retry 12 waits 12000
        // ms. Retries 1 to 30 are scheduled, about 9 + 420 = 429 seconds of waiting in total.
        // Retry 31 stops silently, with no event.
        if (retry <= stable) { // 超过stable次后，不再重试
            // The next query is posted to the main thread, not to the executor.
            Handler handler = new Handler(Looper.getMainLooper()); // 获取主线程的Handler对象
            handler.postDelayed(new DelayedStatusTask(manager, retry, stable, orderId), delay); // 设置延迟任务在主线程执行
        }
    }

    /**
     * 安全重新调用查询订单列表接口
     */
    public static void scheduleOrderQuery(OrderManager manager, OrderQueryRequest request, int retry) {
        // A retry of 5 or less posts a QueryRetryTask after 1000 ms. Above 5, onPayCancelled is
        // called if a listener is set, and nothing else happens.
        if (retry <= 5) { // 超过5次后，不再重试
            Handler handler = new Handler(Looper.getMainLooper()); // 获取主线程的Handler对象
            handler.postDelayed(new QueryRetryTask(manager, retry, 5, request), 1000); // 设置延迟任务在主线程执行
        } else {
            if (manager.listener != null) {
                manager.listener.onPayCancelled();
            }
        }
    }


}
