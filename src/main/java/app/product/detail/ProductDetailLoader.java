/*
 * Fetches a product's detail by POST and applies it to the product detail screen. loadDetail sends
 * the request, and its callback and CollectCallback turn results into messages (what 1 detail, 2
 * load error, 3 collect done, 4 collect error). ProductDetailHandler runs these on its looper
 * thread and drops them if the loader is gone or the activity is finishing. onLoadDetail sets the
 * buy button from sale time, first-buy, seckill and sold-out data, fills the views, reports an
 * event, and starts a Unity asset message or video playback from the material URLs. Every handler
 * path casts the ProductMarker to ProductDetailActivity.
 */
package app.product.detail;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bradedex.ichain.base.BaseApplication;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.AliYunEvent;
import com.bradedex.ichain.network.bean.Seckill;
import com.bradedex.ichain.network.bean.SpuDetail;
import com.bradedex.ichain.ui.product.ProductDetailActivity;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.qiji.guanglian.R;
import com.unity3d.player.UnityPlayer;

import app.helper.RequestHelper;
import app.net.HttpClient;
import app.net.RequestCallback;
import app.notch.AppUtils;
import app.pay.order.EventReporter;
import app.session.UserSession;
import app.util.ResourceUtils;
import app.video.VideoCacheHelper;

