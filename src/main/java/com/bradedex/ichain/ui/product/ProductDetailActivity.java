/*
 * Shows one product's detail page. initView builds the banner, the SKU list, the labels and an
 * embedded Unity player, and initData reads the product id, flash-sale flags and user info from
 * the launching intent before asking ProductDetailController to load the product. initData uses
 * mPurchase and the countdown views, so initView must have run first. Order results reach the page
 * through a ServiceProxy that is registered with CallbackRegistry in initView and unregistered in
 * onDestroy. Flash-sale state sits in static fields that the countdown callback reads and updates
 * on each tick, while lifecycle, memory, focus and intent callbacks are forwarded to the Unity
 * player.
 */
package com.bradedex.ichain.ui.product;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.bean.Seckill;
import com.bradedex.ichain.network.bean.SkuDetail;
import com.bradedex.ichain.network.bean.SpuDetail;
import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.network.bean.pay.PaySKUInfo;
import com.bradedex.ichain.ui.login.LoginActivity;
import com.bradedex.ichain.ui.pay.PayActivity;
import com.bradedex.ichain.ui.product.adapter.ProductBannerItemAdapter;
import com.bradedex.ichain.ui.product.adapter.SkuItemAdapter;
import com.bradedex.ichain.widget.LabelsView;
import com.qiji.guanglian.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import app.service.ServiceProxy;
import app.common.CountdownTimer;
import app.common.WeChatShare;
import app.notch.ToastUtils;
import app.product.detail.ProductNotifyTask;
import app.product.detail.CollectClickListener;
import app.product.detail.ProductMarker;
import product.detail.ProductDetailController;
import app.product.detail.BuyClickListener;
import app.product.detail.PayNavigateTask;
import app.product.detail.ShareClickListener;
import app.ichain.config.DeviceInfoStore;
import app.pay.order.EventReporter;
import app.pay.order.CallbackRegistry;
import app.session.UserSession;
import app.popup.LoadingDialog;
import app.popup.SkuSpecsPopup;
import imagepicker.util.PickerUtils;
import app.eventbus.Subscribe;
import app.util.ResourceUtils;
import support.sdk.game.core.kit.unity.bridge.callback.UnityActivityHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ProductMarker is why startUnity3dPlay is overridden below; it swaps the banner for the Unity
 * view.
 */
public class ProductDetailActivity extends BaseActivity implements ProductMarker {
    /**
     * Created in initData; loginSuccess in orderListener also calls it to reload the product.
     */
    public ProductDetailController presenter;
    /**
     * Holds -1 until initData reads "spu_id", and stays -1 when that extra is missing;
     * loginSuccess reloads with whatever value is stored here.
     */
    public static int spuId = -1;
    /**
     * Null when the intent carries no "seckill" extra; the switch in initData checks for that
     * before starting a countdown.
     */
    public static Seckill seckill;
    /**
     * The initData switch treats "0" as running, "1" as not started and "-1" as finished; any
     * other value matches no case.
     */
    public static String spuStatus;
    public static PaySKUInfo paySkuInfo;
    public static boolean isSeckill = false;
    /** Request code for a detail page opened for a result (WishActivity reads it, then opens the page without one). */
    public static final int DETAIL_REQUEST_CODE = 1002;
    /**
     * 轮播图
     */
    public BannerViewPager<String> mBanner;
    /**
     * 点坐标
     */
    public IndicatorView mIndicatorView;
    /**
     * 购买按钮
     */
    public Button mPurchase;
    /**
     * 分享按钮
     */
    public LinearLayout mShare;
    /**
     * 规格布局
     */
    public LinearLayout mSkuLayout;

    /**
     * 规格列表
     */
    public RecyclerView mSkuItemList;
    /**
     * Built over mSkuDataList itself, so changes to that list show up once the adapter is
     * notified.
     */
    public SkuItemAdapter mSkuItemAdapter;

    /**
     * 标签组件
     */
    public LabelsView mLabelsView;

    /**
     * 数据
     */
    public List<SkuDetail> mSkuDataList = new ArrayList<>();
    public List<String> mSpuLabelList = new ArrayList<>();
    public List<String> imageList = new ArrayList<>();
    /**
     * showSkuPopup reads this, so it must be set before any SKU item is tapped.
     */
    public SpuDetail spuDetail;

