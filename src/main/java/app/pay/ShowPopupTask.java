/*
 * Runnable that builds a PayPopup for the activity's skuInfo with an empty PayListener. It shows
 * the popup at the bottom of the window through the product content layout view, with no offset.
 */
package app.pay;

import android.view.Gravity;
import android.view.View;

import app.popup.PayPopup;
import com.bradedex.ichain.ui.pay.PayActivity;
import com.qiji.guanglian.R;

public class ShowPopupTask implements Runnable {

    public final PayActivity activity;

    public ShowPopupTask(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        (new PayPopup(this.activity, this.activity.skuInfo, new PayPopup.PayListener() {
        })).showAtLocation((View) this.activity.findViewById(R.id.jk_pay_product_content_layout), Gravity.BOTTOM, 0, 0);
    }
}
