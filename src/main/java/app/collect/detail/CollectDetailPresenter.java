/*
 * Presenter for the collection detail screen; it turns callback messages into UI work. Callbacks
 * post to its CollectDetailHandler. That handler reaches the presenter weakly and casts the view
 * to CollectDetailActivity. what 1 refreshes the list, and the first SKU also drives the main
 * image, a Unity message and looping video playback. what 2 and what 4 toast error text. what 3
 * opens the give screen.
 */
package app.collect.detail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bradedex.ichain.base.BaseApplication;
import com.bradedex.ichain.network.bean.CollectSku;
import com.bradedex.ichain.ui.collectDetail.CollectDetailActivity;
import com.bradedex.ichain.ui.collectDetail.adapter.CollectDetailListAdapter;
import com.bradedex.ichain.ui.collectGive.CollectGiveActivity;
import com.qiji.guanglian.R;
import com.unity3d.player.UnityPlayer;

import app.notch.AppUtils;
import app.notch.ToastUtils;
import app.videocache.VideoProxyServer;

import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.List;

public class CollectDetailPresenter {
  public CollectDetailView view;

  public CollectDetailHandler handler;

  public CollectHolder holder;

  public CollectDetailPresenter(final CollectDetailView view) {
    this.view = view;

    this.holder = new CollectHolder();

    this.handler = new CollectDetailHandler(this);

  }

  // Handle回调
  public static class CollectDetailHandler extends Handler {
    /**
     * Holding the presenter weakly means that queued messages are ignored once it has been
     * collected.
     */
    public WeakReference<CollectDetailPresenter> presenterRef = null;

    public CollectDetailHandler(CollectDetailPresenter presenter) {
      presenterRef = new WeakReference<CollectDetailPresenter>(presenter);
    }

    @Override
    public void handleMessage(Message msg) {
      CollectDetailPresenter presenter = presenterRef.get();
      CollectDetailView view;
      if (presenter != null) {
        view = presenter.view;
        // The singleton toast helper is fetched up front because two branches use it.
        ToastUtils toastUtils = ToastUtils.ToastHolder.INSTANCE;

        if (msg.what == 1) { // 成功
          List<CollectSku> skus = (List<CollectSku>) msg.obj;
          CollectDetailActivity activity = (CollectDetailActivity) view;
          // 列表
          CollectDetailListAdapter listAdapter = activity.adapter;
          // The list is cleared first, so each success replaces the previous data. A null list
          // leaves the screen empty.
          listAdapter.dataList.clear();
          if (skus != null) {
            listAdapter.dataList.addAll(skus);
          }
          listAdapter.notifyDataSetChanged();

          // 主图
          if (skus != null && skus.size() > 0) {
            // Only the first SKU supplies the main image, the Unity payload and the video.
            CollectSku info = skus.get(0);

            if (!TextUtils.isEmpty(info.getSkuImage())) {
              RequestBuilder builderSku = (RequestBuilder) Glide.with(activity).load(info.getSkuImage())
                  .placeholder(R.mipmap.icon_tom_black);
              builderSku.into(activity.skuImage);
            }

            //给unity发消息
            if (null != info.getMaterialUrl() && info.getMaterialUrl().size() > 0) {
              List<String> ms = info.getMaterialUrl();
              String assetUrl = null;
              String videoUrl = null;
              // 取第一个 assetbundle 或视频地址
              for (String s : ms) {
                // assetbundle
                if (!TextUtils.isEmpty(s) && s.contains(".assetbundle")) {
                  assetUrl = s;
                  break;
                }
                // 视频
                else if (!TextUtils.isEmpty(s) && s.contains(".mp4")) {
                  videoUrl = s;
                  break;
                }
              }
              if (!TextUtils.isEmpty(assetUrl)) {
                // The Unity payload carries the URL's MD5, the URL itself, a fixed speed of "10",
                // and the background image or an empty string.
                JsonObject json = new JsonObject();
                try {
                  json.addProperty("file_md5", AppUtils.md5(assetUrl));
                  json.addProperty("file_path", assetUrl);
                  json.addProperty("file_speed", "10");
                  json.addProperty("file_photo", TextUtils.isEmpty(info.getBgImage()) ? "" : info.getBgImage());

                } catch (Exception e) {
                  e.printStackTrace();
                }
                String convertStr = json.toString();
                // The payload is sent to the Unity object "JKSdk" through its "ichanProductMsg"
                // method.
                UnityPlayer.UnitySendMessage("JKSdk", "ichanProductMsg", convertStr);
              }

              // 视频
              if (!TextUtils.isEmpty(videoUrl)) {
                // videoView 执行播放视频操作
                activity.videoView.setVisibility(View.VISIBLE);
                // 使用代理来播放url
                int initialValue = BaseApplication.initialValue;
                // The video proxy is created lazily and stored on the application, so later
                // screens reuse the same instance.
                BaseApplication mapplication = (BaseApplication) activity.getApplicationContext();
                VideoProxyServer mproxy = mapplication.proxy;
                if (mproxy == null) {
                  mproxy = new VideoProxyServer(mapplication);
                  mapplication.proxy = mproxy;
                }
                // Playback uses the proxy's URL rather than the original one.
                String realurl = mproxy.getProxyUrl(videoUrl);
                activity.videoView.setVideoPath(realurl);
                activity.videoView.start();
                // The listeners are attached after start(). The prepared listener turns on looping
                // and hides the main image once rendering begins.
                activity.videoView.setOnPreparedListener(new CollectVideoPreparedListener(activity));
                activity.videoView.setOnCompletionListener(new CollectVideoCompletionListener(activity, videoUrl));
              }
            }
          }
        } else if (msg.what == 2) { // 失败
          String message = msg.obj.toString();
          CollectDetailActivity activity = (CollectDetailActivity) view;
          toastUtils.showToast(activity, message);
        } else if (msg.what == 3) {
          CollectDetailActivity activity = (CollectDetailActivity) view;
          // 跳转
          Intent intent = new Intent(activity, CollectGiveActivity.class);
          // The SKU sent to the give screen comes from the activity's static sku field, not from
          // this message.
          intent.putExtra("collect_sku", CollectDetailActivity.sku);
          activity.startActivity(intent);
        } else if (msg.what == 4) {
          // what 4 comes from a failure in CollectStatusCallback and is handled the same way as
          // what 2.
          String message = msg.obj.toString();
          CollectDetailActivity activity = (CollectDetailActivity) view;
          toastUtils.showToast(activity, message);
        }
      }
    }
  }
}