    /**
     * 商品名称
     */
    public TextView mSpuName;
    /**
     * 点赞按钮
     */
    public ImageView mSpuLikeImg;
    /**
     * 点赞数
     */
    public TextView mLikeNum;
    /**
     * 库存
     */
    public TextView mStorageNum;
    /**
     * 作者
     */
    public TextView mAuthor;
    /**
     * 上架时间
     */
    public TextView mSaleTime;
    /**
     * 库存
     */
    public TextView mStorage;

    /**
     * 规格名
     */
    public TextView mSkuNum;

    /**
     * 规格描述title
     */
    public TextView mSpuDetailTitle;

    /**
     * 规格描述content
     */
    public TextView mSpuDetailContent;

    /**
     * 价格
     */
    public TextView mSpuPrice;

    /**
     * 描述图片
     */
    public ImageView mSpuDetailImg;

    /**
     * unity view
     */
    public FrameLayout mUnityLayout;
    /**
     * Created in initView and added to mUnityLayout, which stays INVISIBLE until startUnity3dPlay
     * shows it.
     */
    public UnityPlayer mUnityPlayer;

    public LinearLayout mTimeLayout;

    public TextView mCountDownTimText;

    public LoadingDialog loadingDialog;

    /**
     * Static and shared with the tick callback; startSeckillCountDown seeds it from the seckill
     * and each tick adds 1000.
     */
    public static long serverTime;

    /**
     * Written only by the event-20 handler in orderListener.
     */
    public static String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    public ServiceProxy orderListener = new ServiceProxy() {
        @Subscribe(event = 4)
        public void loginSuccess() {
            presenter.loadSpuDetail(spuId);
        }

        @Subscribe(event = 5)
        public void createOrderSuccess(String orderId) {
            // Both order results are posted with runOnUiThread, so the follow-up task touches the
            // page only on the main thread.
            runOnUiThread(new PayNavigateTask(ProductDetailActivity.this, orderId));
        }

        @Subscribe(event = 6)
        public void createOrderFail(String errorMsg) {
            runOnUiThread(new ProductNotifyTask(ProductDetailActivity.this, errorMsg));
        }

        @Subscribe(event = 20)
        public void setOrderId(String orderId) {
            // Stored in the static field; this is separate from the orderId that
            // createOrderSuccess hands to PayNavigateTask.
            ProductDetailActivity.orderId = orderId;
        }
    };


