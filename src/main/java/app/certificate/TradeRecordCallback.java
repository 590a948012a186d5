/*
 * Decorator callback that turns the raw JSON string of a trade record request into a result for
 * the wrapped callback. Errors from the request are passed straight through. A successful body is
 * parsed and then either unwrapped or reported as an error.
 */
package app.certificate;

import android.os.Bundle;

import app.util.RequestHelper;
import app.net.RequestCallback;

import com.bradedex.ichain.network.response.TradeRecordResponse;

public class TradeRecordCallback
    extends RequestCallback {
  
  public final RequestCallback outer;

  public TradeRecordCallback(CertificateHolder certificateHolder, RequestCallback requestCallback) {
    super();
    this.outer = requestCallback;
  }

  @Override
  public void onError(int i, String str, Bundle bundle) {
    this.outer.onError(i, str, bundle);
  }

  @Override
  public void onSuccess(Object obj, Bundle bundle) {
    TradeRecordResponse response = RequestHelper.fromJson((String) obj, TradeRecordResponse.class);
    // A parse failure is reported as code −1 with "Unparseable response". A parsed body whose code
    // is not 200, such as 500, is reported with that code and the server's message. Only code 200
    // forwards getResult().
    if (response == null || response.getCode() != 200) {
      this.outer.onError(response == null ? -1 : response.getCode(), response == null ? "Unparseable response" : response.getMessage(), bundle);
    } else {
      this.outer.onSuccess(response.getResult(), bundle);
    }
  }
}
