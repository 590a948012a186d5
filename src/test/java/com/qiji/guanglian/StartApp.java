/*
 * Walks the app from launch to its tabs and records each screen. start starts the backend, builds
 * FirstActivity, waits for the privacy dialog, captures it and accepts it, then builds
 * MainActivity from the intent FirstActivity started and captures it. The dashboard and
 * notifications tabs are then selected in turn, settling and capturing after each. settle
 * alternates idling the main looper with short sleeps so replies from background requests get
 * handled; show prints visible texts through printTexts and draws the window, rendered in NATIVE
 * graphics mode, into a PNG.
 */
package com.qiji.guanglian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradedex.ichain.ui.MainActivity;
import com.bradedex.ichain.ui.privacy.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import e.e.b.h.privacy.PrivacyDialog;

/**
 * Starts the program: the backend stand-in, then the launcher under Robolectric with the real
 * application class; accepts the privacy dialog, lands on the main screen and visits its tabs.
 * Prints the texts of each screen and writes a PNG of each to target/screens/.
 * Run: mvn -q test -Dtest=StartApp (not part of the normal test run: the name is no *Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + TestServer.start());

        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Each settle(25) lasts at least 25 ms, so 400 rounds wait at least 10 seconds for the
        // dialog.
        for (int i = 0; i < 400 && first.privacyDialog == null; i++) {
            settle(25);
        }
        PrivacyDialog dialog = first.privacyDialog;
        // An explicit error here, since show would otherwise fail on a null dialog with a less
        // clear one.
        if (dialog == null) {
            throw new AssertionError("the privacy dialog did not appear");
        }
        // The dialog's own decor view is passed so it is drawn over its activity in the picture.
        show("1-privacy", first, dialog.getWindow().getDecorView());

        System.out.println("> tap \"" + dialog.acceptButton.getText() + "\"");
        dialog.acceptButton.performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 1500 ms leaves the main screen time for its start-up requests before the first capture.
        settle(1500);
        show("2-main-home", main, null);

        // tabs and ids are parallel: index i names the picture taken after selecting the tab with
        // ids[i].
        String[] tabs = {"3-main-market", "4-main-mine"};
        int[] ids = {R.id.navigation_dashboard, R.id.navigation_notifications};
        for (int i = 0; i < tabs.length; i++) {
            System.out.println("> tap tab \"" + main.bottomNavigation.getMenu().findItem(ids[i]).getTitle() + "\"");
            main.bottomNavigation.setSelectedItemId(ids[i]);
            settle(1000);
            show(tabs[i], main, null);
        }
    }

    /** Lets background requests answer and the main thread handle their replies. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The do-while idles at least once even for 0 ms, and the idle after it handles anything
        // posted during the last sleep.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the texts on screen and writes its picture (a dialog is drawn centred over its dimmed activity). */
    private static void show(String name, Activity activity, View dialog) throws IOException {
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        // Given a dialog, only its texts are printed, not those of the activity behind it.
        printTexts(dialog != null ? dialog : screen);

        // The bitmap takes the activity window's size; a dialog is drawn inside that area.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            // Black at alpha 150 of 255 dims the activity before the dialog goes on top.
            canvas.drawColor(Color.argb(150, 0, 0, 0));
            canvas.save();
            // Centres the dialog: on a 720 px wide screen (360dp at xhdpi) a 600 px dialog is
            // shifted right by 60 px; save and restore undo the shift.
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screens", name + ".png");
        // The folder is relative to the working directory and is created if missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Texts clipped wholly out of view are not printed, though a group's children are still
        // visited below.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("   " + text.toString().replace('\n', ' '));
                if (text instanceof Spanned) {
                    for (URLSpan link : ((Spanned) text).getSpans(0, text.length(), URLSpan.class)) {
                        Spanned s = (Spanned) text;
                        // Prints the linked words, from the span's start to its end, followed by
                        // the URL they point to.
                        System.out.println("     link " + s.subSequence(s.getSpanStart(link), s.getSpanEnd(link)) + " -> " + link.getURL());
                    }
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
