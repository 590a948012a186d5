/*
 * Gives each screen a shared start-up: it rescales display metrics so the screen width counts as
 * 360 density units, records notch areas on Android P and later, then inflates the subclass layout
 * and calls its hooks in a fixed order. While DensityConfig.originalDensity is still 0, the
 * device's own density values are recorded and a DensityComponentCallbacks is registered with the
 * application, so later activities scale from those values. A static field holds the most recently
 * created instance. Glide image requests resume in onResume and pause in onStop.
 */
package com.bradedex.ichain.base;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.qiji.guanglian.R;

import app.ichain.upgrade.ActivityClickListener;
import app.notch.NotchRectPoster;
import app.notch.NotchUtils;
import lib.sdk.game.base.support.density.DensityComponentCallbacks;
import lib.sdk.game.base.support.density.DensityConfig;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 获取界面布局id
     */
    public abstract int getLayoutId();

    /**
     * 获取标题
     */
    public abstract String getTitleText();

    /**
     * 接收上个界面传来的参数
     */
    public abstract void initParams();

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 初始化监听器
     */
    public abstract void initListener();

    /**
     * 加载数据
     */
    public abstract void initData();

    /**
     * 一些特殊的初始化
     */
    public abstract void initExtra();


    /**
     * Set at the start of layout setup and cleared in onDestroy only by the same instance.
     */
    private static BaseActivity currentActivity;

    /**
     * Both title-bar fields stay null when the layout lacks their ids or getLayoutId() is not
     * positive, so subclasses must check them before use.
     */
    public RelativeLayout titleBarBackLayout;

    public TextView titleTextView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init screen density
        Application application = this.getApplication();
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();

        // The original values are read before the writes below overwrite the application metrics,
        // and they are not read again after that, so a later activity never takes an already
        // scaled density for the device's own.
        if (DensityConfig.originalDensity == 0) {
            DensityConfig.originalDensity = appDisplayMetrics.density;
            DensityConfig.originalScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new DensityComponentCallbacks(application));
        }

        int width = 360;
        // Example: a 1080-pixel-wide screen gives density 3.0 and densityDpi 480; a 720-pixel one
        // gives 2.0 and 320.
        float targetDensity = appDisplayMetrics.widthPixels / (float) width;
        // Keeps the user's font scale: an original density of 2.0 with scaledDensity 2.3 (ratio
        // 1.15) and a target of 3.0 gives scaledDensity 3.45.
        float targetScaleDensity = targetDensity * (DensityConfig.originalScaledDensity / DensityConfig.originalDensity);
        int targetDensityDpi = (int) (160 * targetDensity);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaleDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The activity's own resources get the same three values, so views inflated through this
        // activity use the same scale as the application.
        DisplayMetrics activityDisplayMetrics = this.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaleDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;


        //获取刘海尺寸
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Log.i("LogUtils", "notch oncreate");
            Window window = this.getWindow();
            if (window != null) {
                Log.i("LogUtils", "notch window " + window);
                View decorView = window.getDecorView();
                if (decorView != null) {
                    Log.i("LogUtils", "notch decor:" + decorView);
                    // Root insets are null while the decor view is not yet attached, which is
                    // usual in onCreate, so saving is then deferred by posting a NotchRectPoster
                    // to the decor view.
                    WindowInsets insets = decorView.getRootWindowInsets();
                    if (insets != null) {
                        Log.i("LogUtils", "notch insets: " + insets);
                        NotchUtils.saveNotchRects(decorView,insets);
                    } else {
                        Log.i("LogUtils", "notch post");
                        decorView.post(new NotchRectPoster(decorView));
                    }
                }

            }
        }

        currentActivity = this;
        // A layout id of 0 or less skips the content, the title bar and every hook, leaving only
        // density and notch setup.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            // initParams runs before getTitleText, so the title can be built from values passed
            // in.
            initParams();
            String title = getTitleText();

            this.titleTextView = findViewById(R.id.jk_ich_title_bar_tv_title);
            if (this.titleTextView != null) {
                // A null or empty title is shown as an empty string.
                String text = TextUtils.isEmpty(title) ? "" : title;
                this.titleTextView.setText(text);
            }

            this.titleBarBackLayout = findViewById(R.id.jk_ich_title_bar_back_layout);
            if (this.titleBarBackLayout != null) {
                this.titleBarBackLayout.setOnClickListener(new ActivityClickListener(this));
            }

            initView();
            initListener();
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

    @Override
    public void onStop() {
        super.onStop();
        Glide.with(this).pauseAllRequests();
    }

    @Override
    public void onDestroy() {
        // An older instance destroyed after a newer one was created leaves the newer reference in
        // place.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    public void startUnity3dPlay() {
    }
}
