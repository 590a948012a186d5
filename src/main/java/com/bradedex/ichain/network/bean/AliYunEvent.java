/*
 * Builds one analytics event record whose JSON keys come from the @SerializedName annotations. The
 * constructor fills in the device and app fields from DeviceInfoStore; callers then set the
 * event-specific fields, such as the event id, time, SKU, SPU, price and payment type, through
 * setters before the object is serialized. For the OS version, brand and model, a non-empty cached
 * value always wins over the live Build value.
 */
package com.bradedex.ichain.network.bean;

import android.os.Build;
import android.text.TextUtils;

import app.ichain.config.DeviceInfoStore;
import com.google.gson.annotations.SerializedName;

/**
 * @Description: 阿里云事件
 */
public class AliYunEvent {

    private String dt;

    private String uid;
    @SerializedName("event_id")
    private int eventId;
    /**
     * Preset to 2 for every new instance; setAppType can override it.
     */
    @SerializedName("app_type")
    private int appType = 2;
    @SerializedName("is_test")
    private int isTest;
    @SerializedName("event_time")
    private long eventTime;
    @SerializedName("skuName")
    private String skuName;

    @SerializedName("advert_id")
    private int advertId;

    private int os = 1;
    @SerializedName("os_version")
    private String osVersion;
    @SerializedName("android_id")
    private String androidId;
    @SerializedName("device_id")
    private String deviceId;
    private String brand;
    private String model;
    @SerializedName("app_package_name")
    private String appPackageName;
    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("banner_place")
    private int bannerPlace;

    @SerializedName("home_page_place")
    private String homePagePlace;

    @SerializedName("spu_id")
    private int spuId;

    @SerializedName("spu_name")
    private String spuName;

    private int price;

    @SerializedName("sku_id")
    private int skuId;

    /*支付方式*/
    @SerializedName("payment_type")
    private String paymentType;

    @SerializedName("type_id")
    private int typeId;

    @SerializedName("sku_place")
    private String skuPlace;

    @SerializedName("seckill_id")
    private int seckillId;

    @SerializedName("oa_id")
    private String oaId;

    @SerializedName("spread_id")
    private int spreadId;

    /**
     * Each construction reads the shared DeviceInfoStore holder instance, so building many events
     * reuses the cached device values rather than re-reading Build each time.
     */
    public AliYunEvent() {
        DeviceInfoStore deviceInfoStore = DeviceInfoStore.DeviceInfoStoreHolder.instance;

        // cached values are looked up by slot: 3 = OS version, 9 = brand, 2 = model
        String osVersion = deviceInfoStore.get(3);
        // TextUtils.isEmpty treats both null and "" as missing. On the first construction with an
        // empty slot 3, Build.VERSION.RELEASE is read and written back; later constructions take
        // the cached string even if the live value has since changed.
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = Build.VERSION.RELEASE;
            deviceInfoStore.put(3, osVersion);
        }
        this.osVersion = osVersion;

        // androidId and deviceId are both filled from getDeviceId, through two separate calls.
        this.androidId = deviceInfoStore.getDeviceId();
        this.deviceId = deviceInfoStore.getDeviceId();

        String brand = deviceInfoStore.get(9);
        // The brand and model follow the same fill-then-cache pattern as the OS version, using
        // their own slots.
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

        // The package name and app version come straight from the store, with no Build fallback
        // and no empty check, so they may be null or empty.
        this.appPackageName = deviceInfoStore.getPackageName2();
        this.appVersion = deviceInfoStore.getAppVersion();
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getIsTest() {
        return isTest;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getAdvertId() {
        return advertId;
    }

    public void setAdvertId(int advertId) {
        this.advertId = advertId;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getBannerPlace() {
        return bannerPlace;
    }

    public void setBannerPlace(int bannerPlace) {
        this.bannerPlace = bannerPlace;
    }

    public String getHomePagePlace() {
        return homePagePlace;
    }

    public void setHomePagePlace(String homePagePlace) {
        this.homePagePlace = homePagePlace;
    }

    public int getSpuId() {
        return spuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getSkuPlace() {
        return skuPlace;
    }

    public void setSkuPlace(String skuPlace) {
        this.skuPlace = skuPlace;
    }

    public int getSeckillId() {
        return seckillId;
    }

    public void setSeckillId(int seckillId) {
        this.seckillId = seckillId;
    }

    public String getOaId() {
        return oaId;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public int getSpreadId() {
        return spreadId;
    }

    public void setSpreadId(int spreadId) {
        this.spreadId = spreadId;
    }
}
