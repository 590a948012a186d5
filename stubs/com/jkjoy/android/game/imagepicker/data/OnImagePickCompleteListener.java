// Stand-in for the maker's unpublished image picker SDK (no registry serves it): receives the picked images.
package com.jkjoy.android.game.imagepicker.data;

import com.jkjoy.android.game.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}
