package com.qiji.guanglian.pay;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.qiji.guanglian.TestServer;

import app.common.ActivityHolder;
import app.session.UserSession;

import org.robolectric.Robolectric;

/** Test-side steps of the buy flow against the backend stand-in. */
final class PayFlow {
    private PayFlow() {
    }

    /** Logs the phone in on the server and in the app's session; returns the token. */
    static String login(String phone) {
        TestServer.start();
        String token = TestServer.login(phone);
        UserSession.SingletonHolder.instance.putValue(1, token);
        // in the app the main screen lies under these screens: ActivityHolder holds it
        ActivityHolder.SingletonHolder.instance.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        return token;
    }

    /** A backend call as the given user; returns the whole envelope. */
    static JsonObject call(String path, String json, String token) {
        return TestServer.post(path, json, token);
    }

    static String createOrder(String token, int spuId, int skuId) {
        return call("/v1/order/create", "{\"spuType\":1,\"spuId\":" + spuId + ",\"skuId\":" + skuId + ",\"quantity\":1}", token)
                .getAsJsonObject("result").get("orderId").getAsString();
    }

    /** The order as the server holds it now. */
    static JsonObject order(String token, String orderId) {
        return call("/v1/order/status", "{\"orderId\":\"" + orderId + "\"}", token).getAsJsonObject("result");
    }

    /** Items of the product left for sale. */
    static int storage(int spuId) {
        return call("/v1/spu/detail", "{\"spuId\":" + spuId + "}", null).getAsJsonObject("result").get("storage").getAsInt();
    }

    /** The payment provider's "paid" notice: test code only. */
    static void markPaid(String token, String orderId) {
        call("/v1/order/prepay", "{\"orderId\":\"" + orderId + "\",\"paymentType\":\"alipay-app\",\"appType\":2}", token);
        call("/debug/pay-notify?orderId=" + orderId, "{}", null);
    }
}
