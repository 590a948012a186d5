/*
 * Pairs an activity, held weakly so the holder does not keep it alive, with a fresh RequestToken.
 */
package app.login.handlers;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityHolder {
    public WeakReference<Activity> activityRef;
    public RequestToken token;

    public ActivityHolder(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.token = new RequestToken();
    }
}
