/*
 * Click handler that opens the beam exchange screen. It starts that screen with an explicit intent
 * from the activity it was given. It checks the stored activity for null first.
 */
package e.e.b.h.activebeam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bradedex.ichain.ui.activeBeam.ActiveBeamActivity;
import com.bradedex.ichain.ui.beamExchange.BeamExchangeActivity;

import java.util.Objects;

/**
 * @ClassName: ExchangeClickListener
 * @Description: 兑换光束点击
 */
public final class ExchangeClickListener implements View.OnClickListener {
    public final ActiveBeamActivity activity;

    public ExchangeClickListener(ActiveBeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        // A listener built with a null activity throws NullPointerException on the first click,
        // before any intent is created.
        Objects.requireNonNull(activity);
        Intent target = new Intent(activity, BeamExchangeActivity.class);
        activity.startActivity(target);
    }
}
