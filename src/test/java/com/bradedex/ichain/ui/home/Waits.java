package com.bradedex.ichain.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper (frames included) until the backend's answers have reached the screen. */
public final class Waits {
    private Waits() {
    }

    /** Runs the main looper (delayed retries included) until the condition holds; fails after 20 s. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Scrolls the row into view as a user would, and taps it. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Scrolls to the last row; the list comes to rest there. */
    public static void scrollToEnd(RecyclerView list) {
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        until(() -> list.findViewHolderForAdapterPosition(last) != null);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}
