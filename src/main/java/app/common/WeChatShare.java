/*
 * Sends content to a WeChat chat through the OpenSDK. register creates and registers the IWXAPI
 * for an Activity. shareImage and shareInvite each build a WXMediaMessage, wrap it in a
 * SendMessageToWX.Req aimed at a chat session and send it. A lazily created singleton holds the
 * api. The static weak Activity reference supplies resources for the invite thumbnail, so register
 * must run before sharing.
 */
package app.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qiji.guanglian.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.session.UserSession;
import imagepicker.util.PickerUtils;

import java.lang.ref.WeakReference;

/**
 * 微信分享
 */
public class WeChatShare {
    public IWXAPI api;

    public static volatile WeChatShare instance = null;

    /**
     * Double-checked locking on the class; the volatile field stops a half-built instance from
     * being seen.
     */
    public static WeChatShare getInstance() {
        if (instance == null) {
            synchronized (WeChatShare.class) {
                if (instance == null) {
                    instance = new WeChatShare();
                }
            }
        }
        return instance;
    }

    public static WeakReference<Activity> activityRef;

    public void register(Activity act) {
        // A weak reference, so the share helper does not keep the Activity alive.
        activityRef = new WeakReference<Activity>(act);
        //通过WXAPIFactory工厂获取IWXApI的示例
        api = WXAPIFactory.createWXAPI(activityRef.get(), "YOUR_WECHAT_APP_ID", true);
        //将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * The same bitmap serves as the full image and, after shrinking by PickerUtils, as the byte
     * thumbnail. api is used without a check, so register must have run.
     */
    public void shareImage(Bitmap bmp, String bitmapPath) {
        //初始化一个WXImageObject对象，填写分享的本地图片路径
        WXImageObject imageObj = new WXImageObject(bmp);
        imageObj.setImagePath(bitmapPath);//设置文件路径
        //用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;

        //设置缩略图
        Bitmap newBmp = PickerUtils.compressBitmapToSize(bmp, 6.0);
        msg.thumbData = PickerUtils.bitmapToBytes(newBmp, true);
        //用一个req对象包装我们的这个消息
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求
        req.transaction = String.valueOf(System.currentTimeMillis());
        //将上面生成的WXMediaMessage 对象赋值给req的message参数
        req.message = msg;
        //设置分享到哪里
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //最终发送到微信客户端
        api.sendReq(req);
    }

    /**
     * 分享链接
     */
    public void shareInvite() {
        WXWebpageObject webpage = new WXWebpageObject();
        // The link carries the current user's invite code, so UserSession must already hold
        // userInfo.
        webpage.webpageUrl = "https://share.example/login.html?inviteCode=" + UserSession.SingletonHolder.instance.userInfo.getInviteCode();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "邀请您加入星桥，赋能数字藏品！";
        // Without an api the built message is dropped and nothing is sent.
        if (api == null) {
            return;
        }
        //设置缩略图
        Activity act = activityRef.get();
        // api is non-null only after register has set activityRef, so only a collected Activity
        // skips the thumbnail, and the link is then sent without one.
        if (act != null) {
            Bitmap bmp = BitmapFactory.decodeResource(act.getResources(), R.mipmap.ic_launcher);
            msg.thumbData = PickerUtils.bitmapToBytes(bmp, true);
        }
        //用一个req对象包装我们的这个消息
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求
        req.transaction = String.valueOf(System.currentTimeMillis());
        //将上面生成的WXMediaMessage 对象赋值给req的message参数
        req.message = msg;
        //设置分享到哪里
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //最终发送到微信客户端
        api.sendReq(req);
    }
}
