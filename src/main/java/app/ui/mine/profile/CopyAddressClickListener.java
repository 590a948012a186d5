/*
 * Copies the HX address of the user held in the UserSession singleton to the system clipboard as
 * plain text and reports the result with a toast. When the session has no user info the tap does
 * nothing and shows no toast.
 */
package app.ui.mine.profile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import app.notch.ToastUtils;
import app.session.UserSession;

import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.ui.mine.MineFragment;
import com.qiji.guanglian.R;

public final class CopyAddressClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public CopyAddressClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        MineFragment mineFragment = this.fragment;
        ToastUtils instance = ToastUtils.ToastHolder.INSTANCE;

        UserInfo userInfo = UserSession.SingletonHolder.instance.userInfo;
        if (userInfo != null) {
            String address = userInfo.getHxAddress();
            // A null or empty address shows the copy-failure toast and returns before the
            // clipboard is touched.
            if (TextUtils.isEmpty(address)) {
                instance.showToastById(mineFragment.hostActivity, R.string.jk_copy_faile);
                return;
            }
            // "clipboard" is the value of Context.CLIPBOARD_SERVICE; a null manager also ends with
            // the failure toast.
            ClipboardManager clipboardManager = (ClipboardManager) mineFragment.hostActivity.getSystemService("clipboard");
            if ((clipboardManager == null) || address == null) {
                instance.showToastById(mineFragment.hostActivity, R.string.jk_copy_faile);
                return;
            }
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, address));
            // The success toast appears only if the clipboard reports a primary clip after it was
            // set; otherwise the tap ends silently.
            if (clipboardManager.hasPrimaryClip()) {
                clipboardManager.getPrimaryClip().getItemAt(0).getText();
                instance.showToastById(mineFragment.hostActivity, R.string.jk_copy_success);
            }
        }
    }
}
