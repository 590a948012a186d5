package app.ralrovan.ui;

import android.app.Activity;
import android.view.View;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;

import com.bradedex.ichain.ui.ralrovan.RalroVanActivity;

import java.util.Objects;

/**
 * Posts bus event 12 (MainActivity switches to the Home tab), then closes the collect library
 * screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final RalroVanActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        Object[] args = new Object[0];
        EventBus.visit(NoOpTarget.INSTANCE, 12, args);
        // Runs after the event is posted, so the Home tab is selected before the activity starts
        // finishing.
        activity.finish();
    }

    public BackClickListener(RalroVanActivity activityRef) {
        this.activity = activityRef;
    }
}
