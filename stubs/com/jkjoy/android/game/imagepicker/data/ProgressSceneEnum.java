// Stand-in for the maker's unpublished image picker SDK (no registry serves it): the step a progress dialog
// is shown for.
package com.jkjoy.android.game.imagepicker.data;

public enum ProgressSceneEnum {
    crop
}
