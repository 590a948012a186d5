package com.qiji.guanglian.misc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.ui.inviteCode.InviteCodeActivity;
import com.bradedex.ichain.network.response.UserInfoResponse;
import com.bradedex.ichain.ui.home.Waits;
import com.google.gson.Gson;
import com.qiji.guanglian.TestServer;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

import app.common.ActivityHolder;
import app.notch.ClickThrottle;
import app.net.RequestCallback;
import app.session.UserSession;

/** Shared steps of the misc-screen tests: a logged-in session and waiting for replies. */
final class MiscSupport {
    private MiscSupport() {
    }

    /** Starts the backend, logs the phone in and puts the user into the app's session, as the login screen does. */
    static void login(String phone) {
        TestServer.start();
        ActivityHolder.SingletonHolder.instance.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        UserSession session = UserSession.SingletonHolder.instance;
        session.putValue(1, TestServer.login(phone));
        refreshUser();
    }

    /** Logs the phone in and gives its invite code. */
    static String codeOf(String phone) {
        login(phone);
        return UserSession.SingletonHolder.instance.userInfo.getInviteCode();
    }

    /** Opens the invite-code screen and submits the code, as the user types and taps it. */
    static InviteCodeActivity bind(String code) {
        InviteCodeActivity screen = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        screen.inviteCodeEdit.setText(code);
        ClickThrottle.lastClickTime = 0;
        screen.submitButton.performClick();
        return screen;
    }

    /** Reloads the session's user from user/detail. */
    static void refreshUser() {
        AtomicReference<String> reply = new AtomicReference<>();
        NetworkAPI.getUserDetailInfo(new RequestCallback<String>() {
            @Override
            public void onSuccess(String response, Bundle data) {
                reply.set(response);
            }

            @Override
            public void onError(int code, String errorMsg, Bundle data) {
                reply.set("");
            }
        });
        Waits.until(() -> reply.get() != null);
        UserSession.SingletonHolder.instance.setUserInfo(new Gson().fromJson(reply.get(), UserInfoResponse.class).getUserInfo());
    }

    /** The first RecyclerView under root. */
    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = list(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with the id in the row at the position of the list, laid out first. */
    static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
