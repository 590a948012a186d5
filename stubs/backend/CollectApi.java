package backend;

import backend.Backend.ApiException;
import backend.Store.Activity;
import backend.Store.Box;
import backend.Store.Goods;
import backend.Store.Material;
import backend.Store.Present;
import backend.Store.Sku;
import backend.Store.Spu;
import backend.Store.Trade;
import backend.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Backend stand-in: the collection library, owned items, blind boxes, gifts, activities and compose. */
class CollectApi {

    static void register(Backend b, Store s) {
        b.route("/v1/user-goods/home", r -> {
            User u = r.user();
            List<Map<String, Object>> ordinary = grouped(s, u, false), composed = grouped(s, u, true), boxSpus = boxSpus(s, u);
            int closed = 0;
            for (Box x : s.boxes.values()) if (x.userId == u.userId && !x.open) closed++;
            int ordinaryNum = count(s, u, false), composeNum = count(s, u, true);
            int boxGoods = 0;
            for (Goods g : owned(s, u)) if (g.kind == 2) boxGoods++;
            return Json.obj("boxNum", boxSpus.size(), "composeNum", composeNum, "hadTotal", ordinaryNum + composeNum + boxGoods + closed,
                    "ordinaryNum", ordinaryNum, "boxSpus", first(boxSpus, 6), "composeSkus", first(composed, 6), "ordinarySkus", first(ordinary, 6));
        });
        b.route("/v1/user-goods/list-sku", r -> r.page(grouped(s, r.user(), r.num("goodsType", 1) == 5), 6));
        b.route("/v1/user-goods/list-spu", r -> r.page(boxSpus(s, r.user()), 6));
        b.route("/v1/user-goods/list-box", r -> {
            User u = r.user();
            Spu spu = ShopApi.spu(s, r.need("spuId"));
            if (spu.spuType != 2) throw new ApiException(400, "该商品不是盲盒");
            List<Map<String, Object>> skus = new ArrayList<>();
            int had = 0;
            for (Sku k : spu.skus) {
                int n = 0;
                for (Goods g : owned(s, u)) if (g.skuId == k.skuId) n++;
                if (n > 0) had++;
                skus.add(Json.obj("boxId", 0, "quantity", n, "skuName", k.skuName, "skuImage", s.url(k.skuImage.get(0)),
                        "skuId", k.skuId, "skuLevel", k.level, "isBox", false));
            }
            List<Map<String, Object>> closed = new ArrayList<>();
            for (Box x : s.boxes.values()) {
                if (x.userId != u.userId || x.spuId != spu.spuId || x.open) continue;
                closed.add(Json.obj("createTime", x.createTime, "skuImage", s.url(spu.mainImage.get(0)), "boxId", x.boxId,
                        "receiverTime", x.receiverTime, "skuId", 0, "skuName", spu.spuName, "spuType", spu.spuType, "skuChainId", 0,
                        "updateTime", x.updateTime, "spuId", spu.spuId, "spuName", spu.spuName, "userId", u.userId,
                        "orderId", x.orderId, "spuImage", s.url(spu.coverImage), "hxAddress", nz(u.hxAddress), "openFlag", false));
            }
            return Json.obj("allSkuNum", spu.skus.size(), "hadSkuNum", had, "spuName", spu.spuName, "spuId", spu.spuId,
                    "skus", skus, "closedBoxes", closed);
        });
        b.route("/v1/user-goods/open-box", r -> {
            User u = r.user();
            String orderId = r.str("orderId");
            int boxId = r.num("boxId", 0);
            if (orderId == null && boxId <= 0) throw new ApiException(400, "请求参数不能为空");
            List<Box> toOpen = new ArrayList<>();
            for (Box x : s.boxes.values()) {
                if (x.userId == u.userId && !x.open && (boxId > 0 ? x.boxId == boxId : x.orderId.equals(orderId))) toOpen.add(x);
            }
            if (toOpen.isEmpty()) throw new ApiException(404, "没有可开启的盲盒");
            List<Map<String, Object>> images = new ArrayList<>();
            Map<Integer, Map<String, Object>> titles = new LinkedHashMap<>();
            for (Box x : toOpen) {
                Sku k = s.skus.get(s.open(x).skuId);
                images.add(Json.obj("quantity", 1, "skuName", k.skuName, "skuImage", s.url(k.skuImage.get(0)), "skuId", k.skuId, "skuLevel", k.level));
                Map<String, Object> t = titles.computeIfAbsent(k.skuId, id -> Json.obj("quantity", 0, "skuName", k.skuName,
                        "skuImage", s.url(k.skuImage.get(0)), "skuId", k.skuId, "skuLevel", k.level));
                t.put("quantity", (Integer) t.get("quantity") + 1);
            }
            return Json.obj("images", images, "titles", new ArrayList<>(titles.values()));
        });
        b.route("/v1/user-goods/detail", r -> {
            User u = r.user();
            int skuId = r.need("skuId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Goods g : owned(s, u)) if (g.skuId == skuId) out.add(collectSku(s, u, g, 1, false));
            if (out.isEmpty()) throw new ApiException(404, "您未持有该藏品");
            return out;
        });
        b.route("/v1/user-goods/trade-record", r -> {
            User u = r.user();
            return collectSku(s, u, ownGoods(s, u, r.need("goodsId")), 1, true);
        });
        b.route("/v1/regifted/check", r -> {
            User u = r.user();
            return Json.obj("openRegifted", canGive(s, ownGoods(s, u, r.need("goodsId"))));
        });
        b.route("/v1/regifted/phone-code", r -> {
            User u = r.user();
            recipient(s, u, r.needStr("toUid"), r.needStr("toPhone"));
            if (r.has("tel") && !u.tel.equals(r.str("tel").trim())) throw new ApiException(400, "手机号码与当前账号不符");
            s.sendSms(u.tel);
            return null;
        });
        b.route("/v1/user-goods/give", r -> {
            User u = r.user();
            Goods g = ownGoods(s, u, r.need("goodsId"));
            User to = recipient(s, u, r.needStr("toUid"), r.needStr("toPhone"));
            if (!canGive(s, g)) throw new ApiException(400, "该藏品暂不可转赠");
            if (u.hxAddress == null || to.hxAddress == null) throw new ApiException(400, "双方需先完成实名认证");
            s.useSms(u.tel, r.needStr("phoneCode"));
            g.ownerId = to.userId;
            g.receiverTime = s.now();
            Trade t = new Trade();
            t.nodeType = 2;
            t.ownerId = to.userId;
            t.time = g.receiverTime;
            t.hash = "0x" + s.hex("give:" + g.goodsId + ":" + u.userId + ":" + to.userId + ":" + t.time, 64);
            g.trades.add(t);
            Present p = new Present();
            p.fromId = u.userId;
            p.toId = to.userId;
            p.goodsId = g.goodsId;
            p.skuId = g.skuId;
            p.time = t.time;
            s.presents.add(0, p);
            Sku k = s.skus.get(g.skuId);
            s.message(to, "收到转赠", u.nickName + "赠送给您" + k.skuName + " " + s.chainNo(g) + "。");
            return null;
        });
        b.route("/v1/user-goods/list-present", r -> {
            User u = r.user();
            int direction = r.num("direction", 1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Present p : s.presents) {
                if (direction == 1 ? p.toId != u.userId : p.fromId != u.userId) continue;
                Sku k = s.skus.get(p.skuId);
                out.add(Json.obj("chainNo", s.chainNo(s.goods.get(p.goodsId)), "fromUid", String.valueOf(p.fromId),
                        "presentTime", p.time, "skuId", k.skuId, "skuImage", s.url(k.skuImage.get(0)), "skuName", k.skuName,
                        "toUid", String.valueOf(p.toId)));
            }
            return r.page(out, 6);
        });
        b.route("/v1/active-play/list", r -> {
            User u = r.user();
            long now = s.now();
            List<Map<String, Object>> got = new ArrayList<>(), doing = new ArrayList<>(), ended = new ArrayList<>(), notYet = new ArrayList<>();
            for (Activity a : s.activities.values()) {
                Map<String, Object> info = Json.obj("activeName", a.activeName, "startDatetime", a.start, "endDatetime", a.end,
                        "activeType", a.activeType, "activeNum", a.activeNum, "lastNum", a.lastNum(), "activePlayId", a.activePlayId,
                        "isGet", !a.got.containsKey(u.userId), "createDatetime", a.got.getOrDefault(u.userId, a.createAt), "spuName", prizeSpu(s, a).spuName,
                        "iconUrl", s.url(a.iconUrl), "mainUrl", s.url(a.mainUrl));
                if (a.got.containsKey(u.userId)) got.add(info);
                (now < a.start ? notYet : now >= a.end ? ended : doing).add(info);
            }
            return Json.obj("activePlayGetList", got, "doingList", doing, "endDoList", ended, "notDoList", notYet);
        });
        b.route("/v1/active-play/detail", r -> {
            User u = r.user();
            Activity a = activity(s, r.need("activePlayId"));
            Sku prize = s.skus.get(a.prizeSkuId);
            Spu spu = prizeSpu(s, a);
            List<Map<String, Object>> materials = new ArrayList<>();
            for (Material m : a.materials) {
                Sku k = s.skus.get(m.skuId);
                List<Map<String, Object>> goodsList = new ArrayList<>();
                for (Goods g : owned(s, u)) {
                    if (g.skuId == m.skuId) goodsList.add(Json.obj("chainNo", s.chainNo(g), "checkUrl", checkUrl(s, g),
                            "goodsId", g.goodsId, "isSelected", false, "skuName", k.skuName));
                }
                materials.add(Json.obj("comSkuName", k.skuName, "comskuImage", s.urls(k.skuImage), "comSkuNum", m.num,
                        "selectedNum", 0, "goodsList", goodsList, "selectedGoodsId", new ArrayList<>()));
            }
            return Json.obj("skuName", prize.skuName, "spuCoverImage", s.url(spu.coverImage), "activeName", a.activeName,
                    "activeNum", a.activeNum, "lastNum", a.lastNum(), "startDatetime", a.start, "spuSaleDatetime", spu.saleAt,
                    "spuSaleDatetimeAgo", spu.firstBuyAt, "endDatetime", a.end, "isGet", !a.got.containsKey(u.userId),
                    "activeNotice", a.activeNotice, "mainUrl", s.url(a.mainUrl), "spuName", spu.spuName,
                    "skuImage", s.urls(prize.skuImage), "comMaterialList", materials);
        });
        b.route("/v1/active-play-get/active", r -> {
            User u = r.user();
            Activity a = activity(s, r.need("activePlayId"));
            if (!"1".equals(a.activeType)) throw new ApiException(400, "该活动为合成活动");
            take(s, u, a);
            Goods g = s.mint(u, s.skus.get(a.prizeSkuId), 1, null);
            return collectSku(s, u, g, 1, false);
        });
        b.route("/v1/user-goods/compose", r -> {
            User u = r.user();
            Activity a = activity(s, r.need("activePlayId"));
            if (!"2".equals(a.activeType)) throw new ApiException(400, "该活动不是合成活动");
            if (!r.body.has("goodsIdArray") || !r.body.get("goodsIdArray").isJsonArray()) throw new ApiException(400, "请选择合成材料");
            List<Goods> chosen = new ArrayList<>();
            for (com.google.gson.JsonElement e : r.body.getAsJsonArray("goodsIdArray")) {
                Goods g = ownGoods(s, u, e.getAsInt());
                if (chosen.contains(g)) throw new ApiException(400, "藏品重复选择");
                chosen.add(g);
            }
            for (Material m : a.materials) {
                long n = chosen.stream().filter(g -> g.skuId == m.skuId).count();
                if (n != m.num) throw new ApiException(400, "请选择" + m.num + "个" + s.skus.get(m.skuId).skuName);
            }
            if (chosen.size() != a.materials.stream().mapToInt(m -> m.num).sum()) throw new ApiException(400, "所选藏品不是本活动的材料");
            take(s, u, a);
            for (Goods g : chosen) g.consumed = true;
            Sku prize = s.skus.get(a.prizeSkuId);
            Spu spu = prizeSpu(s, a);
            Goods g = s.mint(u, prize, 5, null);
            return Json.obj("authorId", s.authorId(spu.authorName), "authorName", spu.authorName, "id", g.goodsId, "orderId", "", "price", 0,
                    "receiverTime", g.receiverTime, "skuId", prize.skuId, "skuImage", s.url(prize.skuImage.get(0)),
                    "skuName", prize.skuName, "spuId", spu.spuId, "spuImage", s.url(spu.coverImage), "spuName", spu.spuName,
                    "spuType", spu.spuType, "userId", u.userId, "openFlag", false);
        });
    }

    /** Running, not yet taken by this user, prizes left: the user takes one. */
    private static void take(Store s, User u, Activity a) {
        long now = s.now();
        if (now < a.start) throw new ApiException(400, "活动未开始");
        if (now >= a.end) throw new ApiException(400, "活动已结束");
        if (a.got.containsKey(u.userId)) throw new ApiException(400, "已领取");
        if (a.lastNum() == 0) throw new ApiException(400, "奖品已领完");
        a.got.put(u.userId, now);
    }

    private static Activity activity(Store s, int id) {
        Activity a = s.activities.get(id);
        if (a == null) throw new ApiException(404, "活动不存在");
        return a;
    }

    private static Spu prizeSpu(Store s, Activity a) {
        return s.spus.get(s.skus.get(a.prizeSkuId).spuId);
    }

    /** The recipient by uid, checked against the last 4 digits of the phone; not oneself. */
    private static User recipient(Store s, User from, String toUid, String toPhone) {
        User to = null;
        try {
            to = s.users.get(Integer.parseInt(toUid.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (to == null || !to.tel.endsWith(toPhone.trim()) || toPhone.trim().length() != 4) throw new ApiException(400, "受赠人不存在");
        if (to == from) throw new ApiException(400, "不能转赠给自己");
        return to;
    }

    private static boolean canGive(Store s, Goods g) {
        return !g.consumed && s.now() >= g.receiverTime + s.seedInt("giftLockMinutes") * 60_000L;
    }

    private static Goods ownGoods(Store s, User u, int goodsId) {
        Goods g = s.goods.get(goodsId);
        if (g == null || g.ownerId != u.userId || g.consumed) throw new ApiException(404, "您未持有该藏品");
        return g;
    }

    /** Owned, not consumed, newest first. */
    static List<Goods> owned(Store s, User u) {
        List<Goods> out = new ArrayList<>();
        for (Goods g : s.goods.values()) if (g.ownerId == u.userId && !g.consumed) out.add(0, g);
        return out;
    }

    private static int count(Store s, User u, boolean composed) {
        int n = 0;
        for (Goods g : owned(s, u)) if (g.kind == 1 && !composed || g.kind == 5 && composed) n++;
        return n;
    }

    /** Bought/received (or composed) items grouped by sku, most recent first. */
    private static List<Map<String, Object>> grouped(Store s, User u, boolean composed) {
        Map<Integer, List<Goods>> bySku = new LinkedHashMap<>();
        for (Goods g : owned(s, u)) {
            if (g.kind == 1 && !composed || g.kind == 5 && composed) bySku.computeIfAbsent(g.skuId, k -> new ArrayList<>()).add(g);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (List<Goods> list : bySku.values()) out.add(collectSku(s, u, list.get(0), list.size(), false));
        return out;
    }

    private static List<Map<String, Object>> boxSpus(Store s, User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Spu spu : s.spus.values()) {
            if (spu.spuType != 2) continue;
            int closed = 0, had = 0;
            boolean any = false;
            for (Box x : s.boxes.values()) {
                if (x.userId == u.userId && x.spuId == spu.spuId) {
                    any = true;
                    if (!x.open) closed++;
                }
            }
            for (Sku k : spu.skus) {
                boolean has = false;
                for (Goods g : owned(s, u)) has |= g.skuId == k.skuId;
                if (has) had++;
            }
            if (!any && had == 0) continue;
            out.add(Json.obj("allSkuNum", spu.skus.size(), "closedBoxesNum", closed, "hadSkuNum", had, "spuId", spu.spuId,
                    "spuImage", s.url(spu.coverImage), "spuName", spu.spuName));
        }
        return out;
    }

    private static String checkUrl(Store s, Goods g) {
        return s.seedStr("chainExplorer") + g.trades.get(g.trades.size() - 1).hash;
    }

    static Map<String, Object> collectSku(Store s, User u, Goods g, int quantity, boolean withTrades) {
        Sku k = s.skus.get(g.skuId);
        Spu spu = s.spus.get(g.spuId);
        Map<String, Object> m = Json.obj("bgImage", s.url(spu.bgImage), "skuName", k.skuName, "price", k.price, "quantity", quantity,
                "skuImage", s.url(k.skuImage.get(0)), "skuId", k.skuId, "spuName", spu.spuName, "receiverTime", g.receiverTime,
                "authorName", spu.authorName, "materialUrl", s.urls(spu.materialUrl), "saleDatetime", spu.saleAt,
                "hxAddress", nz(u.hxAddress), "chainNo", s.chainNo(g),
                "goodsChainTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(g.chainTime)),
                "checkUrl", checkUrl(s, g), "goodsId", g.goodsId, "openRegifted", canGive(s, g));
        if (withTrades) {
            List<Map<String, Object>> trades = new ArrayList<>();
            for (Trade t : g.trades) {
                User owner = s.users.get(t.ownerId);
                trades.add(Json.obj("authorName", spu.authorName, "goodsChainTime", t.nodeType == 1 ? t.time : 0,
                        "hashReceiveTime", t.time, "hxAddress", owner == null ? "" : nz(owner.hxAddress), "nodeType", t.nodeType,
                        "ownerNickName", owner == null ? "" : owner.nickName, "tradeHash", t.hash));
            }
            trades.sort(Comparator.comparingLong(t -> -(Long) t.get("hashReceiveTime")));
            m.put("tradeRecords", trades);
        }
        return m;
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    private static <T> List<T> first(List<T> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }
}
