/*
 * Click handler that closes the SharePopup it was built with; SharePopup attaches it to its cancel
 * button.
 */
package app.popup;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final SharePopup sharePopup;
    public DismissClickListener(SharePopup sharePopup){
        this.sharePopup=sharePopup;
    }

    @Override
    public final void onClick(View view) {
        sharePopup.dismiss();
    }
}
