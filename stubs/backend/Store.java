/*
 * Holds all in-memory state behind the shop routes and builds it once from the seed.json resource,
 * setting sale, flash-sale, activity and message times as minute offsets from construction. It
 * also provides the shared steps that change this state: users and login codes, scores and
 * messages, order expiry, cancelling with stock returned, payment that mints goods or creates
 * closed boxes, and weighted box opening.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Backend stand-in: its in-memory state, filled from {@code backend/seed.json}. Guarded by its own lock. */
public class Store {

    public static class User {
        int userId;
        String tel, nickName = "", profileUrl = "", realName, userIdentity, hxAddress, inviteCode, inviteCodeEd = "";
        long createdAt;
        int score;
        int invitedBy;
        final List<Integer> invitees = new ArrayList<>();
        int invitesRewarded;
        boolean invitePresentTaken;
        int signDay;
        LocalDate lastSign;
        final Set<String> missionsDone = new HashSet<>();   // "missionId@date"
        LocalDate lastCollect;
        final Set<Integer> readMsgs = new HashSet<>();
        final List<ScoreRec> scores = new ArrayList<>();

        String uid() {
            return String.valueOf(userId);
        }
    }

    public static class ScoreRec {
        String missionName;
        long createDatetime;
        int score;
        int scoreType; // 1 earned, 2 spent
    }

    public static class Sku {
        int skuId, spuId, price, stock, level = 1, weight = 1;
        String skuName;
        List<String> skuImage = new ArrayList<>();
        int chainSeq; // serial of the last goods minted of this sku
    }

    public static class Spu {
        int spuId, spuType, everyBuy, everyBuyTimes, storageType, boxStock, boxPrice;
        boolean listed = true;
        String spuName, authorName, buyNotice, coverImage, detailImage, bgImage;
        long saleAt, firstBuyAt;
        List<String> remark = new ArrayList<>(), mainImage = new ArrayList<>(), materialUrl = new ArrayList<>();
        final List<Sku> skus = new ArrayList<>();
        final Map<Integer, Long> collectors = new LinkedHashMap<>(); // userId -> time

        int storage() {
            if (spuType == 2) return boxStock;
            int s = 0;
            for (Sku k : skus) s += k.stock;
            return s;
        }
    }

    public static class SeckillItem {
        int spuId, price;
    }

    public static class Seckill {
        int seckillId;
        long start, end;
        String notice;
        final List<SeckillItem> items = new ArrayList<>();

        boolean running(long now) {
            return now >= start && now < end;
        }
    }

    public static class Order {
        int id, userId, spuId, skuId, spuType, quantity, price, originPrice, totalAmount, discountAmount, status, seckillId;
        String orderId, paymentType, payUrl, referer;
        Map<String, String> appPrepayData;
        long createTime, updateTime, expireTime, payTime;
    }

    /** One owned copy of a sku (a minted collectible). kind 1 bought, 2 from a blind box, 5 composed. */
    public static class Goods {
        int goodsId, skuId, spuId, ownerId, kind, serial;
        String orderId;
        long receiverTime, chainTime;
        boolean consumed;
        final List<Trade> trades = new ArrayList<>();
    }

    public static class Trade {
        int nodeType; // 1 minted, 2 transferred
        int ownerId;
        long time;
        String hash;
    }

    public static class Box {
        int boxId, spuId, userId, skuId; // skuId set when opened
        String orderId;
        long createTime, updateTime, receiverTime;
        boolean open;
    }

    public static class Present {
        int fromId, toId, goodsId, skuId;
        long time;
    }

    public static class Address {
        int addressId, userId, type;
        String name, tel, address;
    }

    public static class Message {
        int sendId;
        Integer userId; // null = to everyone
        String title, context;
        long time;
    }

    public static class Material {
        int skuId, num;
    }

    public static class Activity {
        int activePlayId, activeNum, prizeSkuId;
        String activeName, activeType, iconUrl, mainUrl, activeNotice;
        long start, end, createAt;
        final List<Material> materials = new ArrayList<>();
        final Map<Integer, Long> got = new LinkedHashMap<>(); // userId -> time

        int lastNum() {
            return Math.max(0, activeNum - got.size());
        }
    }

    public static class Mission {
        int missionId, missionType, score;
        String title;
    }

    public static class Sms {
        String code;
        long time;
    }

