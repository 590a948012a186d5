/*
 * Registers JSON routes on a Backend over one shared Store, covering ad and product listings,
 * flash-sale sessions, product detail, wish-list changes, and the order flow from create through
 * prepay to cancel or a paid notice.
 */
package backend;

import backend.Backend.ApiException;
import backend.Store.Order;
import backend.Store.Seckill;
import backend.Store.SeckillItem;
import backend.Store.Sku;
import backend.Store.Spu;
import backend.Store.User;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Backend stand-in: ads, products, flash sales, wish list, orders and payment. */
class ShopApi {

    static void register(Backend b, Store s) {
        b.route("/v1/ad/list", r -> {
            int spread = r.num("spreadId", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (com.google.gson.JsonElement e : s.seed.getAsJsonArray("ads")) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                if (spread != 0 && o.get("spreadId").getAsInt() != spread) continue;
                out.add(Json.obj("advertId", o.get("advertId").getAsInt(), "advertName", o.get("advertName").getAsString(),
                        "advertRemark", o.get("advertRemark").getAsString(), "clickUrl", o.get("clickUrl").getAsString(),
                        "materialUrl", s.url(s.file(o.get("materialUrl").getAsString())), "showTime", o.get("showTime").getAsInt()));
            }
            return out;
        });
        b.route("/v1/spu/list", r -> {
            User u = r.userOrNull();
            List<Spu> listed = new ArrayList<>();
            for (Spu spu : s.spus.values()) if (spu.listed) listed.add(spu);
            listed.sort(Comparator.comparingLong((Spu x) -> -x.saleAt));
            int page = Math.max(1, r.num("page", 1)), size = Math.max(1, r.num("pageSize", 4));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Spu spu : r.page(listed, 4)) {
                out.add(Json.obj("spuId", spu.spuId, "spuName", spu.spuName, "price", price(s, spu), "coverImage", s.url(spu.coverImage),
                        "remark", spu.remark, "storage", spu.storage(), "storageType", spu.storageType, "saleDatetime", spu.saleAt,
                        "page", page, "pageSize", size, "total", listed.size(), "isSaleOut", spu.storage() == 0,
                        "saleOut", spu.storage() == 0, "isFirstBuy", firstBuy(s, u, spu)));
            }
            return out;
        });
        b.route("/v1/seckill/list", r -> {
            User u = r.userOrNull();
            long now = s.now();
            List<Seckill> list = new ArrayList<>();
            for (Seckill k : s.seckills) {
                // 1 (home): sessions not yet over; 2 (flash-sale screen): every session of today and later
                if (r.num("listType", 2) == 1 ? k.end > now : !LocalDate.now().isAfter(day(k.end))) list.add(k);
            }
            list.sort(Comparator.comparingLong(k -> k.start));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Seckill k : list) {
                List<Map<String, Object>> spus = new ArrayList<>();
                for (SeckillItem i : k.items) {
                    Spu spu = s.spus.get(i.spuId);
                    spus.add(Json.obj("isFirstBuy", firstBuy(s, u, spu), "coverImage", s.url(spu.coverImage), "page", 1,
                            "pageSize", k.items.size(), "total", k.items.size(), "spuId", spu.spuId, "spuName", spu.spuName,
                            "spuType", spu.spuType, "saleDatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(k.start)),
                            "price", i.price, "storage", spu.storage(), "isSaleOut", spu.storage() == 0, "sale", k.running(now),
                            "remark", spu.remark));
                }
                out.add(Json.obj("isBuy", seckillBuy(s, u, k), "seckillId", k.seckillId, "status", null, "dateRemark", null,
                        "startDatetime", k.start, "endDatetime", k.end, "serverDatetime", now, "spuJson", spus, "seckillNotice", k.notice));
            }
            return out;
        });
        b.route("/v1/spu/detail", r -> {
            User u = r.userOrNull();
            Spu spu = spu(s, r.need("spuId"));
            Seckill k = seckillOf(s, spu);
            int storage = spu.storage();
            int reserved = 0;
            for (Order o : s.orders.values()) if (o.spuId == spu.spuId && o.status == 1) reserved += o.quantity;
            Map<String, Object> m = Json.obj("everyBuyTimes", spu.everyBuyTimes, "everyBuy", spu.everyBuy,
                    "collectNum", spu.collectors.size(), "spuId", spu.spuId, "spuName", spu.spuName, "spuType", spu.spuType,
                    "detailImage", s.url(spu.detailImage), "price", price(s, spu), "saleDatetime", spu.saleAt,
                    "storage", storage, "realStorage", storage + reserved, "storageType", spu.storageType,
                    "skuJson", skus(s, spu), "isCollect", u != null && spu.collectors.containsKey(u.userId) ? 2 : 1,
                    "remark", spu.remark, "mainImage", s.urls(spu.mainImage), "materialUrl", s.urls(spu.materialUrl),
                    "serverDatetime", s.now(), "isBuy", canBuy(s, u, spu),
                    "seckillEndDatetime", k == null ? 0 : k.end, "seckillStartDatetime", k == null ? 0 : k.start,
                    "saleDatetimeAgo", spu.firstBuyAt, "isFirstBuy", firstBuy(s, u, spu), "isSaleOut", storage == 0,
                    "bgImage", s.url(spu.bgImage), "buyNotice", spu.buyNotice, "authorName", spu.authorName);
            return m;
        });
        b.route("/v1/collect/modify", r -> {
            User u = r.user();
            Spu spu = spu(s, r.need("spuId"));
            int type = r.need("collectType");
            if (type == 1) {
                if (spu.collectors.containsKey(u.userId)) throw new ApiException(400, "已在心愿单中");
                spu.collectors.put(u.userId, s.now());
                u.lastCollect = LocalDate.now();
            } else if (type == 2) {
                if (spu.collectors.remove(u.userId) == null) throw new ApiException(400, "不在心愿单中");
            } else {
                throw new ApiException(400, "操作类型不正确");
            }
            return Json.obj("isCollect", type == 1 ? 2 : 1, "collectNum", spu.collectors.size());
        });
        b.route("/v1/collect/list", r -> {
            User u = r.user();
            List<Spu> wished = new ArrayList<>();
            for (Spu spu : s.spus.values()) if (spu.collectors.containsKey(u.userId)) wished.add(spu);
            wished.sort(Comparator.comparingLong((Spu x) -> -x.collectors.get(u.userId)));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Spu spu : r.page(wished, 6)) {
                data.add(Json.obj("spuId", spu.spuId, "spuName", spu.spuName, "coverImage", s.url(spu.coverImage),
                        "collectNum", spu.collectors.size(), "price", price(s, spu)));
            }
            return Json.obj("total", wished.size(), "collectData", data);
        });
        b.route("/v1/order/create", r -> {
            User u = r.user();
            Spu spu = spu(s, r.need("spuId"));
            if (!spu.listed) throw new ApiException(400, "该商品不可购买");
            int qty = r.num("quantity", 1);
            if (qty < 1 || qty > spu.everyBuy) throw new ApiException(400, "每单限购1-" + spu.everyBuy + "件");
            Sku sku = null;
            if (spu.spuType != 2) {
                sku = s.skus.get(r.need("skuId"));
                if (sku == null || sku.spuId != spu.spuId) throw new ApiException(404, "商品规格不存在");
            }
            Seckill k = seckillOf(s, spu);
            boolean inSeckill = k != null && k.running(s.now());
            if (inSeckill && !seckillBuy(s, u, k)) throw new ApiException(400, "您已参与过本场秒杀");
            if (!inSeckill && s.now() < (firstBuy(s, u, spu) ? spu.firstBuyAt : spu.saleAt)) throw new ApiException(400, "尚未开售");
            if (!canBuy(s, u, spu)) throw new ApiException(400, "已达购买上限");
            int stock = spu.spuType == 2 ? spu.boxStock : sku.stock;
            if (stock < qty) throw new ApiException(400, "已售罄");
            if (spu.spuType == 2) spu.boxStock -= qty;
            else sku.stock -= qty;
            Order o = new Order();
            o.id = s.nextOrder++;
            o.orderId = "O" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", o.id);
            o.userId = u.userId;
            o.spuId = spu.spuId;
            o.skuId = sku == null ? 0 : sku.skuId;
            o.spuType = spu.spuType;
            o.quantity = qty;
            o.originPrice = sku == null ? spu.boxPrice : sku.price;
            o.price = skuPrice(s, spu, sku);
            o.seckillId = inSeckill ? k.seckillId : 0;
            o.totalAmount = o.price * qty;
            o.discountAmount = (o.originPrice - o.price) * qty;
            o.status = 1;
            o.createTime = o.updateTime = s.now();
            o.expireTime = o.createTime + s.seedInt("orderExpireMinutes") * 60_000L;
            s.orders.put(o.orderId, o);
            return order(s, o);
        });
        b.route("/v1/order/status", r -> {
            return order(s, own(s, r.user(), r.needStr("orderId")));
        });
        b.route("/v1/order/list", r -> {
            User u = r.user();
            List<Integer> statuses = new ArrayList<>();
            if (r.body.has("statusList") && r.body.get("statusList").isJsonArray()) {
                for (com.google.gson.JsonElement e : r.body.getAsJsonArray("statusList")) statuses.add(e.getAsInt());
            }
            String id = r.str("orderId");
            List<Order> mine = new ArrayList<>();
            for (Order o : s.orders.values()) {
                if (o.userId == u.userId && (id == null || id.equals(o.orderId)) && (statuses.isEmpty() || statuses.contains(o.status))) mine.add(0, o);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Order o : r.page(mine, 6)) out.add(order(s, o));
            return out;
        });
        b.route("/v1/order/prepay", r -> {
            User u = r.user();
            Order o = own(s, u, r.needStr("orderId"));
            if (o.status != 1) throw new ApiException(400, "订单不在待支付状态");
            String type = r.needStr("paymentType");
            String channel = "alipay-app".equals(type) ? "ALI_PAY" : "wechatpay-app".equals(type) ? "WECHAT_PAY" : null;
            com.google.gson.JsonObject channels = s.seed.getAsJsonObject("config").getAsJsonObject("payChannels");
            if (channel == null || !channels.has(channel) || !channels.get(channel).getAsBoolean()) {
                throw new ApiException(400, "暂不支持该支付方式");
            }
            o.paymentType = type;
            o.updateTime = s.now();
            if (channel.equals("ALI_PAY")) {
                o.appPrepayData = null;
                o.referer = s.baseUrl;
                o.payUrl = s.baseUrl + "/pay/cashier?orderId=" + o.orderId;
            } else {
                String prepayId = "wx" + s.hex("prepay:" + o.orderId + ":" + o.updateTime, 30);
                String nonce = s.randomToken();
                String ts = String.valueOf(o.updateTime / 1000);
                o.payUrl = null;
                // The app payment data uses a fixed appid and partnerid. Its prepayid comes from a
                // SHA-256 hash of the order id and update time. Its sign is hashed from prepayid,
                // nonce and timestamp with no merchant key. Real WeChat Pay instead issues the
                // prepay id from its own server and signs with the merchant's key.
                o.appPrepayData = new java.util.LinkedHashMap<>();
                o.appPrepayData.put("appid", "wx-stand-in");
                o.appPrepayData.put("partnerid", "1900000001");
                o.appPrepayData.put("prepayid", prepayId);
                o.appPrepayData.put("package", "Sign=WXPay");
                o.appPrepayData.put("noncestr", nonce);
                o.appPrepayData.put("timestamp", ts);
                o.appPrepayData.put("sign", s.hex(prepayId + nonce + ts, 32).toUpperCase());
            }
            return order(s, o);
        });
        b.route("/v1/order/cancel", r -> {
            User u = r.user();
            Order o = own(s, u, r.needStr("orderId"));
            if (o.status != 1) throw new ApiException(400, "订单无法取消");
            s.cancel(o);
            return order(s, o);
        });
        // Any call that names an order whose payment was started marks that order paid. Nothing
        // here carries or checks a signature, unlike the notifications Alipay and WeChat Pay send,
        // which are signed and must be verified.
        b.route("/debug/pay-notify", r -> {
            Order o = s.orders.get(r.needStr("orderId"));
            if (o == null) throw new ApiException(404, "order not found");
            if (o.paymentType == null) throw new ApiException(400, "no payment was started for this order");
            s.paid(o, r.str("paymentType"));
            return order(s, o);
        });
    }

    static Spu spu(Store s, int id) {
        Spu spu = s.spus.get(id);
        if (spu == null) throw new ApiException(404, "商品不存在");
        return spu;
    }

    private static Order own(Store s, User u, String orderId) {
        Order o = s.orders.get(orderId);
        if (o == null || o.userId != u.userId) throw new ApiException(404, "订单不存在");
        return o;
    }

    private static LocalDate day(long ms) {
        return java.time.Instant.ofEpochMilli(ms).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
    }

    /** Lowest price of the spu now (the box price for a blind box). */
    static int price(Store s, Spu spu) {
        if (spu.spuType == 2) return skuPrice(s, spu, null);
        int p = Integer.MAX_VALUE;
        for (Sku k : spu.skus) p = Math.min(p, skuPrice(s, spu, k));
        return spu.skus.isEmpty() ? 0 : p;
    }

    /** Price of a sku (or box) now: the flash price while the spu's flash sale runs. */
    static int skuPrice(Store s, Spu spu, Sku k) {
        Seckill f = seckillOf(s, spu);
        if (f != null && f.running(s.now())) return seckillPrice(f, spu);
        return spu.spuType == 2 ? spu.boxPrice : k.price;
    }

    /** The running flash sale of the spu, else its next one, else null. */
    static Seckill seckillOf(Store s, Spu spu) {
        Seckill next = null;
        long now = s.now();
        for (Seckill k : s.seckills) {
            if (seckillPrice(k, spu) < 0 || k.end <= now) continue;
            if (k.running(now)) return k;
            if (next == null || k.start < next.start) next = k;
        }
        return next;
    }

    private static int seckillPrice(Seckill k, Spu spu) {
        for (SeckillItem i : k.items) if (i.spuId == spu.spuId) return i.price;
        return -1;
    }

    /** A logged-in user may buy in a flash sale once (orders not cancelled count). */
    private static boolean seckillBuy(Store s, User u, Seckill k) {
        if (u == null) return false;
        for (Order o : s.orders.values()) if (o.userId == u.userId && o.seckillId == k.seckillId && o.status != 9) return false;
        return true;
    }

    /** Logged in and below the spu's limit of orders per user (orders not cancelled count). */
    private static boolean canBuy(Store s, User u, Spu spu) {
        if (u == null || !spu.listed) return false;
        int n = 0;
        for (Order o : s.orders.values()) if (o.userId == u.userId && o.spuId == spu.spuId && o.status != 9) n++;
        return n < spu.everyBuyTimes;
    }

    /** Early access: a user with a paid order may buy from saleDatetimeAgo, before the public sale. */
    private static boolean firstBuy(Store s, User u, Spu spu) {
        if (u == null || spu.firstBuyAt >= spu.saleAt) return false;
        for (Order o : s.orders.values()) if (o.userId == u.userId && o.status == 4) return true;
        return false;
    }

    static List<Map<String, Object>> skus(Store s, Spu spu) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Sku k : spu.skus) {
            int price = skuPrice(s, spu, k);
            int qty = spu.spuType == 2 ? spu.boxStock : k.stock;
            out.add(Json.obj("everyBuy", spu.everyBuy, "quantity", qty, "totalPrice", price / 100.0, "skuId", k.skuId,
                    "skuImage", s.urls(k.skuImage), "skuName", k.skuName, "skuType", spu.spuType, "price", price, "num", 1,
                    "isSaleOut", qty == 0, "sellOut", qty == 0));
        }
        return out;
    }

    static Map<String, Object> order(Store s, Order o) {
        Spu spu = s.spus.get(o.spuId);
        Sku sku = o.skuId == 0 ? null : s.skus.get(o.skuId);
        return Json.obj("orderId", o.orderId, "createTime", o.createTime, "discountAmount", o.discountAmount,
                "expireTime", o.expireTime, "presentAmount", 0, "referer", o.referer, "refundTime", 0, "spuType", o.spuType,
                "status", o.status, "totalAmount", o.totalAmount, "updateTime", o.updateTime, "userId", o.userId,
                "payTime", o.payTime, "originPrice", o.originPrice, "skuId", o.skuId,
                "skuImage", sku == null ? s.url(spu.mainImage.get(0)) : s.url(sku.skuImage.get(0)),
                "skuName", sku == null ? spu.spuName : sku.skuName, "spuId", spu.spuId, "spuImage", s.url(spu.coverImage),
                "spuName", spu.spuName, "quantity", o.quantity, "price", o.price, "paymentType", o.paymentType,
                "payUrl", o.payUrl, "appPrepayData", o.appPrepayData, "isTest", 0, "id", o.id);
    }
}
