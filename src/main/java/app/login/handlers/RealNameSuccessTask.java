/*
 * Runnable that completes a successful real-name submit. It writes the entered name and ID into
 * the session user and returns that user as the activity result.
 */
package app.login.handlers;

import android.app.Activity;
import android.content.Intent;

import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.ui.login.RealNameFragment;

import app.notch.LoadingDialogUtils;
import app.session.UserSession;

public class RealNameSuccessTask implements Runnable {
    public final RealNameSubmitCallback callback;

    public RealNameSuccessTask(RealNameSubmitCallback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Undoes the state set at submit, then closes the real-name page with the real-named user
        // as its result.
        this.callback.fragment.submitBtn.setEnabled(true);
        LoadingDialogUtils.LoadingDialogHolder.INSTANCE.dismiss();
        RealNameFragment page = this.callback.fragment;
        UserInfo userInfo = UserSession.SingletonHolder.instance.userInfo;
        // The session user is changed in place, so the verified flag, name and ID are also seen by
        // later readers of UserSession, not only by the caller.
        userInfo.setRealName(true);
        // The String overload of setRealName stores the name, apart from the boolean flag set just
        // above.
        userInfo.setRealName(page.nameEdit.getText().toString());
        userInfo.setUserIdentity(page.idEdit.getText().toString());
        page.hostActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("userInfo", userInfo));
        this.callback.fragment.hostActivity.finish();
    }
}