    /**
     * ensureLoggedIn sets 1000, while the result handler below only acts specially on 1001.
     */
    public static int pendingRequestCode = -1; // 保存本次要登录的目的
    /**
     * Registered as a field initializer, which satisfies the AndroidX rule that launchers are
     * registered before the activity is started.
     */
    public ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Only RESULT_OK with a "userInfo" extra marks the session logged in; a cancelled login
        // leaves UserSession unchanged.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            UserInfo userInfo = (UserInfo) data.getSerializableExtra("userInfo");
            if (userInfo != null) {
                UserSession.loggedIn = true;
                UserSession.SingletonHolder.instance.setUserInfo(userInfo);
                userInfo.toString();
                // When the login was started with code 1001, the real name is also copied onto the
                // session's stored user info.
                if (pendingRequestCode == 1001) {
                    UserSession.SingletonHolder.instance.userInfo.setRealName(userInfo.getRealName());
                }
            }
        }
    });

    /**
     * 判断是否登录（带调用方来源）
     */
    public final boolean ensureLoggedIn() {
        // Returns false at once, so callers must stop; the login result comes later through
        // loginLauncher and does not resume the caller.
        if (!UserSession.loggedIn) {
            pendingRequestCode = 1000; // 默认带一个登录来源
            loginLauncher.launch(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    @Override
    public void initExtra() {
        this.finish();
    }

    @Override
    public void initView() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Puts this activity in a static holder; each detail page that runs initView replaces the
        // previous one.
        UnityActivityHolder.activity = this;
        // Created only once, so every later detail page shares the same EventReporter.
        if (EventReporter.instance == null) {
            EventReporter.instance = new EventReporter();
        }
        // 注册成功/失败的监听
        CallbackRegistry.InstanceHolder.INSTANCE.register(orderListener);
        WeChatShare.getInstance().register(this);
        mUnityLayout = findViewById(R.id.jk_product_detail_unity_layout);
        mBanner = findViewById(R.id.jk_product_detail_banner_view);
        mIndicatorView = findViewById(R.id.jk_product_detail_indicator_view);
        // The banner and indicator start visible; startUnity3dPlay hides both when the Unity view
        // takes over.
        mBanner.setVisibility(View.VISIBLE);
        mIndicatorView.setVisibility(View.VISIBLE);
        mBanner.k = new ProductBannerItemAdapter();
        mBanner.l(500);
        mBanner.i(2);
        mBanner.k(mIndicatorView);
        mBanner.j(getResources().getColor(R.color.indicator_color), getResources().getColor(R.color.white));
        mBanner.a();

        mSkuLayout = findViewById(R.id.jk_product_detail_sku_layout);
        mShare = findViewById(R.id.jk_product_detail_share_layout);
        mSkuItemAdapter = new SkuItemAdapter(this, R.layout.layout_product_detail_item, mSkuDataList);
        mSkuItemList = findViewById(R.id.jk_ich_product_detail_itemlist);
        mSkuItemList.setAdapter(mSkuItemAdapter);
        // SKU items scroll horizontally and are laid out in their normal order.
        mSkuItemList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        mLabelsView = findViewById(R.id.jk_product_detail_labelsView);
        // Labels are for display only: selection type NONE means taps do not select them.
        mLabelsView.setSelectType(LabelsView.SelectType.NONE);
        mLabelsView.setSelected(false);

        mAuthor = findViewById(R.id.jk_ich_product_detail_author_txt);

        mSpuName = findViewById(R.id.jk_product_detail_name);
        mSpuLikeImg = findViewById(R.id.jk_product_detail_like);
        mLikeNum = findViewById(R.id.jk_product_detail_like_num);
        mStorageNum = findViewById(R.id.jk_product_detail_storage_num);
        mSaleTime = findViewById(R.id.jk_ich_product_detail_sale_time_txt);
        mStorage = findViewById(R.id.jk_ich_product_detail_storage_txt);
        mSkuNum = findViewById(R.id.jk_ich_product_detail_sku_num_txt);
        mSpuDetailTitle = findViewById(R.id.jk_product_detail_spu_detail_notice_title);
        mSpuDetailContent = findViewById(R.id.jk_product_detail_spu_notice_content_txt);
        mSpuPrice = findViewById(R.id.jk_ich_product_detail_price);
        mSpuDetailImg = findViewById(R.id.jk_product_detail_spu_detail_img);
        mTimeLayout = findViewById(R.id.jk_activity_product_detail_time_layout);
        mCountDownTimText = findViewById(R.id.jk_activity_product_detail_count_down_time_tv);

        mPurchase = findViewById(R.id.jk_ich_product_detail_purchase);
        // 初始化 Unity 播放器
        mUnityPlayer = new UnityPlayer(this);
        mUnityPlayer.requestFocus();
        mUnityLayout.addView(mUnityPlayer);
        mUnityLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        presenter = new ProductDetailController(this);

        Intent intent = getIntent();
        spuId = intent.getIntExtra("spu_id", -1);
        isSeckill = intent.getBooleanExtra("is_seckill", false);
        seckill = (Seckill) intent.getSerializableExtra("seckill");
        spuStatus = intent.getStringExtra("spu_status");

        // A user passed by the caller logs the session in without LoginActivity, so ensureLoggedIn
        // returns true afterwards.
        UserInfo userInfo = (UserInfo) intent.getSerializableExtra("user_info");
        if (userInfo != null) {
            UserSession.loggedIn = true;
            UserSession.SingletonHolder.instance.setUserInfo(userInfo);
        }

        String ua = intent.getStringExtra("ua");
        // Stores the "ua" extra under key 7; the value is null when that extra is absent.
        DeviceInfoStore.DeviceInfoStoreHolder.instance.put(7, ua);

        boolean isNotch = intent.getBooleanExtra("is_notch", false);
        // Without the notch flag, the title bar gets a 30dp top margin and a 10dp bottom margin;
        // the new WRAP_CONTENT params carry no RelativeLayout rules, so any rules the bar had
        // before are dropped.
        if(!isNotch) {
            View spotTopView = findViewById(R.id.jk_ich_title_bar);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = PickerUtils.dp2px(this, 30.0F);
            layoutParams.bottomMargin = PickerUtils.dp2px(this, 10.0F);
            spotTopView.setLayoutParams(layoutParams);
        }
        // Only flash-sale pages with a non-empty status are restyled; everything else keeps the
        // button as the layout defines it.
        if (isSeckill && !TextUtils.isEmpty(spuStatus)) {
            switch (spuStatus) {
                // Running sale: the button keeps its enabled state and counts down to the end time
                // when a seckill is present.
                case "0": // 进行中
                    mPurchase.setBackgroundResource(R.drawable.jk_seckill_button_bg);
                    mPurchase.setText(ResourceUtils.getString(this, "jk_seckill_detail_btn_seckill"));
                    mPurchase.setTextColor(ResourceUtils.getColor(this, "jk_common_btn_text_color"));
                    if (seckill != null) {
                        startSeckillCountDown(seckill);
                    }
                    break;

                // Not started: the button is disabled, shows the formatted start time and counts
                // down to it; without a seckill it shows a plain "not begun" text.
                case "1": // 未开始
                    mPurchase.setTextColor(ResourceUtils.getColor(this, "black"));
                    mPurchase.setEnabled(false);
                    mPurchase.setBackgroundResource(R.drawable.jk_seckill_button_unbegin_bg);
                    if (seckill != null) {
                        String date = PickerUtils.formatSaleTime(seckill.getStartDatetime());
                        mPurchase.setText(date);
                        startSeckillCountDown(seckill);
                    } else {
                        mPurchase.setText(ResourceUtils.getString(this, "jk_seckill_detail_status_un_begin"));
                    }
                    break;

                // Finished: the button is disabled and no countdown is started.
                case "-1": // 已结束
                    mPurchase.setEnabled(false);
                    mPurchase.setText(ResourceUtils.getString(this, "jk_seckill_detail_status_finished"));
                    mPurchase.setTextColor(ResourceUtils.getColor(this, "jk_seckill_disable_btn_text_color"));
                    mPurchase.setBackgroundResource(R.drawable.jk_seckill_button_disable_bg);
                    break;
            }
        }
        // The product loads whether or not the flash-sale branch ran.
        presenter.loadSpuDetail(spuId);
    }

    @Override
    public void initListener() {
        // Buy, like and share each get the activity, so they can reach its fields and methods.
        mPurchase.setOnClickListener(new BuyClickListener(this));
        /**
         * sku点击事件
         */
        mSkuItemAdapter.setOnRecyclerItemClickListener((view, position) -> showSkuPopup(position));

        /**
         * 点赞事件
         */
        mSpuLikeImg.setOnClickListener(new CollectClickListener(this));

        /**
         * 分享事件
         */
        mShare.setOnClickListener(new ShareClickListener(this));

    }

    /**
     * 显示提示信息
     *
     * @param msg 提示信息
     */
    public void showToast(String msg) {
        // The duration argument 1 is passed through to ToastUtils as it is.
        ToastUtils.ToastHolder.INSTANCE.showToastWithDuration(this, msg, 1);
    }

    public final void showSkuPopup(int position) {
        // A null or empty SKU list shows a failure toast and opens no popup.
        if (spuDetail.getSkuJson() == null || spuDetail.getSkuJson().size() <= 0) {
            ToastUtils.ToastHolder.INSTANCE.showToast(this, "购买失败");
            return;
        }


        SkuSpecsPopup skuSelectPopup = new SkuSpecsPopup(this, spuDetail, position, new SkuSpecsPopup.SkuPopupListener() {
        });
        // Anchored to the bottom bar with Gravity.BOTTOM and no offsets.
        skuSelectPopup.showAtLocation((View) findViewById(R.id.jk_ich_product_detail_bottom), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only the seckill's own status decides what happens here, not spuStatus; for any status other
     * than "0" or "1" the time layout stays as it is and no timer starts.
     */
    public final void startSeckillCountDown(Seckill seckill) {
        serverTime = seckill.getServerDatetime();
        long startTime = seckill.getStartDatetime();
        long endTime = seckill.getEndDatetime();
        if (seckill.getStatus().equals("0")) {
            mTimeLayout.setVisibility(View.VISIBLE);
            // Running: the delay runs from server time to the end time, and Math.abs keeps it
            // positive whatever sign secondsBetween returns.
            long delayTime = Math.abs(PickerUtils.secondsBetween(serverTime, endTime));
            countDownHelper.start(delayTime);
            String date = PickerUtils.formatTimeDiff(serverTime, endTime);
            mCountDownTimText.setText(date);
        }

        if (seckill.getStatus().equals("1")) {
            mTimeLayout.setVisibility(View.VISIBLE);
            // Not started: the arguments are in the opposite order, start then server, so Math.abs
            // is what keeps the delay non-negative; for example, a result of -90 becomes 90.
            long delayTime = Math.abs(PickerUtils.secondsBetween(startTime, serverTime));
            countDownHelper.start(delayTime);
            String date = PickerUtils.formatTimeDiff(serverTime, startTime);
            mCountDownTimText.setText(date);
        }
    }

    /**
     * Reached through countDownHelper, which is built from this callback below.
     */
    public final CountdownTimer.TickListener countDownCallback = new CountdownTimer.TickListener() {
        @Override
        public void onTick(long remainingTime) {
            // At zero the seckill is switched to running, the buy button is re-enabled and
            // restyled, and the timer is restarted.
            if (remainingTime == 0) {
                seckill.setStatus("0");
                mPurchase.setEnabled(true);
                mPurchase.setBackgroundResource(R.drawable.jk_seckill_button_bg);
                mPurchase.setText(ResourceUtils.getString(ProductDetailActivity.this, "jk_product_detail_purchase"));
                mPurchase.setTextColor(ResourceUtils.getColor(ProductDetailActivity.this, "jk_seckill_common_btn_text_color"));
                countDownHelper.restart();
            }
            // Keeps the displayed difference moving: with the same end time, each tick shrinks the
            // formatted gap by 1000.
            serverTime += 1000;

            // The text follows spuStatus, which this callback does not change, so a page opened as
            // "1" keeps measuring against the start time.
            if (spuStatus.equals("0")) {
                mCountDownTimText.setText(PickerUtils.formatTimeDiff(serverTime, seckill.getEndDatetime()));
            } else {
                mCountDownTimText.setText(PickerUtils.formatTimeDiff(serverTime, seckill.getStartDatetime()));
            }
        }
    };

    /**
     * Must be declared after countDownCallback: field initializers run in order, so the callback
     * is already set when it is passed here.
     */
    public final CountdownTimer countDownHelper = new CountdownTimer(countDownCallback);


    @Override
    public void initParams() {

    }

    @Override
    public void onDestroy() {
        // Unregistering keeps the registry from calling back into a destroyed page.
        CallbackRegistry.InstanceHolder.INSTANCE.unregister(orderListener);
        if (mUnityPlayer != null) mUnityPlayer.destroy();
        if (countDownHelper != null) {
            // Calls restart on the timer, as the tick callback does at zero, before the activity
            // is torn down.
            countDownHelper.restart();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mUnityPlayer != null) mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mUnityPlayer != null) mUnityPlayer.lowMemory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mUnityPlayer != null) mUnityPlayer.newIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mUnityPlayer != null) mUnityPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mUnityPlayer != null) mUnityPlayer.resume();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is passed to the Unity player as low memory; other trim
        // levels go only to the superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            if (mUnityPlayer != null) mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null) mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE key events go to the Unity player; all other key events use normal
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void startUnity3dPlay() {
        PickerUtils.coreDebugTagged(null, "unity startUnity3dPlay");
        // The view changes are posted with runOnUiThread, so callers may invoke this from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the player is null, nothing changes and the banner stays visible.
                if (mUnityPlayer != null) {
                    mBanner.setVisibility(View.GONE);
                    mIndicatorView.setVisibility(View.GONE);
                    mUnityPlayer.requestFocus();
                    // 显示 Unity 布局
                    mUnityLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
