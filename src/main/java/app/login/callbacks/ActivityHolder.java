/*
 * Pairs a weakly held Activity with a fresh RequestState, so callbacks can reach the screen
 * without keeping it alive.
 */
package app.login.callbacks;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityHolder {
    public WeakReference<Activity> activity;
    public RequestState session;

    public ActivityHolder(Activity activity) {
        this.activity = new WeakReference<>(activity);
        this.session = new RequestState();
    }
}
