/*
 * Defers SDK start-up until the user accepts the privacy terms. onCreate only adds a listener to
 * ListenerRegistry. Its onAccept creates the shared OaidHelper if there is none yet, then
 * configures and starts Bugly with a device id, a report delay, the manifest channel and an
 * upgrade listener.
 */
package com.bradedex.ichain.base;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;

import e.e.b.h.privacy.ListenerRegistry;
import e.e.b.h.privacy.PrivacyListener;
import app.common.OaidHelper;
import app.ichain.upgrade.UpgradeDialogListener;
import lib.sdk.game.service.manager.ServiceManager;

public class BaseApplication extends Application {
    public ServiceManager appHelper;
    /** The collect detail screen's video proxy, made on first use (CollectDetailPresenter). */
    public app.videocache.VideoProxyServer proxy;
    /** Read by CollectDetailPresenter before it plays a video; nothing sets it. */
    public static int initialValue;

    @Override
    public void onCreate() {
        super.onCreate();

        PrivacyListener mPrivacyListener = new PrivacyListener() {
            @Override
            public void onAccept() {

                // device id
                if (OaidHelper.instance == null) {
                    OaidHelper.instance = new OaidHelper(BaseApplication.this);
                }

                // bugly
                BuglyStrategy strategy = new BuglyStrategy();
                // The oaid is read right after the helper may have been built; when it is empty,
                // the literal "deviceId" is used as the device id.
                String deviceId = OaidHelper.oaid;
                strategy.setDeviceID(TextUtils.isEmpty(deviceId) ? "deviceId" : deviceId);
                // Delay in milliseconds, that is 30 seconds.
                strategy.setAppReportDelay(30000);
                Beta.strToastYourAreTheLatestVersion = "";

                String channel = "";
                try {
                    // Reads CHANNEL_NAME from the application's manifest meta-data; a
                    // NameNotFoundException leaves the channel as "", and a missing key becomes
                    // the string "null" through String.valueOf.
                    channel = String.valueOf(getPackageManager().getApplicationInfo(getPackageManager()
                            .getPackageInfo(getPackageName(), 0).packageName, PackageManager.GET_META_DATA)
                            .metaData.get("CHANNEL_NAME"));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                Beta.appChannel = channel;

                // Every Beta setting is assigned before Bugly.init runs.
                Beta.upgradeListener = new UpgradeDialogListener(BaseApplication.this);
                Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
            }
        };

        // Registering starts nothing by itself; none of the setup above runs until onAccept is
        // called on this listener.
        ListenerRegistry.listeners.add(mPrivacyListener);
    }
}
