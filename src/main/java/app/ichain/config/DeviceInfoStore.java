/*
 * Collects device and app properties via the activity in ActivityHolder and caches them as strings
 * in a locked SparseArray. Getters check a fixed key and query the platform only when it is null
 * or empty: 6 app version, 7 user agent, 10 package name, 13 channel id; getDeviceId only reads
 * key 8. Callers share the DeviceInfoStoreHolder instance.
 */
package app.ichain.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.WebSettings;

import app.common.ActivityHolder;
import app.util.RequestHelper;
import imagepicker.util.PickerUtils;

import java.util.UUID;

public class DeviceInfoStore {
    public SparseArray<String> cache = new SparseArray<>();
    /**
     * Fallback kept by getDeviceId when an android_id read throws.
     */
    public String hexDigits;

    public DeviceInfoStore() {
        this.hexDigits = "0123456789abcdef";
    }

    public String get(int key) {
        synchronized (this) {
            return cache.get(key);
        }
    }

    public void put(int key, String value) {
        synchronized (this) {
            cache.put(key, value);
        }
    }

    public String getDeviceId() {
        ActivityHolder holder = ActivityHolder.SingletonHolder.instance;
        String deviceId = get(8);
        if (TextUtils.isEmpty(deviceId)) {

            Context context = holder.getActivity();
            // A throwing lookup leaves this non-empty fallback, so the first branch still runs; if
            // both reads throw, the id is hexDigits.
            String androidId = this.hexDigits;

            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            } catch (Exception e) {
                // keeps the default value
            }
            if (!TextUtils.isEmpty(androidId)) {

                // The id comes from this second read, so if only this read throws, the id is
                // hexDigits.
                Context secondContext = holder.getActivity();
                deviceId = this.hexDigits;

                try {
                    deviceId = Settings.Secure.getString(secondContext.getContentResolver(), "android_id");
                } catch (Exception e) {
                    // keeps the default value
                }
            } else {
                // no android id: derive a pseudo id from build properties and the serial number
                StringBuilder builder = RequestHelper.prefixBuilder("35");
                RequestHelper.appendField(Build.BOARD, 10, builder);
                RequestHelper.appendField(Build.BRAND, 10, builder);
                RequestHelper.appendField(Build.CPU_ABI, 10, builder);
                RequestHelper.appendField(Build.DEVICE, 10, builder);
                RequestHelper.appendField(Build.DISPLAY, 10, builder);
                RequestHelper.appendField(Build.HOST, 10, builder);
                RequestHelper.appendField(Build.ID, 10, builder);
                RequestHelper.appendField(Build.MANUFACTURER, 10, builder);
                RequestHelper.appendField(Build.MODEL, 10, builder);
                RequestHelper.appendField(Build.PRODUCT, 10, builder);
                RequestHelper.appendField(Build.TAGS, 10, builder);
                RequestHelper.appendField(Build.TYPE, 10, builder);
                // Ends with the length of Build.USER modulo 10, e.g. 13 characters append 3.
                deviceId = builder.append(Build.USER.length() % 10).toString();
                try {
                    // Build.getSerial, used from API 26 on, throws SecurityException without
                    // permission; the catch below covers it.
                    String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? Build.getSerial()
                            : Build.SERIAL;
                    // The string's hashCode gives the UUID's high 64 bits and the serial's
                    // hashCode the low 64, both sign-extended, so equal inputs give equal ids.
                    deviceId = new UUID(deviceId.hashCode(), serial.hashCode()).toString();
                } catch (Exception e) {
                    // Without a readable serial, a fixed low half is used instead.
                    deviceId = new UUID(deviceId.hashCode(), -905839116).toString();
                }
            }
        }
        return deviceId;
    }

    /**
     * String.valueOf turns a missing key into the text "null"; real null comes only from a failed
     * package lookup.
     */
    public final String getMetaData(String key) {
        ApplicationInfo info;
        try {
            info = ActivityHolder.SingletonHolder.instance.getActivity().getPackageManager().
                    getApplicationInfo(getPackageName2(), PackageManager.GET_META_DATA);
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * CHANNEL_ID must hold a decimal integer, else parseInt throws NumberFormatException; a
     * missing key caches "null", which fails that way too.
     */
    public int getChannelId() {
        String value = get(13);
        if (TextUtils.isEmpty(value)) {
            if (!TextUtils.isEmpty(getMetaData("CHANNEL_ID"))) {
                value = getMetaData("CHANNEL_ID");
                put(13, value);
            }
        }
        return Integer.parseInt(value);
    }

    /**
     * A NameNotFoundException caches null, which counts as empty, so the next call looks the
     * package up again.
     */
    public String getPackageName2() {
        String value = get(10);
        if (TextUtils.isEmpty(value)) {
            ActivityHolder holder = ActivityHolder.SingletonHolder.instance;
            PackageManager pm = holder.getActivity().getPackageManager();
            try {
                PackageInfo info = pm.getPackageInfo(holder.getActivity().getPackageName(), 0);
                value = info.packageName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                value = null;
            }
            put(10, value);
        }
        return value;
    }

    /**
     * Cached under key 7; if getDefaultUserAgent throws, the error is logged and the earlier
     * cached value, null or empty, is returned.
     */
    public String getUserAgent() {
        String ua = get(7);
        if (!TextUtils.isEmpty(ua)) {
            return ua;
        }
        try {
            ua = WebSettings.getDefaultUserAgent(ActivityHolder.SingletonHolder.instance.getActivity());
            put(7, ua);
        } catch (Exception e) {
            PickerUtils.coreError(RequestHelper.prefixBuilder("ua Exception:").append(e.getCause()).toString());
        }
        return ua;
    }

    /**
     * Like getPackageName2, a failed lookup caches null and is retried on the next call.
     */
    public String getAppVersion() {
        String ret = get(6);
        if (TextUtils.isEmpty(ret)) {
            Context context = ActivityHolder.SingletonHolder.instance.getActivity();
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                ret = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                ret = null;
            }
            put(6, ret);
        }
        return ret;
    }

    public static class DeviceInfoStoreHolder {
        public static final DeviceInfoStore instance = new DeviceInfoStore();
    }
}
