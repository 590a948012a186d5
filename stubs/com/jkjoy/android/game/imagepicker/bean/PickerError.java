// Stand-in for the maker's unpublished image picker SDK (no registry serves it): why a pick ended without
// images.
package com.jkjoy.android.game.imagepicker.bean;

public enum PickerError {
    CANCEL(-26783, "pick cancelled"),
    MIMETYPES_EMPTY(-26784, "no mime type to pick");

    private final int code;
    private final String message;

    PickerError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static PickerError valueOf(int code) {
        for (PickerError error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return CANCEL;
    }
}
