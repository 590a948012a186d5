/*
 * Builds a PaySKUInfo from the clicked order and starts PayActivity with it under the
 * "pay_sku_info" extra, copying the spu fields, quantity and order id directly.
 */
package app.trade.orderlist.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bradedex.ichain.network.bean.pay.Order;
import com.bradedex.ichain.network.bean.pay.PaySKUInfo;
import com.bradedex.ichain.ui.pay.PayActivity;
import com.bradedex.ichain.ui.trade.adapter.OrderListAdapter;

import app.util.ResourceUtils;

import java.text.DecimalFormat;

public class PayClickListener implements View.OnClickListener {
    
    public final OrderListAdapter adapter;
    public final Order order;
    
    public PayClickListener(OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PayActivity.class);
        PaySKUInfo paySKUInfo = new PaySKUInfo();
        paySKUInfo.setSpuType(order.getSpuType());
        paySKUInfo.setSpuId(order.getSpuId());
        paySKUInfo.setSpuName(order.getSpuName());
        // Only spu type 1 carries a sku; any other type sends sku id 0 and an empty sku name.
        paySKUInfo.setSkuId(order.getSpuType() == 1 ? order.getSkuId() : 0);
        paySKUInfo.setSkuName(order.getSpuType() == 1 ? order.getSkuName() : "");
        paySKUInfo.setNum(order.getQuantity());
        DecimalFormat df = (DecimalFormat) DecimalFormat.getNumberInstance();
        df.applyPattern("0.00");
        // The total amount is divided by 100 and formatted with exactly two decimals, so 12345
        // becomes 123.45, with the decimal separator taken from the default locale. The result is
        // then inserted into the jk_product_detail_price string resource.
        paySKUInfo.setTotalPrice(String.format(
                ResourceUtils.getString(adapter.context,
                "jk_product_detail_price"),
                df.format(order.getTotalAmount() / 100.0)));
        // The sku image is used unless it is null or empty, in which case the spu image is used.
        paySKUInfo.setImgUrl(TextUtils.isEmpty(order.getSkuImage())
                ? order.getSpuImage() : order.getSkuImage());
        paySKUInfo.setOrderId(order.getOrderId());
        intent.putExtra("pay_sku_info", paySKUInfo);
        adapter.context.startActivity(intent);
    }
}
