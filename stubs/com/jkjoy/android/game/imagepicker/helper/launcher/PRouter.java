// Stand-in for the maker's unpublished image picker SDK (no registry serves it): a headless fragment that
// starts the picker screen for a result and hands the result to the callback stored under its
// request code.
package com.jkjoy.android.game.imagepicker.helper.launcher;

import android.app.Fragment;
import android.content.Intent;
import android.util.SparseArray;

import java.util.Random;

public class PRouter extends Fragment {

    public final Random random = new Random();
    public final SparseArray<Callback> callbacks = new SparseArray<>();

    public PRouter() {
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Callback callback = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }
}
