/*
 * Shows the details of one order passed in the intent extra "order_info": product image and names,
 * price, order number, payment method, status text, and creation and payment times. The copy icon
 * puts the displayed order-number label on the clipboard and reports the outcome with a toast.
 */
package com.bradedex.ichain.ui.trade;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.bean.pay.Order;
import com.qiji.guanglian.R;

import imagepicker.util.PickerUtils;
import app.notch.ToastUtils;
import app.util.ResourceUtils;

import java.text.DecimalFormat;

public class TradeDetailActivity extends BaseActivity {

    public ShapeableImageView productImage;
    public TextView spuNameText;
    public TextView skuNameText;
    public TextView priceText;
    public TextView orderNoText;
    public ImageView copyButton;
    public TextView paymentText;
    public TextView statusText;
    public TextView createTimeText;
    public TextView payTimeText;

    /**
     * Static, so it outlives this activity and is replaced by each new instance's initData.
     */
    public static Order currentOrder;

    @Override
    public void initView() {
        productImage = findViewById(R.id.jk_trade_detail_product_img);
        spuNameText = findViewById(R.id.jk_trade_detail_spu_name);
        skuNameText = findViewById(R.id.jk_trade_detail_sku_name);
        orderNoText = findViewById(R.id.jk_trade_detail_order_no_tv);
        priceText = findViewById(R.id.jk_trade_detail_product_price);
        copyButton = findViewById(R.id.jk_trade_detail_copy_img);
        paymentText = findViewById(R.id.jk_activity_trade_detail_payment_tv);
        statusText = findViewById(R.id.jk_activity_trade_detail_order_status_tv);
        createTimeText = findViewById(R.id.jk_activity_trade_detail_create_time_tv);
        payTimeText = findViewById(R.id.jk_activity_trade_detail_pay_time_tv);

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast helper is a single shared instance taken from its holder class.
                ToastUtils messageHelper = ToastUtils.ToastHolder.INSTANCE;

                // This is the full displayed label built from jk_trade_order_id_title, not the
                // bare order id, so the clipboard receives the formatted text.
                String content = orderNoText.getText().toString().trim();

                if (!TextUtils.isEmpty(content)) {
                    Activity activity = TradeDetailActivity.this;
                    // getSystemService may return null, which is checked below before use.
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
                    if (clipboard != null && content != null) {
                        /*将content的值放到剪贴板*/
                        ClipData clipData = ClipData.newPlainText(null, content);
                        clipboard.setPrimaryClip(clipData);
                        // The success toast appears only when the clipboard reports a clip after
                        // setting it; otherwise no toast is shown on this path.
                        if (clipboard.hasPrimaryClip()) {//判断剪贴板是否有值
                            ClipData data = clipboard.getPrimaryClip();
                            ClipData.Item item = data.getItemAt(0);
                            item.getText();
                            messageHelper.showToastById(activity, R.string.jk_copy_success);
                        }
                    } else {
                        messageHelper.showToastById(activity, R.string.jk_copy_faile);
                    }
                }else {
                    messageHelper.showToastById(TradeDetailActivity.this, R.string.jk_copy_faile);
                }
            }
        });
    }

    @Override
    public void initData(){
        // With no extra the order is null, and every field keeps its layout default.
        currentOrder = (Order) getIntent().getSerializableExtra("order_info");
        if (currentOrder != null) {
            Glide.with(this).load(currentOrder.getSpuImage()).into(productImage);
            spuNameText.setText(currentOrder.getSpuName());
            // Only type 1 shows the SKU name; for other types its visibility stays as the layout
            // sets it.
            if (currentOrder.getSpuType() == 1){
                skuNameText.setVisibility(View.VISIBLE);
                skuNameText.setText(currentOrder.getSkuName());
            }

            DecimalFormat df = (DecimalFormat) DecimalFormat.getNumberInstance();
            df.applyPattern("0.00");
            // The total amount is divided by 100 and shown with two decimals, so 25000 becomes
            // "250.00".
            String price = String.format(ResourceUtils.getString(this,"jk_product_detail_price"),df.format(currentOrder.getTotalAmount() / 100d));
            priceText.setText(price);

            orderNoText.setText(String.format(ResourceUtils.getString(this,"jk_trade_order_id_title"),currentOrder.getOrderId()));
            // The status line always shows the success text, whatever the order's own state.
            statusText.setText(R.string.jk_trade_order_status_success);
            createTimeText.setText(PickerUtils.formatTime(currentOrder.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            payTimeText.setText(PickerUtils.formatTime(currentOrder.getPayTime(), "yyyy-MM-dd HH:mm:ss"));

            String paymentType = currentOrder.getPaymentType();
            if (!TextUtils.isEmpty(paymentType)) {
                // "alipay-app" and "wechatpay-app" map to their labels; an empty or any other
                // value leaves the payment text as the layout sets it.
                switch (paymentType) {
                    case "alipay-app":
                        paymentText.setText(R.string.jk_pay_payment_type_ali);
                        break;
                    case "wechatpay-app":
                        paymentText.setText(R.string.jk_pay_payment_type_wx);
                        break;
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initParams() {

    }

    @Override
    public String getTitleText() {
        return "交易详情";
    }

    @Override
    public void initExtra() {
        finish();
    }

}
