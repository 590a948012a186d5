package com.bradedex.ichain.ui.login;

import com.bradedex.ichain.network.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qiji.guanglian.TestServer;

import app.notch.LoadingDialogUtils;
import app.session.UserSession;

/** Shared steps of the login/Mine/profile tests: wait for a reply, read the server's user. */
public final class LoginTestSupport {
    private LoginTestSupport() {
    }

    /** The server's /v1/user/detail reply for the token (code, message, result). */
    public static JsonObject detail(String token) {
        return post("/v1/user/detail", "{}", token);
    }

    /** A request to the backend stand-in with the token header, as the app sends it. */
    public static JsonObject post(String path, String json, String token) {
        return TestServer.post(path, json, token);
    }

    /** Logs the phone in on the server and puts the user into the app's session, as a login does. */
    public static UserInfo loginSession(String phone) {
        dropLeftoverLoading();
        String token = TestServer.login(phone);
        UserInfo user = new Gson().fromJson(detail(token).get("result"), UserInfo.class);
        UserSession.SingletonHolder.instance.setUserInfo(user);
        return user;
    }

    /** The session as a fresh start leaves it: nobody logged in. */
    public static void logoutSession() {
        dropLeftoverLoading();
        UserSession.loggedIn = false;
        UserSession.SingletonHolder.instance.putValue(1, "");
        UserSession.SingletonHolder.instance.userInfo = null;
    }

    /** A loading dialog an earlier test left open belongs to a dead activity. */
    private static void dropLeftoverLoading() {
        LoadingDialogUtils.LoadingDialogHolder.INSTANCE.dialog = null;
    }
}
