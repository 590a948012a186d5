/*
 * Checks the collection library's three tabs: items, boxes and composed items. After two of sku 12
 * and one blind box are bought, each tab's count and first row are read, and a pull to refresh is
 * checked to reset the other tabs' page counters. A user with nothing sees the empty view. Both
 * tests treat a non-null collectContent as the sign that the library has loaded.
 */
package com.qiji.guanglian.collect;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.ralrovan.RalroVanActivity;
import com.qiji.guanglian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The collection library's three tabs after a purchase. */
@RunWith(RobolectricTestRunner.class)
public class CollectLibraryTest {

    @Test
    public void tabsListTheBoughtItemsAndBoxesWithTheServedCounts() {
        Collector c = Collector.create();
        c.buy(1, 12, 2);
        c.buy(2, 0, 1);
        c.signIn();
        RalroVanActivity a = Robolectric.buildActivity(RalroVanActivity.class).setup().get();
        Waits.until(() -> a.collectContent != null);

        // The quantity of 2 for sku 12 is counted per copy, giving "2".
        assertEquals("2", a.productNumText.getText().toString());
        assertEquals("Moon Rabbit Silver", ((TextView) Collector.row(a.collectList, 0).findViewById(R.id.jk_layout_collect_list_item_name)).getText().toString());
        a.boxTab.performClick();
        assertEquals("1", a.productNumText.getText().toString());
        assertEquals(View.VISIBLE, a.boxList.getVisibility());
        assertEquals("Star Fox Box", ((TextView) Collector.row(a.boxList, 0).findViewById(R.id.jk_ralrovan_box_item_name)).getText().toString());
        a.composeTab.performClick();
        // Nothing has been composed, so the third tab counts 0.
        assertEquals("0", a.productNumText.getText().toString());

        // a pull on one tab reloads all three lists, so every tab's page starts again
        RalroVanActivity.boxPage = RalroVanActivity.composePage = 2;
        a.collectList.autoRefresh();
        assertEquals(1, RalroVanActivity.boxPage);
        assertEquals(1, RalroVanActivity.composePage);
    }

    @Test
    public void anEmptyLibraryShowsTheEmptyView() {
        Collector.create().signIn();
        RalroVanActivity a = Robolectric.buildActivity(RalroVanActivity.class).setup().get();
        Waits.until(() -> a.collectContent != null);
        assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
        assertEquals(View.GONE, a.listLayout.getVisibility());
    }
}
