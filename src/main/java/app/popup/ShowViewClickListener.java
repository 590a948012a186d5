package app.popup;

import android.view.View;

/**
 * On any click, shows the owner's poster (contentLayout).
 */
public final class ShowViewClickListener implements View.OnClickListener {

    public final SharePopup owner;

    public ShowViewClickListener(SharePopup owner) {
        this.owner = owner;
    }

    @Override public final void onClick(View v) {
        owner.contentLayout.setVisibility(View.VISIBLE);
    }
}
