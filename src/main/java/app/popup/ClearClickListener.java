/*
 * Click handler that, on any click, calls shareInvite on the shared WeChatShare instance, whatever
 * view was clicked.
 */
package app.popup;

import android.view.View;

import app.common.WeChatShare;

public final class ClearClickListener implements View.OnClickListener {
    public final int position;


    public ClearClickListener(int position) {
        this.position=position;
    }
    @Override
    public final void onClick(View view) {
        WeChatShare.getInstance().shareInvite();
    }
}
