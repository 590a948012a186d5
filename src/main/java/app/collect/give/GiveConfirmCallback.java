/*
 * Sends the give request after the user accepts the confirmation dialog. It copies the item's
 * goods id and the three input fields into a GiveRequest, turns it into a JSON POST body with
 * Gson, and sends it with headers from RequestHelper. The reply passes first through
 * GiveSubmitCallback, which checks the response code. It then reaches GiveCodeMessenger, which
 * posts the result to the controller's handler.
 */
package app.collect.give;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.request.GiveRequest;
import com.bradedex.ichain.ui.collectGive.CollectGiveActivity;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;

import java.util.HashMap;
import java.util.Objects;

import e.e.b.h.privacy.PrivacyDialog;
import app.util.RequestHelper;
import com.google.gson.Gson;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import app.net.HttpClient;

public class GiveConfirmCallback implements PrivacyDialog.Listener {
    public final CollectGiveActivity activity;

    public GiveConfirmCallback(CollectGiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
        GiveRequest request = new GiveRequest();
        request.setGoodsId(activity.sku.getGoodsId());
        request.setToUid(activity.uidInput.getText().toString());
        request.setToPhone(activity.phoneInput.getText().toString());
        request.setPhoneCode(activity.codeInput.getText().toString());

        GiveController presenter = activity.presenter;
        GiveSession session = presenter.session;
        GiveCodeMessenger messenger = new GiveCodeMessenger(presenter);
        // A null session throws here, before the callback chain is built or anything is sent.
        Objects.requireNonNull(session);
        GiveSubmitCallback callback = new GiveSubmitCallback(session, messenger);

        // 藏品赠送
        HashMap<NetworkAPI.Action, String> urlMap = NetworkAPI.urlMap;
        HealthyHashMap params = RequestHelper.createHeaders(true);

        String body = new Gson().toJson(request);
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json"), body);

        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = params;
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.COLLECT_LIB_SKU_GIVE));
        builder.body = formBody;
        JKRequest req = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, req, callback);
    }

    /**
     * Dismissing the dialog sends nothing and leaves the form as it was.
     */
    @Override
    public void onClose() {
    }
}
