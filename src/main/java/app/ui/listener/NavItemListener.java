/*
 * Maps bottom-navigation selections on MainActivity to tab indexes: navigation_home shows tab 0,
 * navigation_dashboard tab 1, and any other item id falls through to tab 2. Returning true lets
 * the BottomNavigationView show the tapped item as selected.
 */
package app.ui.listener;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bradedex.ichain.ui.MainActivity;
import com.qiji.guanglian.R;

public final class NavItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity mainActivity = this.activity;
        if (item.getItemId() == R.id.navigation_home) {
            mainActivity.showTab(0);
        } else if (item.getItemId() == R.id.navigation_dashboard) {
            mainActivity.showTab(1);
        } else {
            mainActivity.showTab(2);
        }
        return true;
    }
}
