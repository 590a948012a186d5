/*
 * Shows one product for checkout, lets the user pick a payment channel, asks the shared
 * OrderManager to prepay the order, and reacts to the results that arrive through payCallback.
 * initView binds the views and registers payCallback with CallbackRegistry, initData fills the
 * views from the "pay_sku_info" extra and builds the static tracking event, and initListener wires
 * the channel rows and the purchase button. A purchase click sends an OrderRequest, a create-order
 * success hands the returned Order to PayInvokeRunnable, and a pay success starts an order status
 * query on OrderManager.executor. The static paying flag, paymentType and trackingEvent are shared
 * across these steps, and onDestroy unregisters the callback.
 */
package com.bradedex.ichain.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.bean.AliYunEvent;
import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.network.bean.pay.PaySKUInfo;
import com.bradedex.ichain.network.request.OrderQueryRequest;
import com.bradedex.ichain.network.request.OrderRequest;
import com.qiji.guanglian.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.service.ServiceProxy;
import app.pay.order.EventReporter;
import app.pay.order.OrderManager;
import app.pay.order.CallbackRegistry;
import app.pay.order.OrderQueryTask;
import app.pay.AlipayClickListener;
import app.pay.PayInvokeRunnable;
import app.pay.PayCallback;
import app.pay.PayErrorRunnable;
import app.ichain.core.ui.pay.RefreshPayStateTask;
import app.pay.PayDialogShowRunnable;
import app.pay.WechatPayClickListener;
import app.ichain.core.ui.pay.YunPayClickListener;
import app.notch.ClickThrottle;
import app.popup.LoadingDialog;
import app.eventbus.Subscribe;
import app.util.ResourceUtils;

import java.util.Arrays;

public class PayActivity extends BaseActivity{

    /**
     * Read from the intent in initData; its order id is used both for the prepay request and for
     * the later status query.
     */
    public PaySKUInfo skuInfo;

    /**
     * Channel key sent as the prepay paymentType; initData resets it to "wechatpay-app" each time,
     * and selectPayType does not write it.
     */
    public static String paymentType;

    /**
     * Cleared by the success handler and by payFailed; if it is still set when the activity
     * resumes, onResume schedules RefreshPayStateTask.
     */
    public static boolean paying = false;

    /**
     * One event object is reused for every report, with its event id overwritten (24 on load, 25
     * on channel choice, 27 on purchase), so each report carries whatever payment type was last
     * set on it.
     */
    public static AliYunEvent trackingEvent;

    public IWXAPI wxApi;

    public RelativeLayout wxLayout;

    public RelativeLayout alipayLayout;

    public RelativeLayout yunPayLayout;

    public RadioButton wxSelect;

    public RadioButton alipaySelect;

    public RadioButton yunSelect;

    public Button purchaseButton;

    public ShapeableImageView productImage;

    public TextView productName;

    public TextView productNum;

    public TextView productPrice;

    public LoadingDialog payDialog;
    
    /**
     * Registered in initView and unregistered in onDestroy; each handler is picked by the event
     * number in its Subscribe annotation, and its UI work is routed through runOnUiThread.
     */
    public ServiceProxy payCallback = new ServiceProxy() {

        @Subscribe(event = 0)
        public void paySuccess() {
            paying = false;
            // When ClickThrottle reports a repeat, neither the dialog nor the status query starts.
            if (!ClickThrottle.isDoubleClick()) {
                runOnUiThread(new PayDialogShowRunnable(PayActivity.this));
                OrderQueryRequest orderQueryRequest = new OrderQueryRequest();
                orderQueryRequest.setOrderId(skuInfo.getOrderId());
                // The query asks for this order id limited to status codes 1, 4 and 9.
                orderQueryRequest.setStatusList(Arrays.asList(1, 4, 9));
                // The singleton's listener field is overwritten with a callback for this activity,
                // replacing whatever listener an earlier query had set.
                OrderManager apiClient = OrderManager.OrderManagerHolder.INSTANCE;
                apiClient.listener = new PayCallback(PayActivity.this);
                OrderManager.executor.execute(new OrderQueryTask(apiClient, orderQueryRequest, 0));
            }
        }

        // payCancel, payFail and createOrderFail all end in payFailed, so a cancel is handled the
        // same way as a failure.
        @Subscribe(event = 2)
        public void payCancel(String msg) {
            payFailed(PayActivity.this, msg);
        }

        @Subscribe(event = 1)
        public void payFail(String errorMsg){
            payFailed(PayActivity.this, errorMsg);
        }

        // The created Order is handed to PayInvokeRunnable on the UI thread.
        @Subscribe(event = 7)
        public void createOrderSuccess(Order order) {
            runOnUiThread(new PayInvokeRunnable(PayActivity.this, order));
        }

        @Subscribe(event = 8)
        public void createOrderFail(String errorMsg) {
            payFailed(PayActivity.this, errorMsg);
        }
    };

