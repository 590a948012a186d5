/*
 * Decorator callback for the collection list request that parses the raw JSON string and passes
 * the unwrapped result, or an error, to the wrapped callback. Errors from the request itself pass
 * straight through.
 */
package app.collect.detail;

import android.os.Bundle;

import app.util.RequestHelper;
import app.net.RequestCallback;

import com.bradedex.ichain.network.response.CollectSkuListResponse;

public class CollectListCallback
    extends RequestCallback {
  
  public final RequestCallback outer;

  public CollectListCallback(CollectHolder collectHolder, RequestCallback requestCallback) {
    super();
    this.outer = requestCallback;
  }

  @Override
  public void onError(int i, String str, Bundle bundle) {
    this.outer.onError(i, str, bundle);
  }

  @Override
  public void onSuccess(Object obj, Bundle bundle) {
    CollectSkuListResponse response = RequestHelper.fromJson((String) obj,
        CollectSkuListResponse.class);
    // An unparseable body gives code −1 with "Invalid response". A code other than 200, such as
    // 404, passes on that code and the server message. Code 200 forwards getResult(), which
    // CollectListMessageCallback casts to a list of CollectSku.
    if (response == null || response.getCode() != 200) {
      this.outer.onError(response == null ? -1 : response.getCode(),
          response == null ? "Invalid response" : response.getMessage(), bundle);
    } else {
      this.outer.onSuccess(response.getResult(), bundle);
    }
  }
}
