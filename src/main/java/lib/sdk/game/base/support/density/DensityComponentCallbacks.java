/*
 * Config-change hook that re-reads the application's scaled density into
 * DensityConfig.originalScaledDensity after each change that has a positive font scale, so later
 * readers see the user's new font size.
 */
package lib.sdk.game.base.support.density;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

/**
 * Keeps DensityConfig.originalScaledDensity in step with the user's font scale.
 */
public class DensityComponentCallbacks implements ComponentCallbacks {
    public final Application application;

    public DensityComponentCallbacks(Application application) {
        this.application = application;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig != null && newConfig.fontScale > 0) {
            // Read from the application's resources rather than from newConfig; a null config or a
            // zero font scale leaves the stored value alone.
            DensityConfig.originalScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
        }
    }

    @Override
    public void onLowMemory() {
    }
}
