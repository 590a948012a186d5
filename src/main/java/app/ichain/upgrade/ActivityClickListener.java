/*
 * Click handler bound to one BaseActivity; every click calls its initExtra, so repeated clicks run
 * it again.
 */
package app.ichain.upgrade;

import android.view.View;

import com.bradedex.ichain.base.BaseActivity;

public final class ActivityClickListener
        implements View.OnClickListener {
    public final BaseActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.initExtra();
    }

    public ActivityClickListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }
}
