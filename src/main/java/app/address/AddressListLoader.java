/*
 * Requests one page of addresses from the server and hands back a parsed list. loadAddressList
 * builds a JSON POST body from NetworkAPI's base fields plus page and pageSize, then sends it
 * through HttpClient. Its inner callback parses the reply into an AddressResponse. Only a parsed
 * reply with code 200 reaches the caller's onSuccess, carrying getResult().
 */
package app.address;

import android.os.Bundle;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.Address;
import com.bradedex.ichain.network.response.AddressResponse;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpClient;
import app.net.RequestCallback;
import app.util.RequestHelper;

public class AddressListLoader {
    public void loadAddressList(final int pageIndex, final int pageSize, final RequestCallback<List<Address>> callback) {
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onError(int code, String msg, Bundle bundle) {
                callback.onError(code, msg, bundle);
            }

            @Override
            public void onSuccess(Object data, Bundle extentionData) {
                AddressResponse response = RequestHelper.fromJson((String) data, AddressResponse.class);
                // A failed parse and a non-200 code both become onError. A failed parse uses code
                // -1 and the fixed message "Invalid response".
                if (response != null && response.getCode() == 200) {
                    callback.onSuccess(response.getResult(), extentionData);
                } else {
                    callback.onError(response != null ? response.getCode() : -1,
                            response != null ? response.getMessage() : "Invalid response", extentionData);
                }
            }
        };
        
        HealthyHashMap headers = RequestHelper.createHeaders(true);
        JSONObject bodyJson = NetworkAPI.createBaseJson();
        // If a put fails, the exception is printed and the request is still sent with whatever
        // fields were already set.
        try {
            bodyJson.put("page", pageIndex);
            bodyJson.put("pageSize", pageSize);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), bodyJson.toString());
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = headers;
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.ADDRESS_LIST));
        builder.body = body;
        JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        // Transport errors from HttpClient reach the caller unchanged through the inner onError.
        HttpClient.getInstance().send(false, request, requestCallback);
    }
}
