/*
 * Opens MessageActivity through the fragment with hostActivity as the context on every tap, with
 * no UserSession.loggedIn check, unlike the gated listeners beside it.
 */
package app.ui.mine.profile;

import android.content.Intent;
import android.view.View;

import com.bradedex.ichain.ui.message.MessageActivity;
import com.bradedex.ichain.ui.mine.MineFragment;

public final class MessageClickListener implements View.OnClickListener {
    public final MineFragment fragment;

    public MessageClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        MineFragment mineFragment = this.fragment;

        mineFragment.startActivity(new Intent(mineFragment.hostActivity, MessageActivity.class));
    }
}
