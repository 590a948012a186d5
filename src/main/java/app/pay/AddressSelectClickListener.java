/*
 * Opens the address management screen when its view is tapped, passing 1001 under "from_view" and
 * starting it through the pay activity's address launcher.
 */
package app.pay;

import android.content.Intent;
import android.view.View;

import com.bradedex.ichain.ui.address.AddressActivity;
import com.bradedex.ichain.ui.pay.PayActivity;

/**
 * 地址选择
 */
public final class AddressSelectClickListener implements View.OnClickListener {
    public final PayActivity activity;

    public AddressSelectClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PayActivity activity = this.activity;
        // 跳转到地址管理
        Intent intent = new Intent(activity, AddressActivity.class);
        intent.putExtra("from_view", 1001);
        // Started through the activity's launcher rather than startActivity, so any result comes
        // back to the callback that launcher was registered with.
        activity.addressPickerLauncher.launch(intent);
    }
}
