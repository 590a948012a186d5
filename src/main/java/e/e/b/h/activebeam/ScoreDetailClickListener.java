/*
 * Click handler that opens the score detail screen. It starts that screen with an explicit intent
 * from the activity it holds. Unlike MissionClickListener, it applies no double-click throttle.
 */
package e.e.b.h.activebeam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bradedex.ichain.ui.activeBeam.ActiveBeamActivity;
import com.bradedex.ichain.ui.scoreDetail.ScoreDetailActivity;

import java.util.Objects;

/**
 * @ClassName: ScoreDetailClickListener
 * @Description: 积分明细点击
 */
public final class ScoreDetailClickListener implements View.OnClickListener {
    public final ActiveBeamActivity activity;

    public ScoreDetailClickListener(ActiveBeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        // A listener built with a null activity throws NullPointerException on click, before any
        // intent is built.
        Objects.requireNonNull(activity);
        Intent target = new Intent(activity, ScoreDetailActivity.class);
        activity.startActivity(target);
    }
}
