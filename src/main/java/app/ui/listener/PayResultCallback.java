/*
 * Receives the Alipay H5 payment result and posts it through EventBus.visit to NoOpTarget as an
 * int status plus a message. It then closes the WebViewActivity on the UI thread, whatever the
 * outcome.
 */
package app.ui.listener;

import com.alipay.sdk.app.H5PayCallback;
import com.bradedex.ichain.ui.WebViewActivity;

import app.eventbus.NoOpTarget;
import app.eventbus.EventBus;
import com.alipay.sdk.util.H5PayResultModel;

public class PayResultCallback implements H5PayCallback {
    public final WebViewActivity activity;

    public PayResultCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(H5PayResultModel payResult) {
        NoOpTarget target = NoOpTarget.INSTANCE;
        final String resultCode = payResult.getResultCode();
        // 9000, marked as success, posts 0; 4000 and 6002 both post 1 with different messages;
        // 6001 posts 2. Any other code posts nothing, but the screen still closes.
        switch (resultCode){
            case "9000": {
                // 支付成功
                EventBus.visit(target, 0);
                break;
            }
            case "4000": {
                EventBus.visit(target, 1, "订单支付失败");
                break;
            }
            case "6001": {
                EventBus.visit(target, 2, "用户取消支付");
                break;
            }
            case "6002": {
                EventBus.visit(target, 1, "网络连接出错");
                break;
            }
            default:
                break;
        }
        // Posted to the UI thread because WebView teardown must run there, whichever thread
        // delivers this callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.destroyWebView();
                activity.finish();
            }
        });
    }
}
