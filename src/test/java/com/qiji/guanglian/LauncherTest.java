/*
 * Drives FirstActivity through the privacy dialog to MainActivity, with the backend started once
 * for the class. awaitDialog alternates 25 ms sleeps with idling the main looper, up to 200
 * rounds, because the dialog opens only after a background request answers and posts its reply to
 * the main thread. The accept test then checks the served links, the consent setup, the start of
 * MainActivity, its tabs and the event that returns to Home; the refuse test checks that the
 * launcher finishes without starting anything.
 */
package com.qiji.guanglian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.bradedex.ichain.ui.MainActivity;
import com.bradedex.ichain.ui.privacy.FirstActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.OaidHelper;
import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import app.ichain.config.ConfigStore;
import e.e.b.h.privacy.PrivacyDialog;

/** The launcher: privacy links from the server, consent, the main screen's tabs; refusal leaves. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** Runs the main looper until the privacy request has answered and the dialog is up. */
    static PrivacyDialog awaitDialog(FirstActivity activity) throws InterruptedException {
        // The sleep gives the request's thread time to answer, and idle then runs the reply posted
        // to the main thread; 200 rounds allow at least 5 seconds.
        for (int i = 0; i < 200 && activity.privacyDialog == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the rounds run out, this fails with a message rather than a NullPointerException
        // below.
        assertNotNull("privacy dialog shown", activity.privacyDialog);
        assertTrue(activity.privacyDialog.isShowing());
        return activity.privacyDialog;
    }

    @Test
    public void acceptRunsTheSetupAndOpensTheThreeTabs() throws Exception {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        PrivacyDialog dialog = awaitDialog(first);

        // the links in the text are the ones the server sent (user agreement, then privacy policy)
        Spanned text = (Spanned) dialog.contentView.getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        // Exactly two links are expected, and each must equal the config value stored for it.
        assertEquals(2, links.length);
        assertEquals(ConfigStore.ConfigStoreHolder.instance.get(4), links[0].getURL());
        assertEquals(ConfigStore.ConfigStoreHolder.instance.get(3), links[1].getURL());
        assertTrue(links[0].getURL().startsWith("https://"));

        dialog.acceptButton.performClick();
        assertNotNull("consent ran the deferred OAID setup", OaidHelper.instance);
        // Accepting finishes FirstActivity and starts MainActivity; that intent is reused to build
        // the main screen.
        assertTrue(first.isFinishing());
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // the start-up config switches the pay channels on as the server says
        for (int i = 0; i < 200 && ConfigStore.ConfigStoreHolder.instance.get(6) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1", ConfigStore.ConfigStoreHolder.instance.get(5));
        assertEquals("1", ConfigStore.ConfigStoreHolder.instance.get(6));
        BottomNavigationView nav = main.bottomNavigation;
        assertEquals(3, nav.getMenu().size());
        assertTrue(main.tabFragments.get(0).isVisible());

        // Selecting through the view runs its listener, and idle then applies the fragment switch,
        // after which currentTab is 1.
        nav.setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.currentTab);
        assertTrue(main.tabFragments.get(1).isVisible());
        assertFalse(main.tabFragments.get(0).isVisible());

        // event 12 (posted by the order list's close and the mission list) goes back to Home
        EventBus.visit(NoOpTarget.INSTANCE, 12);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.currentTab);
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
        assertTrue(main.tabFragments.get(0).isVisible());
    }

    @Test
    public void refuseLeavesTheApp() throws Exception {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        PrivacyDialog dialog = awaitDialog(first);

        // Refusing closes the dialog and finishes the launcher, and no next activity may be
        // started.
        dialog.refuseView.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());
    }
}