    /**
     * Static and takes the activity explicitly; it clears paying first, so onResume will not
     * refresh the state after a failure.
     */
    public static void payFailed(PayActivity payActivity, String errorMsg) {
        paying = false;
        payActivity.runOnUiThread(new PayErrorRunnable(payActivity, errorMsg));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.jk_pay_title);
    }

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initData() {
        // The extra must be present: skuInfo is dereferenced right after this line, and a wrong
        // type fails the cast with ClassCastException.
        skuInfo = (PaySKUInfo) getIntent().getSerializableExtra("pay_sku_info");
        skuInfo.toString();
        PayActivity.paymentType = "wechatpay-app";

        // Writes into views bound by initView, so initView must have run before this method.
        String spuName = skuInfo.getSpuName();
        // For spuType 1 the SKU name is shown, otherwise the SPU name; for example spuType 2 with
        // SPU "Mystery Box" shows "Mystery Box".
        String productName = (skuInfo.getSpuType() == 1) ? skuInfo.getSkuName() : spuName;
        this.productName.setText(productName);
        // The "jk_product_detail_num" string resource is used as a format pattern filled with the
        // quantity.
        this.productNum.setText(String.format(ResourceUtils.getString(this, "jk_product_detail_num"), skuInfo.getNum()));
        productPrice.setText(skuInfo.getTotalPrice());
        Glide.with(this).load(skuInfo.getImgUrl()).into(productImage);
        trackingEvent = new AliYunEvent();
        trackingEvent.setEventId(24);
        trackingEvent.setSpuId(skuInfo.getSpuId());
        trackingEvent.setSpuName(skuInfo.getSpuName());
        trackingEvent.setTypeId(skuInfo.getSpuType());
        // Types other than 1 report skuId 0 and an empty skuName.
        trackingEvent.setSkuId(skuInfo.getSpuType() == 1 ? skuInfo.getSkuId() : 0);
        trackingEvent.setSkuName(skuInfo.getSpuType() == 1 ? skuInfo.getSkuName() : "");
        trackingEvent.setPrice(skuInfo.getPrice());
        EventReporter.reportEventWithUid(trackingEvent);
    }

    @Override
    public void initListener() {
        wxLayout.setOnClickListener(new WechatPayClickListener(this));
        alipayLayout.setOnClickListener(new AlipayClickListener(this));
        yunPayLayout.setOnClickListener(new YunPayClickListener(this));
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A throttled repeat tap returns before any event is reported or any order is
                // sent.
                if (ClickThrottle.isDoubleClick()) {
                    return;
                }
                
                // Reuses the shared event with id 27; its payment type is the one selectPayType
                // last set, or none if no channel was chosen after initData built the event.
                trackingEvent.setEventId(27);
                EventReporter.reportEventWithUid(trackingEvent);
                OrderRequest orderRequest = new OrderRequest();
                orderRequest.setOrderId(skuInfo.getOrderId());
                orderRequest.setPaymentType(paymentType);
                orderRequest.setAppType(2);
                OrderManager.OrderManagerHolder.INSTANCE.prepay(orderRequest, 1);
                // Each tap creates a new LoadingDialog and stores it in payDialog, replacing the
                // reference to any earlier one.
                payDialog = new LoadingDialog(PayActivity.this);
                payDialog.show();
            }
        });
    }

    @Override
    public void initView() {
        // Registering before the views are bound pairs with the unregister in onDestroy.
        CallbackRegistry.InstanceHolder.INSTANCE.register(payCallback);
        wxLayout = (RelativeLayout) findViewById(R.id.jk_pay_wx_layout);
        alipayLayout = (RelativeLayout) findViewById(R.id.jk_pay_alipay_layout);
        yunPayLayout = (RelativeLayout) findViewById(R.id.jk_pay_yun_pay_layout);
        wxSelect = (RadioButton) findViewById(R.id.jk_ich_pay_wx_select);
        alipaySelect = findViewById(R.id.jk_ich_pay_alipay_select);
        yunSelect = findViewById(R.id.jk_ich_pay_yun_select);
        purchaseButton = (Button) findViewById(R.id.jk_ich_pay_purchase);

        productImage = findViewById(R.id.jk_pay_product_img);
        productName = findViewById(R.id.jk_pay_product_name);
        productNum = findViewById(R.id.jk_pay_product_num);
        productPrice = findViewById(R.id.jk_pay_product_price);
        //微信注册
        wxApi = WXAPIFactory.createWXAPI(this, null);
        //注册APP
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Checks exactly one radio button for the three known keys; any other key leaves the buttons
     * unchanged but is still reported as event 25 with that payment type.
     */
    public final void selectPayType(String payType) {
        switch (payType) {
            case "wechatpay-app" -> {
                wxSelect.setChecked(true);
                alipaySelect.setChecked(false);
                yunSelect.setChecked(false);
            }
            case "alipay-app" -> {
                wxSelect.setChecked(false);
                alipaySelect.setChecked(true);
                yunSelect.setChecked(false);
            }
            case "yunpay" -> {
                wxSelect.setChecked(false);
                alipaySelect.setChecked(false);
                yunSelect.setChecked(true);
            }
        }
        trackingEvent.setEventId(25);
        trackingEvent.setPaymentType(payType);
        EventReporter.reportEventWithUid(trackingEvent);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops later events from reaching this activity.
        CallbackRegistry.InstanceHolder.INSTANCE.unregister(payCallback);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // runOnUiThread runs the task at once here, since onResume is already on the main thread.
        if (paying) {
            runOnUiThread(new RefreshPayStateTask(this));
        }
    }
}
