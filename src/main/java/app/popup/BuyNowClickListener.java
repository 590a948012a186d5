/*
 * Handles the buy-now tap in the sku specs popup. It stamps the chosen quantity and total on the
 * selected sku, reports a purchase event and fills the product screen's static paySkuInfo. It then
 * shows a loading dialog and posts an order-create request, whose response goes to an
 * OrderCallback bound to the shared OrderManager. Quantity and total come from SkuSpecsPopup's
 * static fields, which the quantity buttons update, so they must be current when this runs. A
 * quantity of zero or less stops at a toast.
 */
package app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.notch.ClickThrottle;
import app.notch.ToastUtils;
import app.pay.order.EventReporter;
import app.pay.order.OrderCallback;
import app.pay.order.OrderManager;
import app.product.detail.DismissListener;
import app.session.UserSession;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.AliYunEvent;
import com.bradedex.ichain.network.bean.Seckill;
import com.bradedex.ichain.network.bean.SkuDetail;
import com.bradedex.ichain.network.bean.pay.PaySKUInfo;
import com.bradedex.ichain.network.request.OrderRequest;
import com.bradedex.ichain.ui.product.ProductDetailActivity;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import app.util.RequestHelper;
import app.net.HttpClient;
import app.util.ResourceUtils;
import com.google.gson.Gson;

import java.text.DecimalFormat;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class BuyNowClickListener implements View.OnClickListener {
    public final SkuSpecsPopup owner;
    public final SkuSpecsPopup.SkuPopupListener callback;
    public final Context context;

    public BuyNowClickListener(final SkuSpecsPopup owner, final SkuSpecsPopup.SkuPopupListener callback, final Context context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // A tap the throttle reports as a double click does nothing, so a quick repeat tap does
        // not send a second order.
        if (!ClickThrottle.isDoubleClick()) {
            int count = SkuSpecsPopup.quantity;
            if (count > 0) {
                owner.selectedSku.setNum(count);
                owner.selectedSku.setTotalPrice(SkuSpecsPopup.totalPrice);
                SkuDetail skuDetail = owner.selectedSku;
                // The popup is opened by the product screen, whose activity is its context.
                skuDetail.toString();
                ProductDetailActivity activity = (ProductDetailActivity) context;

                AliYunEvent event = new AliYunEvent();
                // Seckill purchases report a different event id and carry the seckill id, or 0
                // when no seckill object is held.
                if (ProductDetailActivity.isSeckill) {
                    event.setEventId(23);
                    Seckill seckill = ProductDetailActivity.seckill;
                    event.setSeckillId(seckill != null ? seckill.getSeckillId() : 0);
                } else {
                    event.setEventId(38);
                }
                event.setSpuId(activity.spuDetail.getSpuId());
                event.setSpuName(activity.spuDetail.getSpuName());
                event.setTypeId(activity.spuDetail.getSpuType());
                // Spu type 2 is reported without sku information.
                event.setSkuId(activity.spuDetail.getSpuType() == 2 ? 0 : skuDetail.getSkuId());
                event.setSkuName(activity.spuDetail.getSpuType() == 2 ? "" : skuDetail.getSkuName());
                // Prices are sent in hundredths. Math.round is used rather than a cast because
                // 9.99 × 100 can land just under 999 in floating point, and rounding still gives
                // 999.
                event.setPrice((int) Math.round(skuDetail.getTotalPrice() * 100));
                EventReporter.reportEventWithUid(event);

                // A new PaySKUInfo replaces the static one on each purchase, so any later reader
                // sees this purchase's details.
                ProductDetailActivity.paySkuInfo = new PaySKUInfo();
                ProductDetailActivity.paySkuInfo.setSpuType(activity.spuDetail.getSpuType());
                ProductDetailActivity.paySkuInfo.setSpuId(activity.spuDetail.getSpuId());
                ProductDetailActivity.paySkuInfo.setSpuName(activity.spuDetail.getSpuName());
                ProductDetailActivity.paySkuInfo.setSkuId(skuDetail.getSkuId());
                ProductDetailActivity.paySkuInfo.setSkuName(skuDetail.getSkuName());
                ProductDetailActivity.paySkuInfo.setNum(skuDetail.getNum());
                // Takes the first image of the chosen list, so that list must hold at least one
                // entry.
                ProductDetailActivity.paySkuInfo.setImgUrl((activity.spuDetail.getSpuType() == 2
                        ? activity.spuDetail.getMainImage() : skuDetail.getSkuImage()).get(0));
                ProductDetailActivity.paySkuInfo.setPrice((int) Math.round(skuDetail.getTotalPrice() * 100));
                DecimalFormat numberInstance = (DecimalFormat) DecimalFormat.getNumberInstance();
                // The pattern always gives two decimals, so 12.5 becomes 12.50 before it is placed
                // in the price string resource.
                numberInstance.applyPattern("0.00");
                String totalPrice = String.format(ResourceUtils.getString(activity, "jk_product_detail_price"),
                        numberInstance.format(skuDetail.getTotalPrice()));
                ProductDetailActivity.paySkuInfo.setTotalPrice(totalPrice);

                // Shown before the request goes out, and still open after this popup closes; the
                // shared DismissListener is attached for its dismissal.
                activity.loadingDialog = new LoadingDialog(activity);
                activity.loadingDialog.setOnDismissListener(DismissListener.instance);
                activity.loadingDialog.show();

                OrderRequest request = new OrderRequest();
                // The request reuses the spu fields and quantity just stored in paySkuInfo, so
                // those must be filled first.
                request.setSpuType(ProductDetailActivity.paySkuInfo.getSpuType());
                request.setSpuId(ProductDetailActivity.paySkuInfo.getSpuId());
                request.setSkuId(skuDetail.getSkuId());
                request.setQuantity(ProductDetailActivity.paySkuInfo.getNum());

                OrderManager manager = OrderManager.OrderManagerHolder.INSTANCE;
                OrderCallback orderCallback = new OrderCallback(manager);
                HealthyHashMap headers = new HealthyHashMap();
                // Common parameters go into the headers only when the session holds a non-empty
                // token; otherwise the map is sent empty.
                if (!TextUtils.isEmpty(UserSession.SingletonHolder.instance.getToken())) {
                    NetworkAPI.addCommonParams(headers, false);
                }
                // Gson serializes the request to the JSON that is posted as the body.
                String json = new Gson().toJson(request);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
                JKRequest.Builder builder = new JKRequest.Builder();
                builder.headers = headers;
                builder.url(NetworkAPI.getUrl(NetworkAPI.Action.ORDER_CREATE));
                builder.body = body;
                JKRequest jkRequest = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
                HttpClient.getInstance().send(false, jkRequest, orderCallback);
                // The popup closes right after the request is handed to the client, while the
                // loading dialog stays up.
                owner.dismiss();
            } else {
                // A quantity of zero or less gets a toast and no order.
                ToastUtils.ToastHolder.INSTANCE.showToast(context, "\u8d2d\u4e70\u6570\u91cf\u4e0d\u80fd\u4e3a0");
            }
        }
    }
}
