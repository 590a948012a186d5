/*
 * Keeps the logged-in user's data in one process-wide instance reached through
 * SingletonHolder.instance, which is created on first access. String values sit in a SparseArray
 * keyed by type number. setUserInfo sets the static loggedIn flag and stores the token under key
 * 1, and getToken reads it back.
 */
package app.session;

import android.text.TextUtils;
import android.util.SparseArray;

import com.bradedex.ichain.network.bean.UserInfo;

public class UserSession {
    public static boolean loggedIn = false;
    public SparseArray<String> values;
    public UserInfo userInfo;

    private UserSession() {
        values = new SparseArray<>();
    }

    public static class SingletonHolder {
        public static final UserSession instance = new UserSession();
    }


    // Key 1 holds the login token.
    public String getToken() {
        synchronized (this) {
            String token = values.get(1);
            return TextUtils.isEmpty(token) ? "" : token;
        }
    }

    public void putValue(int type, String value) {
        synchronized (this) {
            // Null and empty values are both stored as "", so a stored key never maps to null;
            // both accessors lock this instance.
            if (TextUtils.isEmpty(value)) {
                values.put(type, "");
            } else {
                values.put(type, value);
            }
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        loggedIn = true;
        this.putValue(1, userInfo.getToken());
        this.userInfo = userInfo;
    }


}
