/*
 * Gathers device and app details in the constructor, so every request type that extends this class
 * starts with them filled in. The constructor reads the shared store instance and takes some
 * values directly. For four keyed values it prefers the cached entry, falls back to a system or
 * helper value, and writes that value back so later requests find it cached. Setters change only
 * this instance and never update the store.
 */
package com.bradedex.ichain.network.request;

import android.os.Build;
import android.text.TextUtils;

import app.ichain.config.DeviceInfoStore;
import app.common.OaidHelper;

public class BaseRequest {
    private String androidId;// Android 设备 ID
    private String oaId;
    private int os;// 终端标识，1:安卓
    private String ua;// UA
    private String brand;// 手机品牌，如 VIVO
    private String model;// 手机型号，如 VIVO-PD1632
    private String osVersion;// Android 版本
    private String appVersion;// APP 版本
    private String appPackageName;// 包名
    /**
     * Defaults to 2; the constructor leaves it alone, so it stays 2 unless setAppType is called.
     */
    private int appType = 2;
    private int channelId;// 渠道分配的 id

    /**
     * Subclass constructors call this implicitly, so building any such request reads the store and
     * the Build constants on the calling thread.
     */
    public BaseRequest() {
        DeviceInfoStore deviceInfoStore = DeviceInfoStore.DeviceInfoStoreHolder.instance;
        this.androidId = deviceInfoStore.getDeviceId();

        // Cached values are read by key; missing ones are filled in and stored
        String oaid = deviceInfoStore.get(12);
        // A helper value is cached only when it is non-empty. If both the store and the helper are
        // empty, oaId keeps whatever the store returned and nothing is written, so a later request
        // tries the helper again.
        if (TextUtils.isEmpty(oaid) && !TextUtils.isEmpty(OaidHelper.oaid)) {
            oaid = OaidHelper.oaid;
            deviceInfoStore.put(12, oaid);
        }
        this.oaId = oaid;

        // Always set to 1 here, whatever the device; only setOs can change it afterwards.
        this.os = 1;
        this.ua = deviceInfoStore.getUserAgent();
        String brand = deviceInfoStore.get(9);
        // Example: the first construction with an empty cache reads Build.BRAND, stores it and
        // uses it; the next construction gets the stored text back and skips Build. A stored
        // non-empty value therefore wins over the live Build value.
        if (TextUtils.isEmpty(brand)) {
            brand = Build.BRAND;
            deviceInfoStore.put(9, brand);
        }
        this.brand = brand;
        String model = deviceInfoStore.get(2);
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
            deviceInfoStore.put(2, model);
        }
        this.model = model;
        String osVersion = deviceInfoStore.get(3);
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = Build.VERSION.RELEASE;
            deviceInfoStore.put(3, osVersion);
        }
        this.osVersion = osVersion;
        this.appVersion = deviceInfoStore.getAppVersion();
        this.appPackageName = deviceInfoStore.getPackageName2();
        this.channelId = deviceInfoStore.getChannelId();
    }

    public String getAndroidId() {
        return this.androidId;
    }

    public String getAppPackageName() {
        return this.appPackageName;
    }

    public int getAppType() {
        return this.appType;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getBrand() {
        return this.brand;
    }

    public int getChannelId() {
        return this.channelId;
    }

    public String getModel() {
        return this.model;
    }

    public String getOaId() {
        return this.oaId;
    }

    public int getOs() {
        return this.os;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getUa() {
        return this.ua;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }
}