    final long t0 = System.currentTimeMillis();
    String baseUrl = "";
    final JsonObject seed;
    final SecureRandom random = new SecureRandom();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<Integer, Spu> spus = new LinkedHashMap<>();
    final Map<Integer, Sku> skus = new HashMap<>();
    final List<Seckill> seckills = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Goods> goods = new LinkedHashMap<>();
    final Map<Integer, Box> boxes = new LinkedHashMap<>();
    final List<Present> presents = new ArrayList<>();
    final Map<Integer, Address> addresses = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<Integer, Activity> activities = new LinkedHashMap<>();
    final List<Mission> missions = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    int nextUser = 10001, nextOrder = 1, nextGoods = 501, nextBox = 1, nextAddress = 1, nextMsg = 1;

    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed.json missing from the classpath", e);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("tel").getAsString(), o.get("userId").getAsInt());
            u.nickName = o.get("nickName").getAsString();
            if (o.has("realName")) setRealName(u, o.get("realName").getAsString(), o.get("userIdentity").getAsString());
        }
        Gson gson = new Gson();
        for (JsonElement e : seed.getAsJsonArray("spus")) {
            JsonObject o = e.getAsJsonObject();
            Spu s = gson.fromJson(o, Spu.class);
            s.saleAt = at(o.get("saleMinutes").getAsLong());
            s.firstBuyAt = s.saleAt - o.get("firstBuyMinutes").getAsLong() * 60_000L;
            s.coverImage = file(s.coverImage);
            s.detailImage = file(s.detailImage);
            s.bgImage = file(s.bgImage);
            s.mainImage = files(s.mainImage);
            s.materialUrl = files(s.materialUrl);
            for (Sku sku : s.skus) {
                sku.spuId = s.spuId;
                sku.skuImage = files(sku.skuImage);
                skus.put(sku.skuId, sku);
            }
            spus.put(s.spuId, s);
        }
        for (JsonElement e : seed.getAsJsonArray("seckills")) {
            JsonObject o = e.getAsJsonObject();
            Seckill k = gson.fromJson(o, Seckill.class);
            k.start = at(o.get("startMinutes").getAsLong());
            k.end = k.start + o.get("durationMinutes").getAsLong() * 60_000L;
            for (JsonElement ie : o.getAsJsonArray("spus")) k.items.add(gson.fromJson(ie, SeckillItem.class));
            seckills.add(k);
        }
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject o = e.getAsJsonObject();
            Activity a = gson.fromJson(o, Activity.class);
            a.start = at(o.get("startMinutes").getAsLong());
            a.end = at(o.get("endMinutes").getAsLong());
            a.createAt = Math.min(a.start, t0);
            a.iconUrl = file(a.iconUrl);
            a.mainUrl = file(a.mainUrl);
            activities.put(a.activePlayId, a);
        }
        for (JsonElement e : seed.getAsJsonArray("missions")) missions.add(gson.fromJson(e, Mission.class));
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            Message m = gson.fromJson(e, Message.class);
            m.time = at(e.getAsJsonObject().get("minutes").getAsLong());
            messages.add(m);
            nextMsg = Math.max(nextMsg, m.sendId + 1);
        }
    }

    long now() {
        return System.currentTimeMillis();
    }

    /** Epoch ms of a seed offset in minutes from server start. */
    long at(long minutes) {
        return t0 + minutes * 60_000L;
    }

    int seedInt(String key) {
        return seed.get(key).getAsInt();
    }

    String seedStr(String key) {
        return seed.get(key).getAsString();
    }

    /** Seed image names are served by the stand-in itself under /files/. */
    String file(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : "/files/" + name;
    }

    /** A stored relative file path made absolute with the server's base URL. */
    String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : baseUrl + path;
    }

    List<String> urls(List<String> paths) {
        List<String> out = new ArrayList<>();
        for (String p : paths) out.add(url(p));
        return out;
    }

    private List<String> files(List<String> names) {
        List<String> out = new ArrayList<>();
        for (String n : names) out.add(file(n));
        return out;
    }

    String hex(String seedText, int len) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(seedText.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.substring(0, len);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String randomToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    User newUser(String tel, int userId) {
        User u = new User();
        u.userId = userId;
        nextUser = Math.max(nextUser, userId + 1);
        u.tel = tel;
        u.nickName = "用户" + tel.substring(Math.max(0, tel.length() - 4));
        u.createdAt = now();
        String code;
        do {
            code = String.valueOf(100000 + random.nextInt(900000)); // numeric: the app shares it as an Integer
        } while (userByInviteCode(code) != null);
        u.inviteCode = code;
        users.put(userId, u);
        return u;
    }

    User userByTel(String tel) {
        for (User u : users.values()) if (u.tel.equals(tel)) return u;
        return null;
    }

    User userByInviteCode(String code) {
        for (User u : users.values()) if (code.equals(u.inviteCode)) return u;
        return null;
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Real-name check passed: the user gets a chain address. */
    void setRealName(User u, String name, String identity) {
        u.realName = name;
        u.userIdentity = identity;
        u.hxAddress = "0x" + hex("addr:" + u.userId + ":" + identity, 40);
    }

    /** Generates and "sends" a code to the phone: kept here and printed. */
    String sendSms(String phone) {
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1_000_000));
        s.time = now();
        sms.put(phone, s);
        System.out.println("[backend stand-in] SMS to " + phone + ": code " + s.code);
        return s.code;
    }

    /** Checks and uses up the code last sent to the phone (valid 5 minutes). */
    void useSms(String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null || code == null || !s.code.equals(code.trim()) || now() - s.time > 5 * 60_000L) {
            throw new Backend.ApiException(400, "验证码错误或已过期");
        }
        sms.remove(phone);
    }

    void addScore(User u, String name, int score, int type) {
        ScoreRec r = new ScoreRec();
        r.missionName = name;
        r.createDatetime = now();
        r.score = score;
        r.scoreType = type;
        u.scores.add(0, r);
        u.score += type == 1 ? score : -score;
    }

    void message(User to, String title, String text) {
        Message m = new Message();
        m.sendId = nextMsg++;
        m.userId = to.userId;
        m.title = title;
        m.context = text;
        m.time = now();
        messages.add(m);
    }

    /** Mints a new collectible of a sku to a user (chain serial, minted trade record). */
    Goods mint(User owner, Sku sku, int kind, String orderId) {
        Goods g = new Goods();
        g.goodsId = nextGoods++;
        g.skuId = sku.skuId;
        g.spuId = sku.spuId;
        g.ownerId = owner.userId;
        g.kind = kind;
        g.serial = ++sku.chainSeq;
        g.orderId = orderId;
        g.receiverTime = now();
        g.chainTime = g.receiverTime;
        Trade t = new Trade();
        t.nodeType = 1;
        t.ownerId = owner.userId;
        t.time = g.receiverTime;
        t.hash = "0x" + hex("mint:" + g.goodsId + ":" + g.skuId + ":" + g.serial, 64);
        g.trades.add(t);
        goods.put(g.goodsId, g);
        return g;
    }

    /** Authors have no record of their own: an id per distinct author name, in seed order. */
    int authorId(String name) {
        List<String> names = new ArrayList<>();
        for (Spu spu : spus.values()) if (!names.contains(spu.authorName)) names.add(spu.authorName);
        return names.indexOf(name) + 1;
    }

    String chainNo(Goods g) {
        return String.format("No.%04d", g.serial);
    }

    /** Orders still awaiting payment past their expiry time are cancelled and their stock returned. */
    void expireOrders() {
        long now = now();
        for (Order o : orders.values()) if (o.status == 1 && now >= o.expireTime) cancel(o);
    }

    void cancel(Order o) {
        o.status = 9;
        o.updateTime = now();
        Spu spu = spus.get(o.spuId);
        if (spu.spuType == 2) spu.boxStock += o.quantity;
        else skus.get(o.skuId).stock += o.quantity;
    }

    /** The payment provider reported the order paid: the buyer gets the goods (or closed boxes). */
    void paid(Order o, String paymentType) {
        if (o.status != 1) throw new Backend.ApiException(400, "订单不在待支付状态");
        o.status = 4;
        o.payTime = now();
        o.updateTime = o.payTime;
        if (paymentType != null) o.paymentType = paymentType;
        User u = users.get(o.userId);
        Spu spu = spus.get(o.spuId);
        for (int i = 0; i < o.quantity; i++) {
            if (spu.spuType == 2) {
                Box b = new Box();
                b.boxId = nextBox++;
                b.spuId = spu.spuId;
                b.userId = u.userId;
                b.orderId = o.orderId;
                b.createTime = b.updateTime = b.receiverTime = o.payTime;
                boxes.put(b.boxId, b);
            } else {
                mint(u, skus.get(o.skuId), 1, o.orderId);
            }
        }
        message(u, "支付成功", "订单" + o.orderId + "（" + spu.spuName + " x" + o.quantity + "）已支付。");
    }

    /** Opens a closed box: draws one of the spu's skus by weight and mints it to the owner. */
    Goods open(Box b) {
        Spu spu = spus.get(b.spuId);
        int total = 0;
        for (Sku k : spu.skus) total += k.weight;
        int r = random.nextInt(Math.max(1, total));
        Sku pick = spu.skus.get(0);
        for (Sku k : spu.skus) {
            if (r < k.weight) {
                pick = k;
                break;
            }
            r -= k.weight;
        }
        b.open = true;
        b.skuId = pick.skuId;
        b.updateTime = now();
        return mint(users.get(b.userId), pick, 2, b.orderId);
    }
}
