/*
 * Click handler that starts the activity's currently selected mission by its id. It does nothing
 * when ClickThrottle reports the tap as a double click.
 */
package e.e.b.h.activebeam;

import android.view.View;

import com.bradedex.ichain.ui.activeBeam.ActiveBeamActivity;

import java.util.Objects;

import app.notch.ClickThrottle;

/**
 * @ClassName: MissionClickListener
 * @Description: 接取任务点击
 */
public final class MissionClickListener implements View.OnClickListener {
    public final ActiveBeamActivity activity;

    public MissionClickListener(ActiveBeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActiveBeamActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (!ClickThrottle.isDoubleClick()) {
            // selectedMission is assigned by MissionPresenter's handler when a loaded list
            // contains a mission of type 1.
            activity.startMission(activity.selectedMission.getMissionId());
        }
    }
}
