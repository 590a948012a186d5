/*
 * Parses the raw JSON string of a mission-list reply and reports the outcome to a wrapped
 * callback. Code 200 forwards the parsed result to onSuccess. Any other code, or a failed parse,
 * goes to onError.
 */
package e.e.b.h.activebeam;

import android.os.Bundle;

import com.bradedex.ichain.network.response.MissionResponse;

import app.util.RequestHelper;
import app.net.RequestCallback;

public class MissionListCallback extends RequestCallback {

    public final RequestCallback callback;

    public MissionListCallback(MissionRequestState requestState, RequestCallback callback){
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object successMess, Bundle inParams) {

        MissionResponse response = RequestHelper.fromJson((String) successMess, MissionResponse.class);

        // When fromJson yields null, the raw reply string itself becomes the error text with code
        // -1. Otherwise the response's own code and message are passed on.
        if (null != response && response.getCode() == 200) {
            callback.onSuccess(response.getResult(), inParams);

        } else {
            if (null == response) {
                callback.onError(-1, (String) successMess, inParams);
            } else {
                callback.onError(response.getCode(), response.getMessage(), inParams);
            }
        }

    }

    @Override
    public void onError(int i, String s, Bundle inParams) {
        // Transport-level errors pass through to the wrapped callback unchanged.
        callback.onError(i, s, inParams);
    }
}
