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

    public static boolean until(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Scrolls the row into view as a user would, and taps it. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        if (!until(() -> list.findViewHolderForAdapterPosition(position) != null)) {
            throw new AssertionError("row " + position + " never shown");
        }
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
