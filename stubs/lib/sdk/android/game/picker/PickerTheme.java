// Stand-in for the maker's unpublished image picker SDK (no registry serves it): the picker's theme
// colour (selection marks, done button).
package lib.sdk.android.game.picker;

public class PickerTheme {
    public static int themeColor = 0xFF09C768;
}
