package backend;

import backend.Backend.ApiException;
import backend.Store.User;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Backend stand-in: start-up config, privacy links, SMS codes, login, profile, real name, upload, invites. */
class UserApi {

    static void register(Backend b, Store s) {
        b.route("/v1/sys/privacy", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, com.google.gson.JsonElement> e : s.seed.getAsJsonObject("privacy").entrySet()) {
                out.add(Json.obj("privacyType", Integer.parseInt(e.getKey()), "privacyUrl", e.getValue().getAsString()));
            }
            return out;
        });
        b.route("/v1/sys/config", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, com.google.gson.JsonElement> e : s.seed.getAsJsonObject("config").getAsJsonObject("payChannels").entrySet()) {
                list.add(Json.obj("paramKey", e.getKey(), "paramState", e.getValue().getAsBoolean()));
            }
            String latest = s.seed.getAsJsonObject("config").get("appVersion").getAsString();
            String mine = r.has("appVersion") ? r.str("appVersion") : latest;
            boolean update = compareVersions(mine, latest) < 0;
            return Json.obj("configList", list, "updateData", Json.obj("appVersion", latest, "isUpdate", update, "update", update,
                    "updateDec", s.seed.getAsJsonObject("config").get("updateDec").getAsString(),
                    "updateUrl", s.seed.getAsJsonObject("config").get("updateUrl").getAsString()));
        });
        b.route("/v1/common/phone-code", r -> {
            String tel = phone(r.needStr("tel"));
            s.sendSms(tel);
            return null;
        });
        b.route("/debug/sms", r -> {
            Store.Sms sms = s.sms.get(r.needStr("phone"));
            if (sms == null) throw new ApiException(404, "no code sent to this phone");
            return sms.code;
        });
        b.route("/v1/user/login", r -> {
            String code = r.str("code");
            if (code == null && r.has("token")) {
                throw new ApiException(400, "暂不支持一键登录，请使用验证码登录");
            }
            String tel = phone(r.str("tel"));
            s.useSms(tel, code);
            User u = s.userByTel(tel);
            if (u == null) u = s.newUser(tel, s.nextUser);
            String token = s.randomToken();
            s.tokens.put(token, u.userId);
            return userInfo(s, u, token);
        });
        b.route("/v1/user/detail", r -> userInfo(s, r.user(), r.token));
        b.route("/v1/user/modify", r -> {
            User u = r.user();
            if (!r.has("inviteCodeEd") && !r.has("nickName") && !r.has("profileUrl")) throw new ApiException(400, "昵称长度为1-20个字");
            if (r.has("inviteCodeEd")) {
                String code = r.str("inviteCodeEd").trim();
                User inviter = s.userByInviteCode(code);
                if (inviter == null) throw new ApiException(400, "邀请码不存在");
                if (inviter == u) throw new ApiException(400, "不能填写自己的邀请码");
                if (u.invitedBy != 0) throw new ApiException(400, "已填写过邀请码");
                u.invitedBy = inviter.userId;
                u.inviteCodeEd = code;
                inviter.invitees.add(u.userId);
                s.message(inviter, "邀请成功", u.nickName + "已通过您的邀请码注册。");
            }
            if (r.has("nickName")) {
                String nick = r.str("nickName").trim();
                if (nick.isEmpty() || nick.length() > 20) throw new ApiException(400, "昵称长度为1-20个字");
                u.nickName = nick;
            }
            if (r.has("profileUrl")) u.profileUrl = r.str("profileUrl");
            return null;
        });
        b.route("/v1/user/real-name", r -> {
            User u = r.user();
            if (u.hxAddress != null) throw new ApiException(400, "已完成实名认证");
            String name = r.needStr("realName").trim();
            String id = r.needStr("userIdentity").trim().toUpperCase();
            if (name.isEmpty() || !validIdentity(id)) throw new ApiException(400, "姓名与身份证号不匹配");
            for (User o : s.users.values()) {
                if (o != u && id.equals(o.userIdentity)) throw new ApiException(400, "该身份证号已被其他账号使用");
            }
            s.setRealName(u, name, id);
            return null;
        });
        b.route("/v1/user/login-out", r -> {
            r.user();
            s.tokens.remove(r.token);
            return null;
        });
        b.route("/v1/user/cancel", r -> {
            User u = r.user();
            s.tokens.values().removeIf(id -> id == u.userId);
            for (Store.Order o : s.orders.values()) if (o.userId == u.userId && o.status == 1) s.cancel(o);
            s.addresses.values().removeIf(a -> a.userId == u.userId);
            for (Store.Spu spu : s.spus.values()) spu.collectors.remove(u.userId);
            s.users.remove(u.userId);
            return null;
        });
        b.route("/v1/common/upload-file", r -> {
            User u = r.user();
            if (r.fileBytes == null) throw new ApiException(400, "没有上传文件");
            String name = "u" + u.userId + "-" + s.randomToken().substring(0, 8) + "-" + r.fileName;
            s.files.put(name, r.fileBytes);
            return s.url("/files/" + name);
        });
        b.route("/v1/user/invite-info", r -> {
            User u = r.user();
            return Json.obj("activeId", s.seedInt("inviteActiveId"), "activeUrl", s.url(java.net.URI.create(s.seedStr("inviteUrl")).getPath()) + "?inviteCode=" + u.inviteCode);
        });
        b.route("/v1/invite/get-present", r -> {
            User u = r.user();
            if (r.need("activeId") != s.seedInt("inviteActiveId")) throw new ApiException(400, "邀请活动不存在");
            if (u.invitePresentTaken) throw new ApiException(400, "邀请奖励已领取");
            if (u.invitees.isEmpty()) throw new ApiException(400, "请先邀请好友");
            u.invitePresentTaken = true;
            s.addScore(u, "邀请奖励", s.seedInt("inviteRewardScore"), 1);
            return Json.obj("score", s.seedInt("inviteRewardScore"), "userScore", u.score);
        });
    }

    static Map<String, Object> userInfo(Store s, User u, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tel", u.tel);
        m.put("uid", u.uid());
        m.put("token", token);
        m.put("loginType", 1);
        m.put("nickName", u.nickName);
        m.put("profileUrl", u.profileUrl);
        m.put("creatDateTime", u.createdAt);
        m.put("isRealName", u.hxAddress != null);
        boolean bought = false;
        for (Store.Order o : s.orders.values()) bought |= o.userId == u.userId && o.status == 4;
        m.put("isBuy", bought);
        m.put("state", 1);
        m.put("userIdentity", u.userIdentity == null ? "" : mask(u.userIdentity));
        int owned = 0;
        for (Store.Goods g : s.goods.values()) if (g.ownerId == u.userId && !g.consumed) owned++;
        for (Store.Box bx : s.boxes.values()) if (bx.userId == u.userId && !bx.open) owned++;
        m.put("userGoodsNum", owned);
        int wished = 0;
        for (Store.Spu spu : s.spus.values()) if (spu.collectors.containsKey(u.userId)) wished++;
        m.put("collectNum", wished);
        m.put("realName", u.realName == null ? "" : u.realName);
        m.put("userId", u.userId);
        m.put("hxAddress", u.hxAddress == null ? "" : u.hxAddress);
        m.put("userScore", u.score);
        boolean allDone = true;
        for (Map<String, Object> mi : ProfileApi.missionStates(s, u)) allDone &= ((Integer) mi.get("finishState")) == 3;
        m.put("missinFinish", allDone);
        m.put("inviteCode", u.inviteCode);
        m.put("isInvite", u.invitedBy != 0);
        m.put("inviteCodeEd", u.inviteCodeEd);
        boolean unread = false;
        for (Store.Message msg : ProfileApi.messagesOf(s, u)) unread |= !u.readMsgs.contains(msg.sendId);
        m.put("haveMsg", unread);
        return m;
    }

    private static String mask(String id) {
        return id.substring(0, 3) + "*".repeat(id.length() - 7) + id.substring(id.length() - 4);
    }

    static String phone(String tel) {
        if (tel == null || !tel.trim().matches("1\\d{10}")) throw new ApiException(400, "手机号码格式不正确");
        return tel.trim();
    }

    /** 15 digits, or 17 digits + digit/X with a real birth date. */
    private static boolean validIdentity(String id) {
        if (id.matches("\\d{15}")) return true;
        if (!id.matches("\\d{17}[\\dX]")) return false;
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return !birth.isAfter(LocalDate.now()) && birth.getYear() >= 1900;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String v) {
        try {
            return Integer.parseInt(v.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
