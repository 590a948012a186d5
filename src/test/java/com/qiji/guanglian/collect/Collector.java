package com.qiji.guanglian.collect;

import android.app.Activity;

import app.common.ActivityHolder;
import app.session.UserSession;
import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.ui.home.Waits;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qiji.guanglian.TestServer;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A fresh backend user for the collection tests. Items reach it only by buying: order, payment
 * reported by the provider (the stand-in's test hook), as the pay flow does.
 */
final class Collector {
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 9000));

    final String phone;
    final String token;
    final JsonObject info;

    private Collector(String phone) {
        this.phone = phone;
        this.token = TestServer.login(phone);
        this.info = call("/v1/user/detail", "{}").getAsJsonObject("result");
    }

    /** A new, real-named user (gifts need real names on both sides). */
    static Collector create() {
        TestServer.start();
        Collector c = new Collector(String.format("1770%07d", (System.currentTimeMillis() / 1000 % 1000) * 10000 + SEQ.incrementAndGet() % 10000));
        c.call("/v1/user/real-name", "{\"realName\":\"Test\",\"userIdentity\":\"" + c.phone + "0000\"}");
        return c;
    }

    String uid() {
        return info.get("uid").getAsString();
    }

    /** Buys and pays {@code qty} of a product; returns the order id. skuId 0 for a blind box. */
    String buy(int spuId, int skuId, int qty) {
        String orderId = call("/v1/order/create", "{\"spuId\":" + spuId + ",\"skuId\":" + skuId + ",\"quantity\":" + qty + "}")
                .getAsJsonObject("result").get("orderId").getAsString();
        call("/v1/order/prepay", "{\"orderId\":\"" + orderId + "\",\"paymentType\":\"alipay-app\"}");
        call("/debug/pay-notify?orderId=" + orderId, "{}");
        return orderId;
    }

    /** The app's session becomes this user's, and a current activity is held (as MainActivity does). */
    void signIn() {
        UserSession.SingletonHolder.instance.setUserInfo(new Gson().fromJson(info, UserInfo.class));
        ActivityHolder.SingletonHolder.instance.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
    }

    JsonObject call(String path, String json) {
        JsonObject reply = TestServer.post(path, json, token);
        if (reply.get("code").getAsInt() != 200) throw new IllegalStateException(path + ": " + reply.get("message"));
        return reply;
    }

    /** The RecyclerView inside a list widget (or the view itself). */
    static androidx.recyclerview.widget.RecyclerView recycler(android.view.View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView r = recycler(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The row view at a position of a list widget, once laid out. */
    static android.view.View row(android.view.View list, int position) {
        androidx.recyclerview.widget.RecyclerView r = recycler(list);
        Waits.until(() -> r.findViewHolderForAdapterPosition(position) != null);
        return r.findViewHolderForAdapterPosition(position).itemView;
    }
}
