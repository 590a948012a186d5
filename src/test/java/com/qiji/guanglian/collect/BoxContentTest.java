/*
 * Checks that opening an unopened blind box from its series list draws an item and that the draw's
 * popup survives an early tap. A new user buys one box (skuId 0 is the blind-box form), and the
 * list screen for series 2 starts with its counter at "0/3". Tapping the first row, which shows
 * the unopened label, moves the counter to "1/3" and shows a BoxOpenDialog, while the list keeps
 * three rows.
 */
package com.qiji.guanglian.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.popup.BoxOpenDialog;
import com.bradedex.ichain.ui.collectlist.CollectListActivity;
import com.bradedex.ichain.ui.home.Waits;
import com.qiji.guanglian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A box's SKUs, and opening a closed box adds its drawn SKU. */
@RunWith(RobolectricTestRunner.class)
public class BoxContentTest {

    @Test
    public void openingAClosedBoxShowsTheDrawAndAddsItsSku() {
        Collector c = Collector.create();
        c.buy(2, 0, 1);
        c.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectListActivity.class)
                .putExtra("list_type", 2).putExtra("spu_id", 2).putExtra("spu_name", "Star Fox Box");
        CollectListActivity a = Robolectric.buildActivity(CollectListActivity.class, intent).setup().get();
        // The counter text is the signal that the server's list has loaded, so rows exist before
        // they are read.
        Waits.until(() -> a.numText.getText().toString().equals("0/3"));

        TextView first = Collector.row(a.recyclerView, 0).findViewById(R.id.jk_layout_collect_list_item_name);
        assertEquals(a.getString(R.string.jk_collect_lib_box_un_open), first.getText().toString());
        Collector.row(a.recyclerView, 0).performClick();

        Waits.until(() -> a.numText.getText().toString().equals("1/3"));
        // The dialog is a PopupWindow, not a Dialog, so it is found through the application
        // shadow's latest popup.
        PopupWindow dialog = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(dialog instanceof BoxOpenDialog && dialog.isShowing());
        assertEquals(3, a.boxListAdapter.getDataCount());

        // a tap on the box before its animation has ended leaves the draw on screen
        View box = ((BoxOpenDialog) dialog).lottieView;
        // obtain(downTime 0, eventTime 0, action, x 1, y 1, metaState 0) makes a down and an up at
        // the same point, together one tap.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling the main looper runs any posted work from the tap, such as a dismissal, before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }
}
