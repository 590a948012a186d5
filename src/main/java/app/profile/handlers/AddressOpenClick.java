/*
 * Click listener that starts the address screen, using the stored profile activity both as the
 * intent's context and as the caller of startActivity.
 */
package app.profile.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bradedex.ichain.ui.address.AddressActivity;
import com.bradedex.ichain.ui.profile.ProfileActivity;

import java.util.Objects;

public final class AddressOpenClick implements View.OnClickListener {
    public final ProfileActivity activity;

    public AddressOpenClick(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity profileActivity = this.activity;
        // A null activity throws a NullPointerException here, before any intent is built.
        Objects.requireNonNull(profileActivity);
        profileActivity.startActivity(new Intent(profileActivity, AddressActivity.class));
    }
}
