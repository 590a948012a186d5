/*
 * Changes the product's collect state. After the login check, a collect type is derived from the
 * detail's current isCollect value. Then spuId, collectType and isCollect are posted as JSON to
 * the COLLECT_MODIFY endpoint. The reply goes through BaseResponseCallback, which turns any
 * non-200 body into onError, and then on to a CollectCallback built with the same collect type.
 * With no detail loaded, only the failure toast is shown.
 */
package app.product.detail;

import android.view.View;

import app.util.RequestHelper;
import app.net.HttpClient;
import app.util.ResourceUtils;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.SpuDetail;
import com.bradedex.ichain.ui.product.ProductDetailActivity;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;

import product.detail.CollectCallback;
import product.detail.ProductDetailController;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class CollectClickListener implements View.OnClickListener {

    public final ProductDetailActivity activity;

    public CollectClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ProductDetailActivity activity = this.activity;
        if (activity.ensureLoggedIn()) {
            // The mapping from isCollect to collectType is: 1 gives 1, 2 gives 2, 3 gives 1, and
            // any other value keeps -1, which is still sent. For example, isCollect 3 fails the
            // first test, fails the second, matches the third and yields 1.
            int collectType = -1;
            SpuDetail detail = activity.spuDetail;
            if (detail == null) {
                activity.showToast(ResourceUtils.getString(activity, "jk_product_detail_collect_fail"));
            } else {
                int isCollect = detail.getIsCollect();
                if (isCollect != 1) {
                    if (isCollect == 2) {
                        collectType = 2;
                    } else if (isCollect == 3) {
                        collectType = 1;
                    }
                } else {
                    collectType = 1;
                }
                ProductDetailController presenter = activity.presenter;
                int spuId = activity.spuDetail.getSpuId();
                // The unchanged isCollect is sent alongside the derived collectType, so the body
                // carries both; for example, isCollect 2 goes out with collectType 2.
                int currentCollect = activity.spuDetail.getIsCollect();
                ProductActions actions = presenter.loader;
                // The same collectType goes into the callback and into the request body, so both
                // sides of the exchange agree on the requested change.
                CollectCallback collectCallback = new CollectCallback(presenter, collectType);
                Objects.requireNonNull(actions);
                BaseResponseCallback callback = new BaseResponseCallback(actions, collectCallback);
                HashMap<NetworkAPI.Action, String> urlMap = NetworkAPI.urlMap;
                HealthyHashMap params = RequestHelper.createHeaders(false);
                JSONObject json = NetworkAPI.createBaseJson();
                // A JSONException here is only printed. The request is still sent with whatever
                // keys were put before the failure.
                try {
                    json.put("spuId", spuId);
                    json.put("collectType", collectType);
                    json.put("isCollect", currentCollect);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                json.toString();
                // Headers come from createHeaders(false); the body is the JSON as text.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
                JKRequest.Builder builder = new JKRequest.Builder();
                builder.headers = params;
                builder.url(NetworkAPI.getUrl(NetworkAPI.Action.COLLECT_MODIFY));
                builder.body = body;
                // Headers, url and body are all set on the builder before buildRequest receives it
                // together with the POST method.
                JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
                HttpClient.getInstance().send(false, request, callback);
            }
        }
    }
}
