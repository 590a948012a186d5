package app.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Looks resources up by their name text (getIdentifier in the app's package) instead of by an R
 * constant.
 */
public class ResourceUtils {

    public static String getString(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    public static int getColor(Context context, String name) {
        return ContextCompat.getColor(context, context.getResources().getIdentifier(name, "color", context.getPackageName()));
    }
}
