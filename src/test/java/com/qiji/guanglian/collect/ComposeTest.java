/*
 * Checks composing in seed activity 2, where two copies of sku 12 make one new item. open signs
 * the user in, starts the compose screen with activity id 2 and status 1, and waits until the
 * material list has loaded. With two copies owned, submitting consumes both and adds a composed
 * item. With one copy, the screen refuses with a toast and nothing changes on the server.
 */
package com.qiji.guanglian.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.popup.BoxOpenDialog;
import com.bradedex.ichain.ui.compose.ComposeActivity;
import com.bradedex.ichain.ui.home.Waits;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Composing items (seed activity 2: two Moon Rabbit Silver make a Phoenix Crest). */
@RunWith(RobolectricTestRunner.class)
public class ComposeTest {

    static ComposeActivity open(Collector c) {
        c.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComposeActivity.class)
                .putExtra("activePlayId", 2).putExtra("status", 1);
        ComposeActivity a = Robolectric.buildActivity(ComposeActivity.class, intent).setup().get();
        Waits.until(() -> !a.materialList.isEmpty());
        return a;
    }

    @Test
    public void composingWithTheMaterialsConsumesThemAndAddsTheNewItem() {
        Collector c = Collector.create();
        c.buy(1, 12, 2);
        ComposeActivity a = open(c);
        // Both owned copies are preselected, so submitting needs no extra selection.
        assertEquals(2, a.materialList.get(0).getSelectedNum());
        a.submitButton.performClick();

        // The BoxOpenDialog popup appears once the server has returned the composed result.
        Waits.until(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof BoxOpenDialog);
        JsonObject home = c.call("/v1/user-goods/home", "").getAsJsonObject("result");
        // The two ordinary copies are gone (2 to 0) and one composed item is counted.
        assertEquals(0, home.get("ordinaryNum").getAsInt());
        assertEquals(1, home.get("composeNum").getAsInt());
    }

    @Test
    public void aMissingMaterialIsRefused() {
        Collector c = Collector.create();
        c.buy(1, 12, 1);
        ComposeActivity a = open(c);
        a.submitButton.performClick();

        Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast's prefix contains the required count, 2.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请选择2个"));
        // The single copy is still owned, so the refusal happened before anything was consumed.
        assertEquals(1, c.call("/v1/user-goods/home", "").getAsJsonObject("result").get("ordinaryNum").getAsInt());
    }
}
