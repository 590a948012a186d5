package app.product.detail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.WeChatShare;
import app.session.UserSession;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bradedex.ichain.network.bean.Seckill;
import com.bradedex.ichain.network.bean.SpuDetail;
import com.bradedex.ichain.ui.product.ProductDetailActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import imagepicker.util.PickerUtils;

import java.util.Objects;

/**
 * Glide target that shares the current product to a WeChat chat once its image has loaded. It
 * builds a product page link from the spu id. When the static seckill is set, it adds the seckill
 * timing fields, and it always appends the user's invite code. The loaded drawable is drawn into a
 * bitmap, reduced, and encoded as the thumbnail. The request goes out through the api held by the
 * WeChatShare singleton.
 */
public class WeChatShareTarget extends SimpleTarget {

    public final ProductDetailActivity activity;

    public WeChatShareTarget(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        Drawable drawable = (Drawable) resource;
        WeChatShare shareHelper = WeChatShare.getInstance();
        Seckill mSeckill = ProductDetailActivity.seckill;
        SpuDetail mSpuDetail = activity.spuDetail;
        Objects.requireNonNull(shareHelper);
        WXWebpageObject webpageObject = new WXWebpageObject();
        // Every segment ends with '&', so inviteUserId is always the last parameter. For example,
        // spu id 12 with no seckill gives the query spuId=12&inviteUserId=<code>.
        String url = "https://m.shop.example/productModule/product/product?" +
                "spuId=" +
                mSpuDetail.getSpuId() +
                "&";
        //秒杀项目
        if (mSeckill != null) {
            // The seckill fields sit between spuId and inviteUserId. isBuy is written as 1 or 0
            // from the boolean.
            url +=
                    "serverDatetime=" +
                            mSpuDetail.getServerDatetime() +
                            "&" +
                            "startDatetime=" +
                            mSeckill.getStartDatetime() +
                            "&" +
                            "endDatetime=" +
                            mSeckill.getEndDatetime() +
                            "&" +
                            "seckillId=" +
                            mSeckill.getSeckillId() +
                            "&" +
                            "isBuy=" +
                            (mSeckill.isBuy() ? 1 : 0) +
                            "&";
        }
        url +=
                "inviteUserId=" +
                        UserSession.SingletonHolder.instance.userInfo.getInviteCode();


        webpageObject.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = mSpuDetail.getSpuName();
        // The description is left empty; only the title carries the product name.
        msg.description = "";
        // ARGB_8888 is used unless the drawable reports itself opaque. An opaque drawable needs no
        // alpha, so it gets RGB_565, which uses half the bytes per pixel.
        Bitmap bitmap =
                Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE
                                ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the intrinsic size before drawing, so the drawable fills the bitmap
        // exactly instead of using whatever bounds it had before.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        // A reduced copy bounded by 128.0 is made from the full bitmap, and only that copy is
        // encoded into thumbData.
        Bitmap smallBitmap =
                PickerUtils.compressBitmapToSize(bitmap, 128.0);

        msg.thumbData =
                PickerUtils.bitmapToBytes(
                        smallBitmap,
                        true);

        SendMessageToWX.Req shareReq =
                new SendMessageToWX.Req();
        // The request is tagged with the current time in milliseconds as text.
        shareReq.transaction = String.valueOf(System.currentTimeMillis());
        shareReq.message = msg;
        // WXSceneSession targets a single chat.
        shareReq.scene = SendMessageToWX.Req.WXSceneSession;
        shareHelper.api.sendReq(shareReq);
    }
}
