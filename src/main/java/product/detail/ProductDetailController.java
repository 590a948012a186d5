/*
 * Loads one product's detail over HTTP and applies it to the product detail screen, along with the
 * results of collect requests. loadSpuDetail posts a JSON request whose callback only builds a
 * Message, so all view work runs in ProductDetailHandler.handleMessage. The handler reads and
 * writes the activity's public fields and the static seckill flags of ProductDetailActivity. It
 * reaches the activity through the controller's host field, which it casts, so host must be a
 * ProductDetailActivity. Collect outcomes from CollectCallback arrive through the same handler,
 * which keeps one message-code scheme for both flows.
 */
package product.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.AliYunEvent;
import com.bradedex.ichain.network.bean.SpuDetail;
import com.bradedex.ichain.ui.product.ProductDetailActivity;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.qiji.guanglian.R;
import com.unity3d.player.UnityPlayer;

import app.product.detail.ProductActions;
import app.product.detail.ProductMarker;
import app.product.detail.SpuDetailCallback;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpClient;
import app.net.RequestCallback;
import app.notch.AppUtils;
import app.pay.order.EventReporter;
import app.session.UserSession;
import app.util.RequestHelper;
import app.util.ResourceUtils;
import imagepicker.util.PickerUtils;

public class ProductDetailController {

    public ProductMarker host;
    public ProductActions loader;
    /**
     * Created in the constructor with Handler's no-argument form, so it binds to the looper of the
     * thread that built the controller. That thread must have a looper, and every posted message
     * is handled there.
     */
    public ProductDetailHandler handler;

    public ProductDetailController(ProductMarker host) {
        this.host = host;
        this.loader = new ProductActions();
        this.handler = new ProductDetailHandler(this);
    }

