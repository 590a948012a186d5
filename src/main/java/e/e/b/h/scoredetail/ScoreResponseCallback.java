/*
 * Parses the raw JSON reply into a ScoreResponse and forwards the outcome to the wrapped callback.
 * Code 200 passes the result to onSuccess, and any other code passes the code and message to
 * onError. An unparseable reply yields onError with -1 and the raw text. Errors from the network
 * layer pass straight through.
 */
package e.e.b.h.scoredetail;

import android.os.Bundle;

import com.bradedex.ichain.network.response.ScoreResponse;

import app.net.RequestCallback;

import app.util.RequestHelper;

public class ScoreResponseCallback extends RequestCallback{

    public final RequestCallback callback;

    public ScoreResponseCallback(ScoreDetailModel model, RequestCallback callback){
        this.callback = callback;
    }

    @Override
    public void onError(int code, String remark, Bundle bundles) {
        callback.onError(code, remark, bundles);
    }

    @Override
    public void onSuccess(Object object, Bundle bundles) {
        ScoreResponse response = RequestHelper.fromJson((String)object, ScoreResponse.class);
        if (response != null && response.getCode()==200){
            callback.onSuccess(response.getResult(),bundles);
        }else if (response != null){
            callback.onError(response.getCode(),response.getMessage(),bundles);
        }else {
            callback.onError(-1,(String)object,bundles);
        }
    }
}
