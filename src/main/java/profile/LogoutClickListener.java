/*
 * Asks for confirmation before logging out. Each click builds a new dialog with the logout text
 * and the confirm and cancel labels, and attaches a LogoutConfirmListener, so the request is sent
 * only on confirm.
 */
package profile;

import android.view.View;

import com.bradedex.ichain.ui.profile.ProfileActivity;
import com.qiji.guanglian.R;

import core.chain.app.widget.CommonDialog;

public final class LogoutClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public LogoutClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final ProfileActivity profileActivity = activity;
        final CommonDialog dialog = new CommonDialog(profileActivity);
        dialog.content = profileActivity.getString(R.string.jk_profile_logout_content);
        dialog.confirmText = profileActivity.getString(R.string.jk_profile_logout_submit);
        dialog.cancelText = profileActivity.getString(R.string.jk_profile_logout_cancel);
        // Closing the dialog instead sends nothing, since that listener's onClose is empty.
        dialog.listener = new LogoutConfirmListener(profileActivity);
        dialog.show();
    }
}
