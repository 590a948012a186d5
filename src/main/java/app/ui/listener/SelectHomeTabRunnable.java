/*
 * When run, selects navigation_home in MainActivity's bottom navigation, which also notifies any
 * registered item-selected listener.
 */
package app.ui.listener;

import com.bradedex.ichain.ui.MainActivity;
import com.qiji.guanglian.R;

//MainActivity -> tab0 主页
public class SelectHomeTabRunnable implements Runnable {
    public final MainActivity activity;

    public SelectHomeTabRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bottomNavigation.setSelectedItemId(R.id.navigation_home);
    }
}
