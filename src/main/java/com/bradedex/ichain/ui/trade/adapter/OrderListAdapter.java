/*
 * Binds one order record to a list row: it picks the product image and name, loads the image with
 * Glide, and fills in the quantity, the price and the time. It then wires the cancel, pay and
 * detail clicks to that order. Last, it sets the status label, its colour and which pay controls
 * show, all driven by the order's numeric status code.
 */
package com.bradedex.ichain.ui.trade.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.network.bean.pay.Order;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import app.trade.orderlist.adapter.OrderDetailClickListener;
import app.trade.orderlist.adapter.OrderIdClickListener;
import app.trade.orderlist.adapter.PayClickListener;
import app.util.ResourceUtils;
import imagepicker.util.PickerUtils;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListAdapter extends BaseRecyclerAdapter {

    public OrderListAdapter(Context context, int mLayoutResId, List datas) {
        super(context, mLayoutResId, datas);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids name list slots rather than particular orders and
        // shift when items are inserted or removed.
        return position;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Assumes every list entry is an Order; any other type makes this cast throw
        // ClassCastException.
        Order order = (Order) item;
        String imageUrl;
        ShapeableImageView productImg = (ShapeableImageView) helper.getView(R.id.jk_trade_product_img);

        // For spu type 1 the row shows the sku name and prefers the sku image, falling back to the
        // spu image when the sku image is null or empty; every other type uses the spu image and
        // name.
        if (order.getSpuType() == 1) {
            if (TextUtils.isEmpty(order.getSkuImage())) {
                imageUrl = order.getSpuImage();
            } else {
                imageUrl = order.getSkuImage();
            }
            helper.setText(R.id.jk_trade_product_name, order.getSkuName());
        } else {
            imageUrl = order.getSpuImage();
            helper.setText(R.id.jk_trade_product_name, order.getSpuName());
        }

        // The placeholder icon stays in place until the image loads.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.mipmap.icon_logo_2)
                .into(productImg);
        helper.setText(R.id.jk_pay_product_num,String.valueOf(order.getQuantity()));
        // The pattern always gives two decimals, and the separator follows the default locale.
        DecimalFormat format = (DecimalFormat) DecimalFormat.getNumberInstance();
        format.applyPattern("0.00");
        //总价以分为单位
        String price = String.format(ResourceUtils.getString(context, "jk_product_detail_price"), format.format(order.getTotalAmount() / 100.0));
        helper.setText(R.id.jk_pay_product_price,price);
        String date;
        date = PickerUtils.formatTime(order.getUpdateTime(), "yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.jk_trade_order_time,date);

        // The listeners are set again on each bind, so a row's buttons always act on the order
        // just bound.
        helper.setOnClickListener(R.id.jk_trade_cancel_btn, new OrderIdClickListener(this, order));
        helper.setOnClickListener(R.id.jk_trade_pay_btn, new PayClickListener(this, order));
        helper.setOnClickListener(R.id.jk_trade_product_content_layout, new OrderDetailClickListener(this, order));

        // Codes not listed here leave the status text, colour and visibility exactly as they
        // already were.
        switch (order.getStatus()) {
            // Status 1 is the only case that shows the pay layout and both buttons.
            case 1:
                helper.setText(R.id.jk_pay_order_status,ResourceUtils.getString(context, "jk_trade_order_status_paying"));
                helper.setVisible(R.id.jk_trade_pay_layout,true);
                helper.setTextColorRes(R.id.jk_pay_order_status,R.color.jk_order_status_2);
                // The tip template is filled with the minutes from creation to expiry; for
                // example, an order that expires 15 minutes after it was created gets 15.
                helper.setText(R.id.jk_trade_cancel_tip,String.format(ResourceUtils.getString(context, "jk_trade_order_cancel_tips"),PickerUtils.minutesBetween(order.getExpireTime(),order.getCreateTime())));
                helper.setVisible(R.id.jk_trade_pay_btn,true);
                helper.setVisible(R.id.jk_trade_cancel_btn,true);
                break;
            // Codes 4 and 2 share the first status colour but use different labels.
            case 4:
                helper.setText(R.id.jk_pay_order_status,ResourceUtils.getString(context, "jk_trade_order_status_success"));
                helper.setTextColorRes(R.id.jk_pay_order_status,R.color.jk_order_status_1);
                helper.setVisible(R.id.jk_trade_pay_layout,false);
                helper.setVisible(R.id.jk_trade_pay_btn,false);
                helper.setVisible(R.id.jk_trade_cancel_btn,false);
                break;
            case 9:
                helper.setText(R.id.jk_pay_order_status,ResourceUtils.getString(context, "jk_trade_order_status_cancel"));
                helper.setTextColorRes(R.id.jk_pay_order_status,R.color.jk_order_status_3);
                helper.setVisible(R.id.jk_trade_pay_layout,false);
                helper.setVisible(R.id.jk_trade_pay_btn,false);
                helper.setVisible(R.id.jk_trade_cancel_btn,false);
                break;
            case 2:
                helper.setText(R.id.jk_pay_order_status,ResourceUtils.getString(context, "jk_trade_order_status_prepare"));
                helper.setTextColorRes(R.id.jk_pay_order_status,R.color.jk_order_status_1);
                helper.setVisible(R.id.jk_trade_pay_layout,false);
                helper.setVisible(R.id.jk_trade_pay_btn,false);
                helper.setVisible(R.id.jk_trade_cancel_btn,false);
                break;
            // Code 5 shares the second status colour with code 1 but, unlike it, hides every pay
            // control.
            case 5:
                helper.setText(R.id.jk_pay_order_status,ResourceUtils.getString(context, "jk_trade_order_status_refund"));
                helper.setTextColorRes(R.id.jk_pay_order_status,R.color.jk_order_status_2);
                helper.setVisible(R.id.jk_trade_pay_layout,false);
                helper.setVisible(R.id.jk_trade_pay_btn,false);
                helper.setVisible(R.id.jk_trade_cancel_btn,false);
                break;
        }
    }
}
