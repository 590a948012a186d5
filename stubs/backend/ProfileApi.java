package backend;

import backend.Backend.ApiException;
import backend.Store.Address;
import backend.Store.Message;
import backend.Store.Mission;
import backend.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Backend stand-in: addresses and regions, messages, missions / check-in / points. */
class ProfileApi {

    static void register(Backend b, Store s) {
        b.route("/v1/user-address/list", r -> {
            User u = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Address a : addressesOf(s, u)) out.add(address(a));
            return r.page(out, 20);
        });
        b.route("/v1/user-address/add", r -> {
            User u = r.user();
            Address a = new Address();
            a.addressId = s.nextAddress++;
            a.userId = u.userId;
            fill(s, u, a, r);
            s.addresses.put(a.addressId, a);
            return address(a);
        });
        b.route("/v1/user-address/update", r -> {
            User u = r.user();
            Address a = own(s, u, r.need("addressId"));
            fill(s, u, a, r);
            return address(a);
        });
        b.route("/v1/user-address/delete", r -> {
            User u = r.user();
            Address a = own(s, u, r.need("addressId"));
            s.addresses.remove(a.addressId);
            List<Address> rest = addressesOf(s, u);
            if (a.type == 2 && !rest.isEmpty()) rest.get(0).type = 2;
            return null;
        });
        b.route("/v1/region/all", r -> {
            List<Object> out = new ArrayList<>();
            int order = 1;
            for (com.google.gson.JsonElement e : s.seed.getAsJsonArray("regions")) {
                com.google.gson.JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("regionOrder", order++);
                out.add(o);
            }
            return out;
        });
        b.route("/v1/msg/list", r -> {
            User u = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Message m : messagesOf(s, u)) {
                out.add(Json.obj("context", m.context, "msgState", u.readMsgs.contains(m.sendId) ? 2 : 1,
                        "sendDatetime", m.time, "sendId", m.sendId, "title", m.title));
            }
            return out;
        });
        b.route("/v1/msg/detail", r -> {
            User u = r.user();
            int id = r.need("sendId");
            for (Message m : messagesOf(s, u)) {
                if (m.sendId == id) {
                    u.readMsgs.add(id);
                    return Json.obj("context", m.context, "msgState", 2, "sendDatetime", m.time, "sendId", m.sendId, "title", m.title);
                }
            }
            throw new ApiException(404, "消息不存在");
        });
        b.route("/v1/mission/list", r -> missionContent(s, r.user()));
        b.route("/v1/score/add", r -> {
            User u = r.user();
            int id = r.need("missionId");
            Mission m = null;
            for (Mission x : s.missions) if (x.missionId == id) m = x;
            if (m == null) throw new ApiException(404, "任务不存在");
            Map<String, Object> state = null;
            for (Map<String, Object> x : missionStates(s, u)) if ((Integer) x.get("missionId") == id) state = x;
            if ((Integer) state.get("finishState") != 2) throw new ApiException(400, "暂不可领取任务奖励");
            LocalDate today = LocalDate.now();
            if (m.missionType == 1) {
                u.signDay = today.minusDays(1).equals(u.lastSign) && u.signDay < 7 ? u.signDay + 1 : 1;
                u.lastSign = today;
                u.missionsDone.add(id + "@" + today);
            } else if (m.missionType == 2) {
                u.invitesRewarded++;
            } else {
                u.missionsDone.add(id + "@" + today);
            }
            s.addScore(u, m.title, m.score, 1);
            return missionContent(s, u);
        });
        b.route("/v1/score/list", r -> {
            User u = r.user();
            int type = r.num("scoreType", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.ScoreRec rec : u.scores) {
                if (type == 0 || rec.scoreType == type) {
                    out.add(Json.obj("missionName", rec.missionName, "createDatetime", rec.createDatetime, "score", rec.score));
                }
            }
            return r.page(out, 6);
        });
    }

    static Map<String, Object> missionContent(Store s, User u) {
        LocalDate today = LocalDate.now();
        boolean streak = today.equals(u.lastSign) || today.minusDays(1).equals(u.lastSign);
        return Json.obj("signDay", streak ? u.signDay : 0, "missionList", missionStates(s, u));
    }

    /** finishState 1 = not done, 2 = done and claimable, 3 = claimed. */
    static List<Map<String, Object>> missionStates(Store s, User u) {
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Mission m : s.missions) {
            int state;
            if (m.missionType == 1) state = u.missionsDone.contains(m.missionId + "@" + today) ? 3 : 2;
            else if (m.missionType == 2) state = u.invitees.size() > u.invitesRewarded ? 2 : 1;
            else state = u.missionsDone.contains(m.missionId + "@" + today) ? 3 : today.equals(u.lastCollect) ? 2 : 1;
            out.add(Json.obj("finishState", state, "inviteNum", u.invitees.size(), "missionState", true,
                    "missionType", m.missionType, "score", m.score, "title", m.title, "missionId", m.missionId));
        }
        return out;
    }

    /** Messages to everyone sent since the user joined, plus the user's own; newest first. */
    static List<Message> messagesOf(Store s, User u) {
        List<Message> out = new ArrayList<>();
        for (Message m : s.messages) {
            if (m.userId == null ? m.time <= s.now() : m.userId == u.userId) out.add(m);
        }
        out.sort(Comparator.comparingLong((Message m) -> m.time).reversed());
        return out;
    }

    /** The user's addresses, the default (type 2) first, then newest first. */
    static List<Address> addressesOf(Store s, User u) {
        List<Address> out = new ArrayList<>();
        for (Address a : s.addresses.values()) if (a.userId == u.userId) out.add(a);
        out.sort(Comparator.comparingInt((Address a) -> a.type == 2 ? 0 : 1).thenComparing(a -> -a.addressId));
        return out;
    }

    private static Address own(Store s, User u, int id) {
        Address a = s.addresses.get(id);
        if (a == null || a.userId != u.userId) throw new ApiException(404, "地址不存在");
        return a;
    }

    private static void fill(Store s, User u, Address a, Backend.Req r) {
        String name = r.needStr("name").trim();
        String address = r.needStr("address").trim();
        if (name.isEmpty() || address.isEmpty()) throw new ApiException(400, "请输入收货人和收货地址");
        a.name = name;
        a.tel = UserApi.phone(r.needStr("tel"));
        a.address = address;
        boolean first = addressesOf(s, u).stream().noneMatch(x -> x != a);
        a.type = first || r.num("type", 1) == 2 ? 2 : 1;
        if (a.type == 2) for (Address o : addressesOf(s, u)) if (o != a) o.type = 1;
    }

    private static Map<String, Object> address(Address a) {
        return Json.obj("addressId", a.addressId, "name", a.name, "tel", a.tel, "address", a.address, "type", a.type);
    }
}
