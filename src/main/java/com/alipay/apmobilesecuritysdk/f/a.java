/*
 * Reads and writes string values kept encrypted with CryptoHelper's default key, addressed by a
 * store name and a key, in two places: a JSON config read through CommonUtils.readConfig, and
 * Android SharedPreferences. The two config methods hold the class lock, so their reads and
 * updates do not interleave, while the Context variants are not synchronized. Every method returns
 * null or does nothing on a blank name or key, and swallows any Throwable.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import app.security.common.util.CommonUtils;
import app.security.storage.crypto.util.CryptoHelper;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class a {

    /**
     * Looks up key in the JSON config called name and returns its decrypted value, or null when
     * the config is blank, the stored value is blank, or parsing or decryption fails.
     */
    public static String a(String name, String key) {
        synchronized (a.class) {
            String config = "";
            if (CommonUtils.isBlank(name) || CommonUtils.isBlank(key))
                return null;
            try {
                config = CommonUtils.readConfig(name);
                if (CommonUtils.isBlank(config)) {
                    return null;
                }
                String encrypted = "";
                String decrypted = "";

                JSONObject jsonObject = new JSONObject(config);
                // getString throws when key is missing, and the catch turns that into null.
                encrypted = jsonObject.getString(key);
                if (CommonUtils.isBlank(encrypted))
                    return null;
                decrypted = CryptoHelper.decrypt(CryptoHelper.getDefaultKey(), encrypted);
                return decrypted;
            } catch (Throwable throwable) {
                return null;
            }
        }
    }

    /**
     * SharedPreferences counterpart of the lookup above: a missing key reads as the empty default
     * and gives null, and a null context or failed decryption also leaves null.
     */
    public static String a(Context context, String name, String key) {
        String decrypted = null;
        if (context != null && !CommonUtils.isBlank(name) && !CommonUtils.isBlank(key)) {
            try {
                // Mode 0 is Context.MODE_PRIVATE.
                String encrypted = context.getSharedPreferences(name, 0).getString(key, "");
                if (CommonUtils.isBlank(encrypted)) {
                    return null;
                }
                decrypted = CryptoHelper.decrypt(CryptoHelper.getDefaultKey(), encrypted);
            } catch (Throwable throwable) {
            }
        }
        return decrypted;
    }

    /**
     * Puts the encrypted value under key into a JSON object built from the current config, then
     * clears the system property called name and deletes .SystemConfig/name on external storage
     * when present.
     */
    public static void a(String name, String key, String value) {
        synchronized (a.class) {
            Object obj;
            String config;
            if (CommonUtils.isBlank(name) || CommonUtils.isBlank(key))
                return;
            try {
                config = CommonUtils.readConfig(name);
                obj = new JSONObject();
                // An unparsable existing config is replaced by an empty object rather than ending
                // the call, so key is then its only entry.
                if (CommonUtils.isNotBlank(config)) {
                    try {
                        obj = new JSONObject(config);
                    } catch (Exception exception1) {
                        obj = new JSONObject();
                    }
                }

                ((JSONObject) (obj)).put(key, CryptoHelper.encrypt(CryptoHelper.getDefaultKey(), value));
                obj.toString();

                // Removes the value held as a system property and the copy on external storage
                try {
                    System.clearProperty(name);
                } catch (Throwable throwable) {
                }

                if (CommonUtils.isExternalStorageAvailable()) {
                    // The path is relative to the external storage root, e.g. name "abc" gives
                    // <root>/.SystemConfig/abc.
                    String path = ".SystemConfig" + File.separator + name;
                    try {
                        if (CommonUtils.isExternalStorageAvailable()) {
                            File file = new File(Environment.getExternalStorageDirectory(), path);
                            // Only a regular file is deleted; a directory with that name is left
                            // in place.
                            if (file.exists() && file.isFile())
                                file.delete();
                        }
                    } catch (Exception exception) {
                    }
                }
            } catch (Throwable throwable) {
            }
            return;
        }
    }

    /**
     * Encrypts value and writes it as the single entry of a map to the preferences file name
     * through CommonUtils.writePreferences; a null context or blank name or key returns without
     * writing.
     */
    public static void a(Context context, String name, String key, String value) {
        if (CommonUtils.isBlank(name) || CommonUtils.isBlank(key) || context == null)
            return;
        try {
            String encrypted;
            HashMap<String, String> hashmap;

            // Encryption runs before the write, so a failure here leaves the stored preferences
            // unchanged.
            encrypted = CryptoHelper.encrypt(CryptoHelper.getDefaultKey(), value);
            hashmap = new HashMap<String, String>();
            hashmap.put(key, encrypted);
            CommonUtils.writePreferences(context, name, hashmap);
        } catch (Throwable throwable) {
        }
    }
}
