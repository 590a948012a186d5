/*
 * Starts the chosen payment once an order exists. It first dismisses the loading dialog. A null
 * order gets a retry toast. Otherwise it sets PayActivity.paying, then either sends a WeChat pay
 * request built from the order's prepay data or, for any other payment type, opens the order's pay
 * URL in a web view.
 */
package app.pay;

import com.bradedex.ichain.network.bean.pay.AppPrepayDataBean;
import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.ui.pay.PayActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import app.notch.ToastUtils;
import app.pay.order.OrderManager;

/**
 * 拉起微信/支付宝支付
 */
public class PayInvokeRunnable implements Runnable {
    public final PayActivity activity;
    public final Order order;

    public PayInvokeRunnable(PayActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void run() {
        final PayActivity activity = this.activity;
        if (activity.payDialog != null) {
            activity.payDialog.dismiss();
        }
        if (order == null) {
            ToastUtils.ToastHolder.INSTANCE.showToast(activity, "支付失败，请重试");
        } else {
            PayActivity.paying = true;
            // paymentType is read with equals, so a pay-type click must have set it before this
            // runs; only "wechatpay-app" takes the WeChat branch.
            if (PayActivity.paymentType.equals("wechatpay-app")) {
                final Order order = this.order;
                final AppPrepayDataBean prepayData = order.getAppPrepayData();
                // With no prepay data nothing is sent, and paying stays true.
                if (prepayData != null) {
                    PayReq req = new PayReq();
                    req.appId = prepayData.getAppid();
                    req.partnerId = prepayData.getPartnerid();
                    req.prepayId = prepayData.getPrepayid();
                    req.packageValue = prepayData.getPackageX();
                    req.nonceStr = prepayData.getNoncestr();
                    req.timeStamp = prepayData.getTimestamp();
                    req.sign = prepayData.getSign();
                    activity.wxApi.sendReq(req);
                }
            } else {
                final OrderManager orderManager = OrderManager.OrderManagerHolder.INSTANCE;
                orderManager.openPayWebView(this.activity, this.order.getPayUrl(), 100, this.order.getReferer(), PayActivity.paymentType);
            }
        }
    }
}
