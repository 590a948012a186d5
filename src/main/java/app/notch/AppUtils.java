/*
 * Static helpers that check whether a package is installed and hash a string into a hex MD5
 * digest.
 */
package app.notch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class AppUtils {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Returns true when PackageManager has info for the package. getPackageInfo throws
     * NameNotFoundException for an unknown package, which is logged and turned into false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            if (info != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hashes the string's bytes in the platform default charset, so a digest matches one made
     * elsewhere only when the same encoding is used. A null input throws.
     */
    public static String md5(final String inStr) {

        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on Java platforms, so this branch is not
            // expected to run; it rethrows as an unchecked exception.
            throw new IllegalStateException(e);
        }

        byte[] byteArray = inStr.getBytes();
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (byte md5Byte : md5Bytes) {
            // %02x formats a byte as unsigned, so a byte of -1 becomes "ff" and the result is
            // always 32 lowercase hex characters.
            hexValue.append(String.format("%02x", md5Byte));
        }
        return hexValue.toString();
    }

    static {
        // 正则：一个汉字 + 一个英文字母 + 5位英文、数字或下划线
        Pattern.compile("^[\u4e00-\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{5}$");
    }
}
