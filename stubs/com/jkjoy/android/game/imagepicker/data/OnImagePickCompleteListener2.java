// Stand-in for the maker's unpublished image picker SDK (no registry serves it): receives the picked images,
// or why none were picked.
package com.jkjoy.android.game.imagepicker.data;

import com.jkjoy.android.game.imagepicker.bean.PickerError;

public interface OnImagePickCompleteListener2 extends OnImagePickCompleteListener {
    void onPickFailed(PickerError error);
}
