/*
 * Handles the send-code button. After checking that the friend id and phone fields are filled, it
 * posts a JSON phone-check request built from those fields and the activity's phone. The reply
 * passes through PhoneCheckCallback, which checks the response code. PhoneCheckMessenger then
 * posts CHECK_PASSED or CHECK_FAILED to the controller's handler, and a pass starts the activity's
 * countdown.
 */
package app.collect.give;

import android.text.TextUtils;
import android.view.View;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.request.GiveRequest;
import com.bradedex.ichain.ui.collectGive.CollectGiveActivity;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;

import java.util.HashMap;
import java.util.Objects;

import app.notch.ToastUtils;
import app.util.RequestHelper;
import com.google.gson.Gson;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import app.net.HttpClient;

/**
 * 「发送验证码」按钮点击。
 */
public final class PhoneCheckClickListener implements View.OnClickListener {

    public final CollectGiveActivity activity;

    public PhoneCheckClickListener(CollectGiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only the id and phone fields are required here; the code field is checked only when
        // giving.
        if (TextUtils.isEmpty(activity.uidInput.getText())) {
            ToastUtils.ToastHolder.INSTANCE.showToast(activity, "\u8bf7\u8f93\u5165\u597d\u53cb\u5e73\u53f0ID");
            return;
        }
        if (TextUtils.isEmpty(activity.phoneInput.getText())) {
            ToastUtils.ToastHolder.INSTANCE.showToast(activity, "\u8bf7\u8f93\u5165\u53d7\u8d60\u4eba\u540e\u56db\u4f4d\u624b\u673a\u5c3e\u53f7");
            return;
        }

        GiveRequest request = new GiveRequest();
        request.setToUid(activity.uidInput.getText().toString());
        request.setToPhone(activity.phoneInput.getText().toString());
        // The request also carries activity.phone; no goods id or code is set on it.
        request.setTel(activity.phone);

        GiveController presenter = activity.presenter;
        GiveSession session = presenter.session;
        PhoneCheckMessenger messenger = new PhoneCheckMessenger(presenter);
        // A null session throws before anything is sent.
        Objects.requireNonNull(session);
        PhoneCheckCallback callback = new PhoneCheckCallback(session, messenger);

        // 藏品赠送手机号校验请求
        HashMap<NetworkAPI.Action, String> urlMap = NetworkAPI.urlMap;
        HealthyHashMap params = RequestHelper.createHeaders(true);

        String body = new Gson().toJson(request);
        // The serialization and headers match the give submission; only the target action and the
        // fields that are set differ.
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json"), body);

        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = params;
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.COLLECT_LIB_PHONE_CHECK));
        builder.body = formBody;
        JKRequest req = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, req, callback);
    }
}