import e.d.a.a.a1.q;
import e.d.a.a.a1.t;
import imagepicker.util.z;
import e.d.a.a.g0;
import e.d.a.a.q0;
import e.d.b.p;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailLoader {

    public ProductActions network;
    public ProductMarker activity;
    public ProductDetailHandler handler;

    /**
     * The handler is created here with the no-argument Handler constructor, so it binds to the
     * looper of the constructing thread; build the loader on the main thread so that the view
     * updates in the handler run there.
     */
    public ProductDetailLoader(ProductMarker activity) {
        this.activity = activity;
        network = new ProductActions();
        handler = new ProductDetailHandler(this);
    }

    /**
     * Posts a JSON body of the common params plus spuId to the SPU_DETAIL action; the result
     * reaches the screen later through the handler, never as a return value.
     */
    public void loadDetail(int spuId) {
        SpuDetailCallback requestCallback = new SpuDetailCallback(network, new RequestCallback() {
            @Override
            public void onError(int code, String msg, Bundle bundle) {
                // arg1 carries the server code and obj the text; onLoadFail uses only the text.
                Message message = new Message();
                message.what = 2;
                message.arg1 = code;
                message.obj = msg;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(Object data, Bundle bundle) {
                SpuDetail spuDetail = (SpuDetail) data;
                Message message = new Message();
                message.what = 1;
                message.obj = spuDetail;
                handler.sendMessage(message);
            }
        });
        HashMap<String, String> map = new HealthyHashMap();
        // Auth headers are added only when the session holds a non-empty token, so a request
        // without a token goes out with no headers.
        if (!TextUtils.isEmpty(UserSession.user.getToken())) {
            NetworkAPI.addHeaders(map, false);
        }
        JSONObject object = NetworkAPI.getCommonParams();
        // A JSONException from put is only printed, and the request is still sent.
        try {
            object.put("spuId", spuId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        JKRequest.Builder builder = new JKRequest.Builder();
        // An empty header map is sent as null rather than as an empty map.
        builder.headers = map.size() <= 0 ? null : map;
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.SPU_DETAIL));
        builder.body = body;
        JKRequest request = RequestHelper.build(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, requestCallback);
    }

    public static class ProductDetailHandler extends Handler {
        /**
         * Held weakly so that queued messages do not keep the loader, and through it the activity,
         * from being collected.
         */
        public WeakReference<ProductDetailLoader> activityRef = null;

        public ProductDetailHandler(ProductDetailLoader activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected loader drops the message silently; a finishing activity drops it after
            // passing a text with its what code to z.Q0.
            ProductDetailLoader activity = this.activityRef.get();
            if (activity != null) {
                if (!((ProductDetailActivity) activity.activity).isFinishing()) {
                    switch (msg.what) {
                        case 1:
                            onLoadDetail(activity, (SpuDetail) msg.obj);
                            break;
                        case 2:
                            onLoadFail(activity, msg.obj.toString());
                            break;
                        // arg1 here is the CollectCallback kind; case 4 ignores arg1, arg2 and obj
                        // and shows a generic toast.
                        case 3:
                            onCollect(activity, msg.arg1);
                            break;
                        case 4:
                            onCollectFail(activity);
                            break;
                    }
                } else {
                    z.Q0("# WW: finishing is true " + msg.what);
                }
            }
        }

        /**
         * Stores the detail on the activity first, because the steps below and onCollect read it
         * from there.
         */
        private void onLoadDetail(ProductDetailLoader loader, SpuDetail spuDetail) {
            ProductMarker target = loader.activity;
            ProductDetailActivity a = (ProductDetailActivity) target;
            a.spuDetail = spuDetail;

            // For ordinary products, the button depends on where now falls against
            // getSaleDatetimeAgo and getSaleDatetime. Example: with the sale an hour ahead,
            // isFirstBuy true and the earlier time passed, early purchase is enabled; if either
            // check fails, the button is disabled and shows the z.d0 text for the sale time.
            if (!ProductDetailActivity.isSeckill) {
                if (a.spuDetail.getSaleDatetime() > System.currentTimeMillis()) {
                    if (a.spuDetail.isFirstBuy() && System.currentTimeMillis() >= a.spuDetail.getSaleDatetimeAgo()) {
                        a.firstBuyView.setVisibility(View.VISIBLE);
                        a.firstBuyHint.setVisibility(View.VISIBLE);
                        a.buyButton.setEnabled(true);
                        a.buyButtonText.setText(ResourceUtils.getString(a, "jk_product_detail_preemptive_purchase"));
                        a.buyButtonText.setTextColor(ResourceUtils.getColor(a, "jk_common_btn_text_color"));
                        a.buyButton.setBackgroundResource(R.drawable.jk_seckill_button_bg);
                    } else {
                        String saleDate = z.d0(a.spuDetail.getSaleDatetime());
                        a.buyButtonText.setText(saleDate);
                        a.buyButtonText.setTextColor(ResourceUtils.getColor(a, "black"));
                        a.buyButton.setEnabled(false);
                        a.firstBuyView.setVisibility(View.GONE);
                        a.firstBuyHint.setVisibility(View.GONE);
                        a.buyButton.setBackgroundResource(R.drawable.jk_seckill_button_unbegin_bg);
                    }
                } else {
                    // Once the sale time has passed, only the sold-out flag decides between a
                    // disabled sold-out button and an enabled purchase button.
                    if (a.spuDetail.isSaleOut()) {
                        a.buyButton.setEnabled(false);
                        a.buyButtonText.setText(ResourceUtils.getString(a, "jk_seckill_detail_btn_sellout"));
                        a.buyButtonText.setTextColor(ResourceUtils.getColor(a, "jk_seckill_disable_btn_text_color"));
                        a.buyButton.setBackgroundResource(R.drawable.jk_seckill_button_disable_bg);
                    } else {
                        a.buyButtonText.setText(ResourceUtils.getString(a, "jk_product_detail_purchase"));
                        a.buyButton.setEnabled(true);
                        a.buyButton.setBackgroundResource(R.drawable.jk_seckill_button_bg);
                        a.buyButtonText.setTextColor(ResourceUtils.getColor(a, "jk_common_btn_text_color"));
                    }
                }
            } else {
                // For seckill products, a null seckill or an empty status runs no status branch,
                // and only the sold-out check below changes the button.
                Seckill seckill = ProductDetailActivity.seckill;
                if (seckill != null && !TextUtils.isEmpty(seckill.getStatus())) {
                    seckill.getServerDatetime();
                    String status = seckill.getStatus();
                    switch (status) {
                        case "0":
                            a.buyButton.setBackgroundResource(R.drawable.jk_seckill_button_bg);
                            a.buyButtonText.setText(ResourceUtils.getString(a, "jk_seckill_detail_btn_seckill"));
                            a.buyButtonText.setTextColor(ResourceUtils.getColor(a, "jk_common_btn_text_color"));
                            // 开始秒杀，检查用户秒杀状态
                            a.updateSeckillState(ProductDetailActivity.seckill, a.spuDetail.getServerDatetime());
                            // updateSeckillState runs before isBuy is read, and a false isBuy
                            // replaces the seckill label just set with a disabled status text.
                            if (!ProductDetailActivity.seckill.isBuy()) {
                                a.buyButton.setEnabled(false);
                                a.buyButtonText.setText(ResourceUtils.getString(a, "jk_seckill_detail_status_disable"));
                                a.buyButtonText.setTextColor(ResourceUtils.getColor(a, "jk_seckill_disable_btn_text_color"));
                                a.buyButton.setBackgroundResource(R.drawable.jk_seckill_button_disable_bg);
                            }
                            break;
                        case "-1":
                            // 秒杀结束
                            a.buyButton.setEnabled(false);
                            a.buyButtonText.setText(ResourceUtils.getString(a, "jk_seckill_detail_status_finished"));
                            a.buyButtonText.setTextColor(ResourceUtils.getColor(a, "jk_seckill_disable_btn_text_color"));
                            a.buyButton.setBackgroundResource(R.drawable.jk_seckill_button_disable_bg);
                            break;
                        // Not started: the button stays disabled whatever isBuy says; a false
                        // isBuy only swaps the date text for the disabled status text.
                        case "1":
                            // 未开始秒杀
                            a.buyButtonText.setTextColor(ResourceUtils.getColor(a, "black"));
                            a.buyButton.setEnabled(false);
                            a.buyButton.setBackgroundResource(R.drawable.jk_seckill_button_unbegin_bg);
                            String saleDate = z.d0(a.spuDetail.getSaleDatetime());
                            a.buyButtonText.setText(saleDate);
                            // 检查用户秒杀状态
                            a.updateSeckillState(ProductDetailActivity.seckill, a.spuDetail.getServerDatetime());
                            if (!ProductDetailActivity.seckill.isBuy()) {
                                a.buyButton.setEnabled(false);
                                a.buyButtonText.setText(ResourceUtils.getString(a, "jk_seckill_detail_status_disable"));
                                a.buyButtonText.setTextColor(ResourceUtils.getColor(a, "jk_seckill_disable_btn_text_color"));
                                a.buyButton.setBackgroundResource(R.drawable.jk_seckill_button_disable_bg);
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Runs after the status switch, so the sold-out state overrides whatever the
                // switch set.
                if (a.spuDetail.isSaleOut()) {
                    a.buyButton.setEnabled(false);
                    a.buyButtonText.setText(ResourceUtils.getString(a, "jk_seckill_detail_btn_sellout"));
                    a.buyButtonText.setTextColor(ResourceUtils.getColor(a, "jk_seckill_disable_btn_text_color"));
                    a.buyButton.setBackgroundResource(R.drawable.jk_seckill_button_disable_bg);
                }
            }

            if (a.spuDetail.getMainImage() != null) {
                // Images are appended to bannerImages rather than replacing it; the indicator is
                // hidden when the resulting list has zero or one entries.
                a.bannerImages.addAll(a.spuDetail.getMainImage());
                if (a.bannerImages.size() <= 1) {
                    a.bannerIndicator.setVisibility(View.GONE);
                }
                a.bannerViewPager.setData(a.bannerImages);
            }

            // The SKU picker stays visible only for non-seckill products whose spuType is not 2
            // and that have at least two SKUs; a null SKU list counts as none.
            if (a.spuDetail.getSpuType() == 2 || ProductDetailActivity.isSeckill || a.spuDetail.getSkuJson() == null || a.spuDetail.getSkuJson().size() <= 1) {
                a.skuLayout.setVisibility(View.GONE);
            }

            a.labelsView.setLabels(a.spuDetail.getRemark());

            // isCollect 2 means collected, the same value onCollect sets for kind 1; any other
            // value shows the unliked icon.
            if (a.spuDetail.getIsCollect() == 2) {
                a.collectIcon.setImageResource(R.mipmap.icon_like);
            } else {
                a.collectIcon.setImageResource(R.mipmap.icon_unlike);
            }

            a.skuAdapter.setData(a.spuDetail.getSkuJson());

            a.spuNameText.setText(a.spuDetail.getSpuName());
            a.authorNameText.setText(a.spuDetail.getAuthorName());
            a.collectNumText.setText(String.valueOf(a.spuDetail.getCollectNum()));
            a.storageText.setText(String.format(a.getString(R.string.jk_product_detail_storage), String.valueOf(a.spuDetail.getStorage())));
            a.storageNumText.setText(String.valueOf(a.spuDetail.getStorage()));
            // A null SKU list is shown as a count of 0.
            a.skuNumText.setText(String.format(a.getString(R.string.jk_product_detail_sku_num), String.valueOf(a.spuDetail.getSkuJson() == null ? 0 : a.spuDetail.getSkuJson().size())));
            String buyDate = z.e0(a.spuDetail.getSaleDatetime(), "yyyy-MM-dd");
            // The dashes from the yyyy-MM-dd pattern are replaced with dots for display.
            a.saleDateText.setText(buyDate.replace("-", "."));
            a.buyNoticeText.setText(a.spuDetail.getBuyNotice());

            AliYunEvent model = new AliYunEvent();
            model.setSpuId(a.spuDetail.getSpuId());
            model.setSpuName(a.spuDetail.getSpuName());
            model.setTypeId(a.spuDetail.getSpuType());
            // Seckill pages with a seckill object report event 22 with its seckillId; all others
            // report event 36, and the notice title follows the same split.
            if (ProductDetailActivity.isSeckill && ProductDetailActivity.seckill != null) {
                model.setEventId(22);
                model.setSeckillId(ProductDetailActivity.seckill.getSeckillId());
                a.noticeTitleText.setText(R.string.jk_product_detail_notice_title_seckill);
            } else {
                model.setEventId(36);
                a.noticeTitleText.setText(R.string.jk_product_detail_notice_title_common);
            }
            a.buyNoticeText.setText(a.spuDetail.getBuyNotice());
            EventReporter.reportEventWithUid(model);

            // Glide ties the request to the activity's lifecycle, so the load is skipped if the
            // activity began finishing after the handler's check.
            if (!a.isFinishing()) {
                Glide.with(a).load(a.spuDetail.getDetailImage()).into(a.detailImage);
            }

            DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance();
            decimalFormat.applyPattern("0.00");

            double price = a.spuDetail.getPrice();
            // Price is held in hundredths: 12345 divided by 100 and formatted with pattern 0.00
            // gives 123.45, with the decimal separator taken from the default locale.
            String amountString = decimalFormat.format(price / 100);
            a.priceText.setText(amountString);

            List<String> materials = a.spuDetail.getMaterialUrl();
            if (materials != null && materials.size() > 0) {
                // the first asset bundle or mp4 entry decides what is shown
                String path = null;
                String video_url = null;
                // Both branches break, so at most one of path and video_url is set and at most one
                // of the two blocks below runs; empty entries are skipped.
                for (String url :materials){
                    if (!TextUtils.isEmpty(url) && url.contains(".assetbundle")){
                        path = url;
                        break;
                    }else if (!TextUtils.isEmpty(url) && url.contains(".mp4")){
                        video_url = url;
                        break;
                    }
                }

                if (!TextUtils.isEmpty(path)) {
                    // The md5 of the path, the path, a fixed speed of 10 and the background image,
                    // or an empty string when there is none, are passed to obj under the file_
                    // keys; an exception there is only printed, and the message is still sent to
                    // the Unity object JKSdk.
                    p obj = new p();
                    try {
                        obj.c("file_md5", AppUtils.md5(path));
                        obj.c("file_path", path);
                        obj.c("file_speed", "10");
                        obj.c("file_photo", !TextUtils.isEmpty(a.spuDetail.getBgImage()) ? a.spuDetail.getBgImage() : "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UnityPlayer.UnitySendMessage("JKSdk", "ichanProductMsg", obj.toString());
                }

                if (!TextUtils.isEmpty(video_url)){

                    a.videoView.setVisibility(View.VISIBLE);

                    // The cache helper is created once and stored on the application, so later
                    // detail screens reuse it.
                    BaseApplication baseApplication = (BaseApplication) a.getApplicationContext();
                    VideoCacheHelper downLoadHelper = baseApplication.videoCacheHelper;
                    if (downLoadHelper == null) {
                        downLoadHelper = new VideoCacheHelper(baseApplication);
                        baseApplication.videoCacheHelper = downLoadHelper;
                    }
                    // The player is given the URL returned by getProxyUrl, not the raw material
                    // URL.
                    String url = downLoadHelper.getProxyUrl(video_url);
                    String userAgent = "useExoPlayer";
                    e.d.a.a.e1.p dataSourceFactory = new e.d.a.a.e1.p(a, userAgent);
                    e.d.a.a.w0.e_2 extractorsFactory = new e.d.a.a.w0.e_2();
                    e.d.a.a.a1.l videoSource = new q(Uri.parse(url), dataSourceFactory, extractorsFactory, null, null);
                    // replace the player's current media source with the video and prepare it
                    q0 player = a.player;
                    player.J();
                    if (player.w!= null){
                        t mediaSource = player.w;
                        mediaSource.f(player.m);
                        e.d.a.a.s0.a analytics = player.m;
                        // Loops over a copy of the list, so the loop does not walk the live
                        // collection while calling s on each entry.
                        for (e.d.a.a.s0.a.b periodInfo : new ArrayList<>(analytics.e_4.a)) {
                            analytics.s(periodInfo.c, periodInfo.a);
                        }
                    }
                    player.w = videoSource;
                    videoSource.h(player.d, player.m);
                    boolean playWhenReady = player.j();
                    e.d.a.a.t0.k audioFocus = player.n;
                    int playerCommand;
                    if (playWhenReady) {
                        if (audioFocus.d != 0) {
                            audioFocus.a(true);
                        }
                        playerCommand = 1;
                    } else {
                        playerCommand = -1;
                    }
                    player.I(player.j(), playerCommand);
                    player.c.s = null;

                    g0 playbackInfo = player.c.D(true, true, 2);
                    player.c.p = true;
                    player.c.o++;
                    player.c.f.h.a.obtainMessage(0, 1, 1, videoSource).sendToTarget();
                    player.c.K(playbackInfo, false, 4, 1, false);

                    // Each video load adds another ProductLoadingListener for this activity to
                    // player.f.
                    ProductLoadingListener productLoadingListener=new ProductLoadingListener(a);
                    a.player.f.add(productLoadingListener);
                }
            }
        }

        /**
         * Shows the server's error text as a toast; nothing else on the screen changes.
         */
        private void onLoadFail(ProductDetailLoader loader, String msg) {
            ProductDetailActivity a = (ProductDetailActivity) loader.activity;
            a.showToast(msg);
        }

        /**
         * kind 1 marks the product collected and adds one to the count; any other kind marks it
         * uncollected and subtracts one. The text is computed from the old count before
         * setCollectNum stores the new one, so both show the same value: 5 becomes 6 in the view
         * and in spuDetail.
         */
        private void onCollect(ProductDetailLoader loader, int kind) {
            ProductDetailActivity a = (ProductDetailActivity) loader.activity;
            if (kind == 1) {
                a.spuDetail.setIsCollect(2);
                a.collectNumText.setText(String.valueOf(a.spuDetail.getCollectNum() + 1));
                a.spuDetail.setCollectNum(a.spuDetail.getCollectNum() + 1);
                a.collectIcon.setImageResource(R.mipmap.icon_like);
                a.showToast(ResourceUtils.getString(a, "jk_product_detail_collect_success"));
            } else {
                a.spuDetail.setIsCollect(1);
                a.collectNumText.setText(String.valueOf(a.spuDetail.getCollectNum() - 1));
                a.spuDetail.setCollectNum(a.spuDetail.getCollectNum() - 1);
                a.collectIcon.setImageResource(R.mipmap.icon_unlike);
                a.showToast(ResourceUtils.getString(a, "jk_product_detail_collect_cancel"));
            }
        }

        /**
         * Shows a fixed failure text; the error code and server message from CollectCallback are
         * not used.
         */
        private void onCollectFail(ProductDetailLoader loader) {
            ProductDetailActivity a = (ProductDetailActivity) loader.activity;
            a.showToast(ResourceUtils.getString(a, "jk_product_detail_collect_fail"));
        }
    }
}
