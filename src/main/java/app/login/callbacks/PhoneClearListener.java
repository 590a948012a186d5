/*
 * Click handler that empties the phone-number field of the given PhoneFragment by setting its text
 * to an empty string.
 */
package app.login.callbacks;

import android.view.View;

import com.bradedex.ichain.ui.login.PhoneFragment;

public final class PhoneClearListener implements View.OnClickListener {
    public final PhoneFragment phoneFragment;

    public PhoneClearListener(PhoneFragment phoneFragment) {
        this.phoneFragment = phoneFragment;
    }

    @Override
    public final void onClick(View v) {
        this.phoneFragment.phoneEdit.setText("");
    }
}
