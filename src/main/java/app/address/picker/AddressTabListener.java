/*
 * Ties a TabLayout to the picker's view pager: a selected tab moves the pager and turns bold, an
 * unselected tab turns normal, and reselection does nothing.
 */
package app.address.picker;

import com.google.android.material.tabs.TabLayout;
import com.bradedex.addresspicker.view.AddressPickerView;

import imagepicker.util.PickerUtils;

public class AddressTabListener implements TabLayout.OnTabSelectedListener {
    public final AddressPickerView picker;

    public AddressTabListener(AddressPickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab index doubles as the page index, so tabs and pages must share one order.
        picker.viewPager.setCurrentItem(tab.getPosition());
        PickerUtils.setTabBold(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        PickerUtils.setTabBold(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
