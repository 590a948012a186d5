/*
 * Decorator callback that checks a plain JSON response and forwards it. The body is parsed only as
 * BaseResponse to read its code and message. Any failure becomes an onError call on the wrapped
 * callback.
 */
package app.collect.detail;

import android.os.Bundle;

import app.util.RequestHelper;
import app.net.RequestCallback;

import com.bradedex.ichain.network.response.BaseResponse;

public class CollectBaseCallback
    extends RequestCallback {
  
  public final RequestCallback outer;

  public CollectBaseCallback(CollectHolder collectHolder, RequestCallback requestCallback) {
    super();
    this.outer = requestCallback;
  }

  @Override
  public void onError(int i, String str, Bundle bundle) {
    this.outer.onError(i, str, bundle);
  }

  @Override
  public void onSuccess(Object obj, Bundle bundle) {
    // The raw string is kept, because on success it, not the parsed object, is passed on.
    String json = (String) obj;
    BaseResponse response = RequestHelper.fromJson(json, BaseResponse.class);
    if (response == null) {
      // A body that cannot be parsed is reported as code −1 with "Invalid response".
      this.outer.onError(-1, "Invalid response", bundle);
    } else if (response.getCode() != 200) {
      this.outer.onError(response.getCode(), response.getMessage(), bundle);
    } else {
      // Unlike the list and trade record callbacks, the result is not unwrapped, so the outer
      // callback receives the whole JSON text.
      this.outer.onSuccess(json, bundle);
    }
  }
}
