package app.ralrovan.ui;

import android.app.Activity;
import android.view.View;

import app.track.TrackManager;
import app.track.TrackTarget;
import app.track.Tracker;

import com.bradedex.ichain.ui.ralrovan.RalroVanActivity;

import java.util.Objects;

/**
 * Records a tracking visit, then closes the collect library screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final RalroVanActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity2 = this.activity;
        Objects.requireNonNull(activity2);
        TrackManager manager = TrackManager.Holder.INSTANCE;
        TrackManager manager2 = TrackManager.Holder.INSTANCE;
        Object[] args = new Object[0];
        Tracker.visit(TrackTarget.DEFAULT, 12, args);
        // Runs after the tracking call, so the visit is recorded before the activity starts
        // finishing.
        activity2.finish();
    }

    public BackClickListener(RalroVanActivity activityRef) {
        this.activity = activityRef;
    }
}
