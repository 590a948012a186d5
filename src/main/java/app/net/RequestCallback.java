/*
 * Receives the outcome of HttpClient.send; the Bundle is the request's extra data, handed back
 * unchanged.
 */
package app.net;

import android.os.Bundle;

public abstract class RequestCallback<T> {

    public abstract void onSuccess(T response, Bundle data);

    public abstract void onError(int code, String errorMsg, Bundle data);

}
