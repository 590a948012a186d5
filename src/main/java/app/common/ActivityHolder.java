/*
 * Keeps one shared weak reference to an Activity, so holding it never keeps that Activity alive.
 */
package app.common;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityHolder {
    public static class SingletonHolder {
        public static final ActivityHolder instance = new ActivityHolder();
    }

    public WeakReference<Activity> activityRef = null;

    private ActivityHolder() {
    }

    public Activity getActivity() {
        // Throws NullPointerException before any setActivity call, since activityRef starts null;
        // returns null once the Activity is collected.
        return activityRef.get();
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }
}
