/*
 * Click handler that empties the phone fragment's phone input by setting its text to an empty
 * string.
 */
package app.login.handlers;

import android.view.View;

import com.bradedex.ichain.ui.login.PhoneFragment;

public final class PhoneClearListener implements View.OnClickListener {
    public final PhoneFragment fragment;

    public PhoneClearListener(PhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.phoneInput.setText("");
    }
}
