/*
 * Parses the raw JSON reply of a mission request and reports to a wrapped callback. Code 200
 * forwards the parsed result to onSuccess. A failed parse is reported as code -1 with the fixed
 * text "Invalid response" rather than the raw string.
 */
package e.e.b.h.activebeam;

import android.os.Bundle;

import com.bradedex.ichain.network.response.MissionResponse;

import app.util.RequestHelper;
import app.net.RequestCallback;

public class MissionRefreshCallback extends RequestCallback {

    public final RequestCallback callback;

    public MissionRefreshCallback(MissionRequestState requestState, RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object successMess, Bundle inParams) {
        MissionResponse response = RequestHelper.fromJson((String) successMess, MissionResponse.class);
        if (null != response && response.getCode() == 200) {
            callback.onSuccess(response.getResult(), inParams);

        } else {
            callback.onError(response != null ? response.getCode() : -1, response != null ? response.getMessage() : "Invalid response", inParams);
        }
    }

    @Override
    public void onError(int i, String s, Bundle inParams) {
        // Transport-level errors pass through unchanged.
        callback.onError(i, s, inParams);
    }
}