    /**
     * Returns at once. The outcome arrives later as message 1 carrying the SpuDetail, or message 2
     * carrying the error text with the code in arg1.
     */
    public void loadSpuDetail(int spuId) {
        ProductActions loader = this.loader;
        // Touches no views itself; it only forwards the outcome as a message so the handler
        // applies it.
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onError(int code, String error, Bundle bundle) {
                Message message = new Message();
                message.what = 2;
                message.arg1 = code;
                message.obj = error;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(Object object, Bundle bundle) {
                // The success object is cast to SpuDetail, so the wrapping SpuDetailCallback must
                // hand over an already parsed detail, not the raw response.
                SpuDetail spuDetail = (SpuDetail) object;
                Message message = new Message();
                message.what = 1;
                message.obj = spuDetail;
                handler.sendMessage(message);
            }
        };
        SpuDetailCallback responseCallback = new SpuDetailCallback(loader, callback);
        HashMap<String, String> headers = new HealthyHashMap();
        // Common parameters are added to the header map only when the session holds a non-empty
        // token.
        if (!TextUtils.isEmpty(UserSession.SingletonHolder.instance.getToken())) {
            NetworkAPI.addCommonParams(headers, false);
        }
        JSONObject params = NetworkAPI.createBaseJson();
        // If put fails, the exception is only printed and the request is still sent, without
        // spuId.
        try {
            params.put("spuId", spuId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        JKRequest.Builder builder = new JKRequest.Builder();
        // An empty header map is passed as null rather than as an empty header set.
        builder.headers = headers.size() <= 0 ? null : headers;
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.SPU_DETAIL));
        builder.body = body;
        JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, responseCallback);
    }

    /**
     * Holds the controller through a WeakReference, so queued messages do not keep it alive.
     * Messages that arrive after it is collected are dropped at the first check.
     */
    public static class ProductDetailHandler extends Handler {
        public WeakReference<ProductDetailController> hostRef = null;

        public ProductDetailHandler(ProductDetailController host) {
            hostRef = new WeakReference<>(host);
        }

        @Override
        public void handleMessage(Message msg) {
            ProductDetailController host = hostRef.get();
            if (host == null) return;
            ProductDetailActivity activity = (ProductDetailActivity) host.host;
            // Messages that arrive while the activity is finishing are logged with their code and
            // dropped, so no view on a closing screen is touched.
            if (activity.isFinishing()) {
                PickerUtils.coreWarn("# WW: finishing is true "+ msg.what);
                return;
            }
            // 1: detail loaded, 2: load failed, 3: collect state changed, 4: collect failed
            switch (msg.what) {
                case 1:
                    SpuDetail spuDetail = (SpuDetail) msg.obj;
                    activity.spuDetail = spuDetail;
                    // When the detail has no main image list, the banner keeps whatever images it
                    // already had.
                    if (spuDetail.getMainImage() != null) {
                        activity.imageList.clear();
                        activity.imageList.addAll(activity.spuDetail.getMainImage());
                        // The page indicator is hidden for zero or one image; this method never
                        // makes it visible again.
                        if (activity.imageList.size() <= 1) {
                            activity.mIndicatorView.setVisibility(View.GONE);
                        }
                        activity.mBanner.setData(activity.imageList);
                    }
                    // The SKU picker is hidden for spu type 2, in seckill mode, when the SKU list
                    // is null, or when it has at most one entry. For example, a list of three in
                    // normal mode leaves it as it is.
                    if (activity.spuDetail.getSpuType() == 2 || ProductDetailActivity.isSeckill
                            || activity.spuDetail.getSkuJson() == null
                            || activity.spuDetail.getSkuJson().size() <= 1) {
                        activity.mSkuLayout.setVisibility(View.GONE);
                    }
                    activity.mLabelsView.setLabels(activity.spuDetail.getRemark());
                    // isCollect 2 shows the liked icon; any other value shows the unliked one.
                    if (activity.spuDetail.getIsCollect() == 2) {
                        activity.mSpuLikeImg.setImageResource(R.mipmap.icon_like);
                    } else {
                        activity.mSpuLikeImg.setImageResource(R.mipmap.icon_unlike);
                    }
                    activity.mSkuItemAdapter.setData(activity.spuDetail.getSkuJson());
                    activity.mSpuName.setText(activity.spuDetail.getSpuName());
                    activity.mAuthor.setText(activity.spuDetail.getAuthorName());
                    activity.mLikeNum.setText(String.valueOf(activity.spuDetail.getCollectNum()));
                    activity.mStorage.setText(String.format(activity.getString(R.string.jk_product_detail_storage),
                            String.valueOf(activity.spuDetail.getStorage())));
                    activity.mStorageNum.setText(String.valueOf(activity.spuDetail.getStorage()));
                    // A null SKU list is shown as a count of 0 instead of being dereferenced.
                    activity.mSkuNum.setText(String.format(activity.getString(R.string.jk_product_detail_sku_num),
                            String.valueOf(activity.spuDetail.getSkuJson() == null ? 0 : activity.spuDetail.getSkuJson().size())));
                    // The sale time is formatted as year-month-day with dashes, and the dashes are
                    // then replaced by dots for display.
                    String saleDate = PickerUtils.formatTime(activity.spuDetail.getSaleDatetime(), "yyyy-MM-dd");
                    activity.mSaleTime.setText(saleDate.replace("-", "."));
                    // Outside seckill mode the button has three states, checked in this order. A
                    // sale time later than now disables it and shows that time. Otherwise, a
                    // sold-out product disables it with the sold-out text. Otherwise, it is
                    // enabled for purchase.
                    if (!ProductDetailActivity.isSeckill) {
                        if (activity.spuDetail.getSaleDatetime() > System.currentTimeMillis()) {
                            String saleTime = PickerUtils.formatSaleTime(activity.spuDetail.getSaleDatetime());
                            activity.mPurchase.setText(saleTime);
                            activity.mPurchase.setTextColor(ResourceUtils.getColor(activity, "black"));
                            activity.mPurchase.setEnabled(false);
                            activity.mPurchase.setBackgroundResource(R.drawable.jk_seckill_button_unbegin_bg);
                        } else if (activity.spuDetail.isSaleOut()) {
                            activity.mPurchase.setEnabled(false);
                            activity.mPurchase.setText(ResourceUtils.getString(activity, "jk_seckill_detail_btn_sellout"));
                            activity.mPurchase.setTextColor(ResourceUtils.getColor(activity, "jk_seckill_disable_btn_text_color"));
                            activity.mPurchase.setBackgroundResource(R.drawable.jk_seckill_button_disable_bg);
                        } else {
                            activity.mPurchase.setEnabled(true);
                            activity.mPurchase.setBackgroundResource(R.drawable.jk_seckill_button_bg);
                            activity.mPurchase.setText(ResourceUtils.getString(activity, "jk_product_detail_purchase"));
                            activity.mPurchase.setTextColor(ResourceUtils.getColor(activity, "jk_common_btn_text_color"));
                        }
                    } else if (activity.spuDetail.isSaleOut()) {
                        activity.mPurchase.setEnabled(false);
                        activity.mPurchase.setText(ResourceUtils.getString(activity, "jk_seckill_detail_btn_sellout"));
                        activity.mPurchase.setTextColor(ResourceUtils.getColor(activity, "jk_seckill_disable_btn_text_color"));
                        activity.mPurchase.setBackgroundResource(R.drawable.jk_seckill_button_disable_bg);
                    }
                    // Reported on each successful load with the spu id, name and type. Its event
                    // id, and whether a seckill id is set, follow the same condition that picks
                    // the notice text below.
                    AliYunEvent event = new AliYunEvent();
                    event.setSpuId(activity.spuDetail.getSpuId());
                    event.setSpuName(activity.spuDetail.getSpuName());
                    event.setTypeId(activity.spuDetail.getSpuType());
                    // The seckill event and notice are used only when seckill is present.
                    // isSeckill with null seckill falls back to the common event and notice.
                    if (ProductDetailActivity.isSeckill && ProductDetailActivity.seckill != null) {
                        event.setEventId(22);
                        event.setSeckillId(ProductDetailActivity.seckill.getSeckillId());
                        activity.mSpuDetailTitle.setText(R.string.jk_product_detail_notice_title_seckill);
                        activity.mSpuDetailContent.setText(ProductDetailActivity.seckill.getSeckillNotice());
                    } else {
                        event.setEventId(36);
                        activity.mSpuDetailTitle.setText(R.string.jk_product_detail_notice_title_common);
                        activity.mSpuDetailContent.setText(activity.spuDetail.getBuyNotice());
                    }
                    EventReporter.reportEventWithUid(event);
                    if (!activity.isFinishing()) {
                        Glide.with(activity).load(activity.spuDetail.getDetailImage()).into(activity.mSpuDetailImg);
                    }
                    // Price is held in hundredths: 1999 / 100.0 gives "19.99", and 500 gives
                    // "5.00". The number instance follows the default locale, so the decimal
                    // separator can differ by device.
                    DecimalFormat numberInstance = (DecimalFormat) DecimalFormat.getNumberInstance();
                    numberInstance.applyPattern("0.00");
                    String price = numberInstance.format(activity.spuDetail.getPrice() / 100.0);
                    activity.mSpuPrice.setText(price);
                    // Only the first non-empty material URL containing ".assetbundle" is used. If
                    // there is none, or the list is null or empty, nothing is sent.
                    if (activity.spuDetail.getMaterialUrl() != null && activity.spuDetail.getMaterialUrl().size() > 0) {
                        String bundleUrl = null;
                        for (String url : activity.spuDetail.getMaterialUrl()) {
                            if (!TextUtils.isEmpty(url) && url.contains(".assetbundle")) {
                                bundleUrl = url;
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(bundleUrl)) {
                            // The payload holds the MD5 of the bundle URL, the URL itself, the
                            // fixed speed string "10", and the background image, or an empty
                            // string when there is none.
                            JSONObject payload = new JSONObject();
                            try {
                                payload.put("file_md5", AppUtils.md5(bundleUrl));
                                payload.put("file_path", bundleUrl);
                                payload.put("file_speed", "10");
                                payload.put("file_photo", !TextUtils.isEmpty(activity.spuDetail.getBgImage()) ? activity.spuDetail.getBgImage() : "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Delivers the payload as a JSON string through UnitySendMessage. The
                            // target object and method names must match ones that exist on the
                            // Unity side, or the message has no effect.
                            UnityPlayer.UnitySendMessage("JKSdk", "ichanProductMsg", payload.toString());
                        }
                    }
                    break;
                case 2:
                    // Shows the error text posted by loadSpuDetail's onError; the code in arg1 is
                    // not used.
                    String error = msg.obj.toString();
                    activity.showToast(error);
                    break;
                // Reads and updates activity.spuDetail, so a detail must already have been loaded
                // before any collect result arrives.
                case 3:
                    int action = msg.arg1;
                    if (action == 1) {
                        activity.spuDetail.setIsCollect(2);
                        // The shown count is the stored count plus one, and the same increment is
                        // then stored, so screen and model agree: 10 becomes 11 on both.
                        activity.mLikeNum.setText(String.valueOf(activity.spuDetail.getCollectNum() + 1));
                        SpuDetail detail = activity.spuDetail;
                        detail.setCollectNum(detail.getCollectNum() + 1);
                        activity.mSpuLikeImg.setImageResource(R.mipmap.icon_like);
                        activity.showToast(ResourceUtils.getString(activity, "jk_product_detail_collect_success"));
                    } else {
                        activity.spuDetail.setIsCollect(1);
                        // Mirrors the collect branch with a decrement: 10 becomes 9 on screen and
                        // in the model, and the icon switches to unliked.
                        activity.mLikeNum.setText(String.valueOf(activity.spuDetail.getCollectNum() - 1));
                        SpuDetail detail = activity.spuDetail;
                        detail.setCollectNum(detail.getCollectNum() - 1);
                        activity.mSpuLikeImg.setImageResource(R.mipmap.icon_unlike);
                        activity.showToast(ResourceUtils.getString(activity, "jk_product_detail_collect_cancel"));
                    }
                    break;
                case 4:
                    // A fixed failure text is shown; the code, action and error text carried in
                    // the message are ignored.
                    activity.showToast(ResourceUtils.getString(activity, "jk_product_detail_collect_fail"));
                    break;
            }
        }
    }
}
