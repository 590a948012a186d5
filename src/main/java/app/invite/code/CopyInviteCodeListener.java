/*
 * Copies the signed-in user's invite code from the shared user session to the system clipboard
 * when the bound view is clicked. The activity is both the source of the clipboard service and the
 * context for toasts from the shared toast singleton. An empty code or a missing clipboard service
 * gives the failure toast.
 */
package app.invite.code;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.bradedex.ichain.ui.inviteCode.InviteCodeActivity;
import com.qiji.guanglian.R;

import app.notch.ToastUtils;
import app.session.UserSession;

public final class CopyInviteCodeListener implements View.OnClickListener{

    public final InviteCodeActivity activity;
    public CopyInviteCodeListener(InviteCodeActivity activity){
        this.activity =activity;
    }

    @Override
    public final void onClick(View v) {
        ToastUtils toastUtils = ToastUtils.ToastHolder.INSTANCE;
        String inviteCode = UserSession.SingletonHolder.instance.userInfo.getInviteCode();
        if (!TextUtils.isEmpty(inviteCode)) {
            // The string "clipboard" is the value of Context.CLIPBOARD_SERVICE, so this is the
            // usual clipboard lookup.
            ClipboardManager clipboardManager = (ClipboardManager)activity.getSystemService("clipboard");
            if( clipboardManager != null && null != inviteCode) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, inviteCode));
                // The success toast appears only if the clipboard reports a primary clip after the
                // write; otherwise the click shows no toast at all.
                if (clipboardManager.hasPrimaryClip()) {
                    clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    toastUtils.showToastById(activity , R.string.jk_copy_success);
                }
            } else {
                toastUtils.showToastById(activity , R.string.jk_copy_faile);
            }
        } else {
            toastUtils.showToastById(activity , R.string.jk_copy_faile);
        }
    }
}
