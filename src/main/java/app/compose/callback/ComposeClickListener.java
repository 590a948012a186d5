/*
 * Sends a compose request when the button is tapped, unless ClickThrottle reports a double click.
 * It gathers every selected goods id from the activity's materials, pairs them with the activity's
 * play id in a ComposeRequest, and POSTs that as JSON to the compose URL. The reply flows through
 * ComposeCallback, which parses it, then ComposeSkuCallback, which posts message 3 or 4 to the
 * presenter's handler.
 */
package app.compose.callback;

import android.view.View;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.ActivityDetailInfo;
import com.bradedex.ichain.network.request.ComposeRequest;
import com.bradedex.ichain.ui.compose.ComposeActivity;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;

import app.notch.ClickThrottle;
import app.util.RequestHelper;
import com.google.gson.Gson;
import app.net.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ComposeClickListener implements View.OnClickListener {
    public final ComposeActivity activity;

    @Override
    public final void onClick(View v) {
        ComposeActivity composeActivity = this.activity;
        if (!ClickThrottle.isDoubleClick()) {
            ArrayList<Integer> goodsIdArray = new ArrayList<>();
            if (!composeActivity.materialList.isEmpty()) {
                Iterator iterator = composeActivity.materialList.iterator();

                while (iterator.hasNext()) {
                    ActivityDetailInfo.ComposeMaterial entity = (ActivityDetailInfo.ComposeMaterial) iterator.next();
                    // Materials without a selection add nothing. Ids are concatenated in material
                    // order, and repeats across materials are kept.
                    if (entity.getSelectedGoodsId() != null) {
                        goodsIdArray.addAll(entity.getSelectedGoodsId());
                    }
                }
            }

            ComposeRequest composeRequest = new ComposeRequest();
            composeRequest.setActivePlayId(composeActivity.activePlayId);
            composeRequest.setGoodsIdArray(goodsIdArray);
            new Gson().toJson(composeRequest).toString();
            ComposePresenter composePresenter = composeActivity.presenter;
            ComposeNetwork network = composePresenter.network;
            // The chain is built inside out: ComposeCallback parses the reply first and then calls
            // ComposeSkuCallback.
            ComposeSkuCallback callback = new ComposeSkuCallback(composePresenter);
            ComposeCallback composeCallback = new ComposeCallback(network, callback);
            HashMap<NetworkAPI.Action, String> actionMap = NetworkAPI.urlMap;
            HealthyHashMap headers = RequestHelper.createHeaders(true);
            String json = new Gson().toJson(composeRequest);
            // The body is the Gson JSON of the request; for example, a play id with ids [4, 7]
            // becomes one object carrying both.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
            JKRequest.Builder builder = new JKRequest.Builder();
            builder.headers = headers;
            builder.url(NetworkAPI.getUrl(NetworkAPI.Action.ACTIVITY_COMPOSE));
            builder.body = body;
            // Produces a POST request with the headers from createHeaders(true) and the URL
            // registered for ACTIVITY_COMPOSE.
            JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
            HttpClient.getInstance().send(false, request, composeCallback);
        }

    }

    public ComposeClickListener(ComposeActivity activity) {
        this.activity = activity;
    }
}
