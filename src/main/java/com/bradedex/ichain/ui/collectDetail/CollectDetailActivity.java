/*
 * Shows the details of one collected item. initData posts the sku id from the launching intent to
 * the detail endpoint, and CollectListCallback passes the reply to the presenter through
 * CollectListMessageCallback. The same intent may carry a user info, which logs the session in,
 * and a ua string for the device store. A UnityPlayer is built in initView and kept hidden until
 * startUnity3dPlay reveals it in place of the item image. Lifecycle, focus, configuration, intent
 * and memory callbacks are passed on to that player, and giveReceiver turns a row's give tap into
 * a server check.
 */
package com.bradedex.ichain.ui.collectDetail;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.CollectSku;
import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.ui.collectDetail.adapter.CollectDetailListAdapter;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.qiji.guanglian.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import com.bradedex.ichain.widget.DefindVideoView;
import imagepicker.util.PickerUtils;
import app.collect.detail.CollectBaseCallback;
import app.collect.detail.CollectDetailPresenter;
import app.collect.detail.CollectDetailView;
import app.collect.detail.CollectHolder;
import app.collect.detail.CollectListCallback;
import app.collect.detail.CollectListMessageCallback;
import app.collect.detail.CollectStatusCallback;
import app.eventbus.Subscribe;
import app.ichain.config.DeviceInfoStore;
import app.net.HttpClient;
import app.service.ServiceProxy;
import app.session.UserSession;
import app.util.RequestHelper;
import support.sdk.game.core.kit.unity.bridge.callback.UnityActivityHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectDetailActivity extends BaseActivity implements CollectDetailView {
    public RecyclerView detailList;

    public CollectDetailPresenter presenter;
    public CollectDetailListAdapter adapter;
    /**
     * Backing list handed to the adapter in initView, so the adapter reads this same list
     * instance.
     */
    public List<CollectSku> skus = new ArrayList<>();

    public ShapeableImageView skuImage;
    public TextView skuNameText;
    public UnityPlayer unityPlayer;
    public FrameLayout unityLayout;
    public DefindVideoView videoView;
    /**
     * The copy whose give button was tapped last; the give screen gets it once the check passes.
     */
    public static CollectSku sku;

    /**
     * Receives bus event 24 (the give button of a detail row) and asks the server whether that
     * copy may be given; a pass opens the give screen (presenter message 3).
     */
    public final ServiceProxy giveReceiver = new ServiceProxy() {
        @Subscribe(event = 24)
        public void checkGive(CollectSku collectSku) {
            // The static field is set before the request goes out, so the value is already in
            // place when the status callback runs, and a later tap overwrites it.
            sku = collectSku;
            // Reads presenter.holder, so initData must already have created the presenter before
            // any event 24 arrives, or this throws.
            CollectBaseCallback callback = new CollectBaseCallback(presenter.holder, new CollectStatusCallback(presenter));
            JSONObject params = NetworkAPI.createBaseJson();
            try {
                params.put("goodsId", collectSku.getGoodsId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JKRequest.Builder builder = new JKRequest.Builder();
            builder.headers = RequestHelper.createHeaders(true);
            builder.url(NetworkAPI.getUrl(NetworkAPI.Action.COLLECT_LIB_SKU_CHECK));
            builder.body = RequestBody.create(MediaType.parse("application/json"), params.toString());
            HttpClient.getInstance().send(false, RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST), callback);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_detail;
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initView() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Publishes this activity through a static holder, so the most recently created detail
        // screen replaces any earlier one there.
        UnityActivityHolder.activity = this;
        detailList = (RecyclerView) findViewById(R.id.jk_activity_collect_detail_list);
        adapter = new CollectDetailListAdapter(this, R.layout.layout_collect_detail_list_item_view, skus);
        detailList.setAdapter(adapter);
        detailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        skuImage = (ShapeableImageView) findViewById(R.id.jk_activity_collect_detail_sku_img);
        skuNameText = (TextView) findViewById(R.id.jk_activity_collect_detail_sku_name_tv);
        unityLayout = (FrameLayout) findViewById(R.id.jk_activity_collect_detail_unity_layout);
        videoView = findViewById(R.id.jk_video_view);

        // The player is attached to the layout now but left INVISIBLE, so it keeps its space and
        // is only shown by startUnity3dPlay.
        unityPlayer = new UnityPlayer(this);
        unityPlayer.requestFocus();
        unityLayout.addView(unityPlayer);
        unityLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        // The presenter must exist before the request below, because the callbacks are built from
        // its holder.
        this.presenter = new CollectDetailPresenter(this);
        Intent intent = getIntent();
        // A missing sku_id extra gives 0, and the detail request is still posted with skuId 0.
        int skuId = intent.getIntExtra("sku_id", 0);

        UserInfo userInfo = (UserInfo) intent.getSerializableExtra("user_info");
        // Only a user info passed in the intent marks the session as logged in and stores it;
        // without one the session is left as it is.
        if (userInfo != null) {
            UserSession session = UserSession.SingletonHolder.instance;
            Objects.requireNonNull(session);
            UserSession.loggedIn = true;
            session.setUserInfo(userInfo);
        }
        String ua = intent.getStringExtra("ua");
        // Stores the caller's ua under device key 7. A missing extra stores null.
        DeviceInfoStore.DeviceInfoStoreHolder.instance.put(7, ua);
        boolean isNotch = intent.getBooleanExtra("is_notch", false);
        // Without a notch, the title bar gets fixed margins of 30dp above and 10dp below,
        // converted to pixels by PickerUtils.dp2px; with a notch, the layout's own margins stay.
        if (!isNotch) {
            View titleBar = findViewById(R.id.jk_ich_title_bar);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = PickerUtils.dp2px(this, 30.0F);
            params.bottomMargin = PickerUtils.dp2px(this, 10.0F);
            titleBar.setLayoutParams(params);
        }
        CollectDetailPresenter detailPresenter = this.presenter;
        CollectHolder model = detailPresenter.holder;
        CollectListMessageCallback listener = new CollectListMessageCallback(detailPresenter);
        Objects.requireNonNull(model);
        // Reply chain: CollectListCallback parses into the presenter's holder, then tells
        // CollectListMessageCallback, which reports to the presenter.
        CollectListCallback callback = new CollectListCallback(model, listener);
        HashMap<NetworkAPI.Action, String> actionUrls = NetworkAPI.urlMap;
        HealthyHashMap headers = RequestHelper.createHeaders(true);
        JSONObject params = NetworkAPI.createBaseJson();
        try {
            params.put("skuId", skuId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.toString();
        // POSTs the JSON from createBaseJson plus skuId to the COLLECT_LIB_SKU_DETAIL URL.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = headers;
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.COLLECT_LIB_SKU_DETAIL));
        builder.body = body;
        JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, callback);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.jk_collect_detail_activity_title);
    }

    @Override
    public void initExtra() {
        // Closes the screen whenever BaseActivity invokes initExtra.
        finish();
    }

    @Override
    public void initListener() {
    }

    public void onDataLoaded() {
    }

    @Override
    public void startUnity3dPlay() {
        RequestHelper.prefixBuilder("unity startUnity3dPlay:").append(unityPlayer).toString();
        // The view changes are posted to the UI thread, so this method may be called from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the player was never built, the static image stays on screen and nothing
                // changes.
                if (unityPlayer != null) {
                    skuImage.setVisibility(View.GONE);
                    unityPlayer.requestFocus();
                    unityLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (unityPlayer != null) {
            unityPlayer.configurationChanged(newConfig);
        }
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (unityPlayer != null) {
            unityPlayer.windowFocusChanged(hasFocus);
        }
    }

    // Force event injection by overriding dispatchKeyEvent().
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE key events go to Unity, and its result is returned as handled or
        // not; all other events take normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return unityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (unityPlayer != null) {
            unityPlayer.newIntent(intent);
        }
    }

    @Override
    public void onDestroy() {
        // The bus receiver is detached first, so no later give event reaches a destroyed activity;
        // then the player is destroyed before super.
        giveReceiver.detach();
        if (unityPlayer != null) {
            unityPlayer.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Super runs first on pause and on resume, then the player is paused or resumed.
        super.onPause();
        if (unityPlayer != null) {
            unityPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (unityPlayer != null) {
            unityPlayer.resume();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (unityPlayer != null) {
            unityPlayer.lowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the RUNNING_CRITICAL level is passed to Unity as low memory; all other trim levels
        // are ignored here.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            if (unityPlayer != null) {
                unityPlayer.lowMemory();
            }
        }
    }
}
