/*
 * Builds and sends the app's HTTP requests. Each Action maps to an endpoint in urlMap, and getUrl
 * turns that into the final URL, whose host a system property can replace. The request methods
 * follow one path. They start a JSON body from createBaseJson (a Gson-serialized BaseRequest) and
 * add the call's fields. They wrap it in an OkHttp RequestBody typed application/json and take
 * headers from RequestHelper.createHeaders or addCommonParams. Then RequestHelper.buildRequest
 * makes a POST, and HttpClient.getInstance().send delivers it with the caller's RequestCallback. A
 * JSONException while adding fields is only printed, so the request still goes out with the fields
 * added before it.
 */
package com.bradedex.ichain.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.bradedex.ichain.network.request.BaseRequest;
import com.bradedex.ichain.network.request.OrderQueryRequest;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;

import app.session.UserSession;
import app.net.HttpClient;
import app.net.RequestCallback;
import app.util.RequestHelper;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkAPI {

    /**
     * Filled once in the static block. Every value must start with API_BASE, because getUrl cuts
     * off exactly API_BASE.length() characters before prefixing the chosen host.
     */
    public static final HashMap<Action, String> urlMap = new HashMap<Action, String>();

    /**
     * This string is 23 characters long, the count that getUrl strips from each mapped URL.
     */
    public static final String API_BASE = "https://app-api.example";


    static {
        // A constant added to Action needs a matching put here; otherwise getUrl returns null for
        // it.
        urlMap.put(Action.APP_INIT, "https://app-api.example/v1/sys/privacy");
        urlMap.put(Action.SYSTEM_CONFIG, "https://app-api.example/v1/sys/config");
        urlMap.put(Action.USER_LOGIN, "https://app-api.example/v1/user/login");
        urlMap.put(Action.USER_MODIFY_INFO, "https://app-api.example/v1/user/modify");
        urlMap.put(Action.USER_REAL_NAME, "https://app-api.example/v1/user/real-name");
        urlMap.put(Action.USER_DETAIL_INFO, "https://app-api.example/v1/user/detail");
        urlMap.put(Action.USER_VERIFY_CODE, "https://app-api.example/v1/common/phone-code");
        urlMap.put(Action.USER_BIND_PHONE, "https://app-api.example/v1/user/bind-phone");
        urlMap.put(Action.USER_LOGOUT, "https://app-api.example/v1/user/login-out");
        urlMap.put(Action.USER_CANCEL, "https://app-api.example/v1/user/cancel");
        urlMap.put(Action.UPLOAD_FILE, "https://app-api.example/v1/common/upload-file");
        urlMap.put(Action.AD_LIST, "https://app-api.example/v1/ad/list");
        urlMap.put(Action.SPU_LIST, "https://app-api.example/v1/spu/list");
        urlMap.put(Action.SECKILL_LIST, "https://app-api.example/v1/seckill/list");
        urlMap.put(Action.SPU_DETAIL, "https://app-api.example/v1/spu/detail");
        urlMap.put(Action.SKU_LIST, "https://app-api.example/v1/sku/list");
        urlMap.put(Action.ORDER_CREATE, "https://app-api.example/v1/order/create");
        urlMap.put(Action.ORDER_STATUS, "https://app-api.example/v1/order/status");
        urlMap.put(Action.ORDER_LIST, "https://app-api.example/v1/order/list");
        urlMap.put(Action.ORDER_PREPAY, "https://app-api.example/v1/order/prepay");
        urlMap.put(Action.ORDER_CANCEL, "https://app-api.example/v1/order/cancel");
        urlMap.put(Action.COLLECT_MODIFY, "https://app-api.example/v1/collect/modify");
        urlMap.put(Action.COLLECT_LIB_HOME, "https://app-api.example/v1/user-goods/home");
        urlMap.put(Action.COLLECT_LIB_SKU_LIST, "https://app-api.example/v1/user-goods/list-sku");
        urlMap.put(Action.COLLECT_LIB_BOX_LIST, "https://app-api.example/v1/user-goods/list-spu");
        urlMap.put(Action.COLLECT_LIB_BOX_CONTENT, "https://app-api.example/v1/user-goods/list-box");
        urlMap.put(Action.COLLECT_LIB_BOX_OPEN, "https://app-api.example/v1/user-goods/open-box");
        urlMap.put(Action.COLLECT_LIB_SKU_DETAIL, "https://app-api.example/v1/user-goods/detail");
        urlMap.put(Action.COLLECT_LIB_SKU_TRADE_RECORD, "https://app-api.example/v1/user-goods/trade-record");
        urlMap.put(Action.COLLECT_LIB_SKU_GIVE, "https://app-api.example/v1/user-goods/give");
        urlMap.put(Action.COLLECT_LIB_PRESENT_LIST, "https://app-api.example/v1/user-goods/list-present");
        urlMap.put(Action.COLLECT_LIB_SKU_CHECK, "https://app-api.example/v1/regifted/check");
        urlMap.put(Action.COLLECT_LIB_PHONE_CHECK, "https://app-api.example/v1/regifted/phone-code");
        urlMap.put(Action.ACTIVITY_PLAY_LIST, "https://app-api.example/v1/active-play/list");
        urlMap.put(Action.ACTIVITY_PLAY_RECEIVE, "https://app-api.example/v1/active-play-get/active");
        urlMap.put(Action.ACTIVITY_PLAY_DETAIL, "https://app-api.example/v1/active-play/detail");
        urlMap.put(Action.ACTIVITY_COMPOSE, "https://app-api.example/v1/user-goods/compose");
        urlMap.put(Action.WISH_LIST, "https://app-api.example/v1/collect/list");
        urlMap.put(Action.INVITE_FRIENDS, "https://app-api.example/v1/user/invite-info");
        urlMap.put(Action.INVITE_PRESENT, "https://app-api.example/v1/invite/get-present");
        urlMap.put(Action.SCORE_ADD, "https://app-api.example/v1/score/add");
        urlMap.put(Action.SCORE_LIST, "https://app-api.example/v1/score/list");
        urlMap.put(Action.MISSION_LIST, "https://app-api.example/v1/mission/list");
        urlMap.put(Action.ADDRESS_LIST, "https://app-api.example/v1/user-address/list");
        urlMap.put(Action.ADDRESS_ADD, "https://app-api.example/v1/user-address/add");
        urlMap.put(Action.ADDRESS_MODIFY, "https://app-api.example/v1/user-address/update");
        urlMap.put(Action.ADDRESS_DELETE, "https://app-api.example/v1/user-address/delete");
        urlMap.put(Action.ADDRESS_REGION, "https://app-api.example/v1/region/all");
        urlMap.put(Action.MESSAGE_LIST, "https://app-api.example/v1/msg/list");
        urlMap.put(Action.MESSAGE_DETAIL, "https://app-api.example/v1/msg/detail");
    }

    /**
     * Keys of urlMap; lookups go by constant, so the order of the constants does not matter.
     */
    public enum Action {
        APP_INIT,

        SYSTEM_CONFIG,

        USER_LOGIN,
        USER_MODIFY_INFO,
        USER_REAL_NAME,
        USER_DETAIL_INFO,
        USER_VERIFY_CODE,
        USER_BIND_PHONE,
        USER_LOGOUT,
        USER_CANCEL,
        UPLOAD_FILE,

        AD_LIST,
        SPU_LIST,
        SECKILL_LIST,
        SPU_DETAIL,
        SKU_LIST,

        ORDER_CREATE,
        ORDER_STATUS,
        ORDER_LIST,
        ORDER_PREPAY,
        ORDER_CANCEL,

        COLLECT_MODIFY,

        COLLECT_LIB_HOME,
        COLLECT_LIB_SKU_LIST,
        COLLECT_LIB_BOX_LIST,
        COLLECT_LIB_BOX_CONTENT,
        COLLECT_LIB_BOX_OPEN,
        COLLECT_LIB_SKU_DETAIL,
        COLLECT_LIB_SKU_TRADE_RECORD,
        COLLECT_LIB_SKU_CHECK,
        COLLECT_LIB_SKU_GIVE,
        COLLECT_LIB_PHONE_CHECK,
        COLLECT_LIB_PRESENT_LIST,

        ACTIVITY_PLAY_LIST,
        ACTIVITY_PLAY_RECEIVE,
        ACTIVITY_PLAY_DETAIL,
        ACTIVITY_COMPOSE,

        WISH_LIST,

        INVITE_FRIENDS,
        INVITE_PRESENT,

        SCORE_ADD,
        MISSION_LIST,
        SCORE_LIST,

        ADDRESS_LIST,
        ADDRESS_ADD,
        ADDRESS_MODIFY,
        ADDRESS_DELETE,
        ADDRESS_REGION,

        MESSAGE_LIST,
        MESSAGE_DETAIL,

    }

    /**
     * Returns null for an action that has no mapped endpoint. The host is a setting: the system
     * property guanglian.api.base (read on every call) replaces the mapped one.
     */
    public static String getUrl(Action action) {
        // Example: for USER_LOGIN the mapped URL minus its first 23 characters is
        // "/v1/user/login". With no property set, the result equals the mapped URL. With the
        // property set to a host H, the result is H followed by that path, so a trailing slash in
        // H gives a double slash.
        String url = urlMap.get(action);
        return url == null ? null : System.getProperty("guanglian.api.base", API_BASE) + url.substring(API_BASE.length());
    }

    /**
     * 判断网络是否可用
     *
     * @param context
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context counts as no network.
        if (context == null) {
            return false;
        } else {
            ConnectivityManager connectivity =
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo is null when there is no default network, which also gives
            // false; otherwise the result is that network's isAvailable flag.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }


    /**
     * 发送验证码
     */
    public static void sendVerifyCode(String tel, int type, RequestCallback<String> callback) {
        // The body is the base fields plus tel and type; unlike the other calls here, no headers
        // are set, so no token is sent.
        JSONObject jsonObject = NetworkAPI.createBaseJson();
        try {
            jsonObject.put("tel", tel);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        // MediaType.parse on this fixed string gives the JSON media type used by every body built
        // in this file.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        JKRequest.Builder builder = new JKRequest.Builder();
        builder.url(NetworkAPI.getUrl(Action.USER_VERIFY_CODE));
        builder.body = body;
        // buildRequest gets the builder with URL, headers and body already set; every request in
        // this file is a POST.
        JKRequest request = RequestHelper
                .buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, callback);
    }

    /**
     * base json
     */
    public static JSONObject createBaseJson() {
        // Each call makes a new BaseRequest and round-trips it through Gson, giving a fresh
        // JSONObject the caller can add to without affecting other requests.
        BaseRequest baseRequest = new BaseRequest();
        String baseJson = new Gson().toJson(baseRequest);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(baseJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 通用公参
     *
     * @param headers
     */
    public static void addCommonParams(Map<String, String> headers, boolean isMulti) {
        //token
        headers.put("token", UserSession.SingletonHolder.instance.getToken());
        // The token header is put even when getToken returns null or empty; getSeckillList calls
        // this only when the token is non-empty. With isMulti true, a signature header with a
        // fixed value is added as well; both callers in this file pass false.
        if (isMulti) {
            headers.put("signature", "signature");
        }
    }

    /**
     * 获取用户详细信息
     */
    public static void getUserDetailInfo(RequestCallback<String> callback) {
        // Headers come from RequestHelper.createHeaders(false), and no body is set, so the request
        // carries no JSON fields at all.
        HealthyHashMap headers = RequestHelper.createHeaders(false);
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.url(NetworkAPI.getUrl(Action.USER_DETAIL_INFO));
        builder.headers = headers;
        JKRequest request = RequestHelper
                .buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, callback);
    }

    /**
     * 修改用户信息
     *
     * @param nickname   昵称
     * @param profileUrl 头像
     * @param callback
     */
    public static void modifyUserInfo(String nickname, String profileUrl, RequestCallback<String> callback) {
        JSONObject jsonObject = NetworkAPI.createBaseJson();
        try {
            // A null or empty nickname or profileUrl is left out, so one field can be sent alone;
            // with both empty, only the base fields go out.
            if (!TextUtils.isEmpty(nickname)) {
                jsonObject.put("nickName", nickname);
            }
            if (!TextUtils.isEmpty(profileUrl)) {
                jsonObject.put("profileUrl", profileUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Headers are built here directly, holding just the token from addCommonParams, instead of
        // coming from RequestHelper.createHeaders.
        HealthyHashMap headers = new HealthyHashMap();
        NetworkAPI.addCommonParams(headers, false);

        String json = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        JKRequest.Builder builder = new JKRequest.Builder();
        builder.url(NetworkAPI.getUrl(Action.USER_MODIFY_INFO));
        builder.headers = headers;
        builder.body = body;
        JKRequest request = RequestHelper
                .buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, callback);
    }

    /**
     * 开启宝盒
     *
     * @param orderId
     * @param boxId
     * @param callback
     */
    public static void openBox(String orderId, int boxId, RequestCallback<String> callback) {
        // createHeaders(true) is also used by getRalroVanSkuList, cancelOrder, getActivePlayDetail
        // and getOrderList, while getUserDetailInfo and getInviteFriends pass false.
        HealthyHashMap headers = RequestHelper.createHeaders(true);
        JSONObject jsonObject = NetworkAPI.createBaseJson();
        try {
            // An empty orderId and a boxId of 0 or below are left out; for example, openBox("", 0,
            // cb) sends only the base fields.
            if (!TextUtils.isEmpty(orderId)) {
                jsonObject.put("orderId", orderId);
            }
            if (boxId > 0) {
                jsonObject.put("boxId", boxId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        JKRequest.Builder builder = new JKRequest.Builder();
        builder.url(NetworkAPI.getUrl(Action.COLLECT_LIB_BOX_OPEN));
        builder.headers = headers;
        builder.body = body;
        JKRequest request = RequestHelper
                .buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, callback);
    }

    /**
     * 藏宝库详情(SKU列表)
     *
     * @param goodTypeList 藏品类型
     * @param page         页数
     * @param pageSize     每页数据
     * @param callback
     */
    public static void getRalroVanSkuList(int goodTypeList, int page, int pageSize, RequestCallback<String> callback) {
        HealthyHashMap headers = RequestHelper.createHeaders(true);

        JSONObject jsonObject = NetworkAPI.createBaseJson();
        try {
            // The goodTypeList argument is sent under the key goodsType; all three ints are sent
            // as given, with no range check.
            jsonObject.put("goodsType", goodTypeList);
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        JKRequest.Builder builder = new JKRequest.Builder();
        builder.url(NetworkAPI.getUrl(Action.COLLECT_LIB_SKU_LIST));
        builder.headers = headers;
        builder.body = body;
        JKRequest request = RequestHelper
                .buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, callback);
    }

    /**
     * 取消订单
     *
     * @param orderId
     * @param callback
     */
    public static void cancelOrder(String orderId, RequestCallback<String> callback) {
        HealthyHashMap headers = RequestHelper.createHeaders(true);

        JSONObject jsonObject = NetworkAPI.createBaseJson();
        try {
            // With org.json, putting a null value removes the key, so a null orderId sends a body
            // without orderId.
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        JKRequest.Builder builder = new JKRequest.Builder();
        builder.url(NetworkAPI.getUrl(Action.ORDER_CANCEL));
        builder.headers = headers;
        builder.body = body;
        JKRequest request = RequestHelper
                .buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, callback);
    }

    /**
     * 查询活动配置详情
     *
     * @param activePlayId
     * @param callback
     */
    public static void getActivePlayDetail(int activePlayId, RequestCallback<String> callback) {
        HealthyHashMap headers = RequestHelper.createHeaders(true);

        JSONObject jsonObject = NetworkAPI.createBaseJson();
        try {
            // activePlayId is always sent, including 0.
            jsonObject.put("activePlayId", activePlayId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        JKRequest.Builder builder = new JKRequest.Builder();
        builder.url(NetworkAPI.getUrl(Action.ACTIVITY_PLAY_DETAIL));
        builder.headers = headers;
        builder.body = body;
        JKRequest request = RequestHelper
                .buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, callback);
    }

    /**
     * 订单列表
     * @param queryRequest
     * @param callback
     */
    public static void getOrderList(OrderQueryRequest queryRequest, RequestCallback<String> callback) {
        HealthyHashMap headers = RequestHelper.createHeaders(true);

        // The body is the Gson form of queryRequest alone. createBaseJson is not used, so base
        // fields appear only if OrderQueryRequest carries them. A null queryRequest serializes to
        // "null".
        String json = new Gson().toJson(queryRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        JKRequest.Builder builder = new JKRequest.Builder();
        builder.url(NetworkAPI.getUrl(Action.ORDER_LIST));
        builder.headers = headers;
        builder.body = body;
        JKRequest request = RequestHelper
                .buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, callback);

    }

    public static void getInviteFriends(RequestCallback<String> callback) {
        HealthyHashMap headers = RequestHelper.createHeaders(false);

        // The body holds only the base fields; no call-specific values are added.
        JSONObject jsonObject = NetworkAPI.createBaseJson();

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        JKRequest.Builder builder = new JKRequest.Builder();
        builder.url(NetworkAPI.getUrl(Action.INVITE_FRIENDS));
        builder.headers = headers;
        builder.body = body;
        JKRequest request = RequestHelper
                .buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, callback);
    }


    public static void getSeckillList(int listType, RequestCallback<String> callback) {
        // The token header is added only for a non-empty token, so the list can be requested
        // without being signed in and no empty token header is sent.
        HealthyHashMap headers = new HealthyHashMap();
        String token = UserSession.SingletonHolder.instance.getToken();
        if (!TextUtils.isEmpty(token)) {
            NetworkAPI.addCommonParams(headers, false);
        }

        JSONObject jsonObject = NetworkAPI.createBaseJson();
        try {
            // listType is always sent, whatever its value.
            jsonObject.put("listType", listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        JKRequest.Builder builder = new JKRequest.Builder();
        builder.url(NetworkAPI.getUrl(Action.SECKILL_LIST));
        builder.headers = headers;
        builder.body = body;
        JKRequest request = RequestHelper
                .buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, callback);
    }

}
