/*
 * Relays the outcome of a status request to CollectDetailPresenter's handler. Failure posts what
 * 4, with the code in arg1 and the message in obj. Success posts what 3 with no payload, and the
 * handler reacts by opening the give screen.
 */
package app.collect.detail;

import android.os.Bundle;
import android.os.Message;

import app.net.RequestCallback;

public class CollectStatusCallback
    extends RequestCallback {
  
  public final CollectDetailPresenter presenter;

  public CollectStatusCallback(CollectDetailPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void onError(int errorCode, String errorMessage, Bundle bundle) {
    Message msg = new Message();
    msg.what = 4;
    msg.arg1 = errorCode;
    msg.obj = errorMessage;
    this.presenter.handler.sendMessage(msg);
  }

  @Override
  public void onSuccess(Object result, Bundle bundle) {
    String str = (String) result;
    Message msg = new Message();
    msg.what = 3;
    this.presenter.handler.sendMessage(msg);
  }
}
