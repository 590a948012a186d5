/*
 * Static helpers shared by an image picker and the app around it. They cover saving bitmaps and
 * media into app or public storage, turning content URIs back into file paths, resolving relative
 * URIs, and formatting times, durations and sizes. Others decide whether a picked item may be
 * selected, adjust views and tabs, write log lines and wrap okio, Kotlin and zxing calls. No state
 * is shared apart from the two log-tag constants and a public static int. A few methods form
 * chains: resolveUrl uses getUriIndices and removeDotSegments, checkSelectable returns codes that
 * getSelectTip turns into messages, saveBitmapToDcim ends in getPathFromUri and queryDataColumn,
 * and createQrCode hands its bitmap to compressBitmapSample.
 */
package imagepicker.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.jkjoy.android.game.imagepicker.bean.ImageItem;
import com.jkjoy.android.game.imagepicker.bean.MimeType;
import com.jkjoy.android.game.imagepicker.bean.PickerError;
import com.jkjoy.android.game.imagepicker.bean.UriPathInfo;
import com.jkjoy.android.game.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.jkjoy.android.game.imagepicker.data.OnImagePickCompleteListener;
import com.jkjoy.android.game.imagepicker.data.OnImagePickCompleteListener2;
import com.jkjoy.android.game.imagepicker.presenter.IPickerPresenter;

import app.util.RequestHelper;

import com.qiji.guanglian.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.TimeZone;

import kotlin.ExceptionsKt;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.SegmentedByteString;
import okio.Sink;
import okio.Source;

import org.jetbrains.annotations.NotNull;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * All members are static and the class has no instance fields, so every method can be called
 * without creating an object.
 */
public final class PickerUtils {
    public static int sequenceNumber;

    /**
     * Log tag used by coreError and coreWarn, and by coreDebugTagged whenever its tag argument is
     * null.
     */
    private static final String CORE_TAG = "XY_SDK_Core # **";
    /**
     * Log tag used by cacheDebug and cacheWarn, and by cacheErrorTagged whenever its tag argument
     * is null.
     */
    private static final String CACHE_TAG = "VCache_**";

    /**
     * Deletes the whole tree under the folder: a subfolder is emptied before it is deleted.
     */
    public static void deleteChildFiles(File dir) {
        // The folder passed in is kept and only its contents go. Recursing on a plain file does
        // nothing because of the isDirectory test, so a child folder is emptied first and then
        // deleted.
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File child : files) {
                deleteChildFiles(child);
                child.delete();
            }
        }
    }

    /**
     * Resolves a reference URI against a base URI (RFC 3986).
     */
    public static String resolveUrl(String baseUri, String referenceUri) {
        StringBuilder builder = new StringBuilder();
        // Null inputs become empty strings. A null base with a relative reference returns the
        // reference with dot segments removed, and an empty reference returns the base up to its
        // fragment.
        if (baseUri == null) {
            baseUri = "";
        }
        if (referenceUri == null) {
            referenceUri = "";
        }
        // refIndices holds the scheme colon, path start, query start and fragment start of the
        // reference; each branch below decides how much of the base to keep as a prefix.
        int[] refIndices = getUriIndices(referenceUri);
        if (refIndices[0] != -1) {
            // The reference has a scheme, so it is absolute.
            builder.append(referenceUri);
            // Only the path, from its start up to the query, is normalized; the query and fragment
            // stay as written.
            removeDotSegments(builder, refIndices[1], refIndices[2]);
            return builder.toString();
        }
        int[] baseIndices = getUriIndices(baseUri);
        if (refIndices[3] == 0) {
            return builder.append(baseUri, 0, baseIndices[3]).append(referenceUri).toString();
        }
        // A query index of 0 means the reference starts with its query, so the base is kept up to
        // its own query and the reference supplies the query and fragment.
        if (refIndices[2] == 0) {
            return builder.append(baseUri, 0, baseIndices[2]).append(referenceUri).toString();
        }
        // Without a scheme the path start is 0 unless getUriIndices saw two leading slashes, so a
        // nonzero value marks a network-path reference. Only the base scheme and its colon are
        // kept, and the offsets passed to removeDotSegments are shifted by that prefix length.
        if (refIndices[1] != 0) {
            // Network-path reference.
            int baseLimit = baseIndices[0] + 1;
            return removeDotSegments(builder.append(baseUri, 0, baseLimit).append(referenceUri),
                    refIndices[1] + baseLimit, baseLimit + refIndices[2]);
        }
        // Here the reference path starts at index 0; a leading slash keeps the base only up to its
        // path start, that is its scheme and authority.
        if (referenceUri.charAt(refIndices[1]) == '/') {
            // Absolute-path reference.
            return removeDotSegments(builder.append(baseUri, 0, baseIndices[1]).append(referenceUri),
                    baseIndices[1], baseIndices[1] + refIndices[2]);
        }
        if (baseIndices[0] + 2 < baseIndices[1] && baseIndices[1] == baseIndices[2]) {
            // Base has an authority but an empty path.
            return removeDotSegments(builder.append(baseUri, 0, baseIndices[1]).append('/').append(referenceUri),
                    baseIndices[1], baseIndices[1] + refIndices[2] + 1);
        }
        int lastSlashIndex = baseUri.lastIndexOf(47, baseIndices[2] - 1);
        int baseLimit;
        if (lastSlashIndex == -1) {
            baseLimit = baseIndices[1];
        } else {
            baseLimit = lastSlashIndex + 1;
        }
        return removeDotSegments(builder.append(baseUri, 0, baseLimit).append(referenceUri),
                baseIndices[1], baseLimit + refIndices[2]);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static Uri resolveToUri(String baseUri, String referenceUri) {
        return Uri.parse(resolveUrl(baseUri, referenceUri));
    }

    public static void displayImage(boolean forceNormal, ImageView view, IPickerPresenter presenter, ImageItem item) {
        // Nothing is drawn when presenter is null. The requested size is the view's current width,
        // which is 0 before layout. With forceNormal the large-image flag is always false;
        // otherwise it comes from the item.
        if (presenter != null) {
            if (!forceNormal) {
                presenter.displayImage(view, item, view.getWidth(), item.isOver2KImage());
            } else {
                presenter.displayImage(view, item, view.getWidth(), false);
            }
        }
    }

    public static String saveBitmapToPickerDir(Context context, Bitmap bitmap, String fileName,
            Bitmap.CompressFormat format) {
        File dir = getPickerCacheDir(context);
        // The file goes into the picker cache folder, with the format name in lower case as the
        // extension part.
        File file = new File(dir, RequestHelper.pairBuilder(fileName, ".")
                .append(format.toString().toLowerCase()).toString());
        try {
            FileOutputStream stream = new FileOutputStream(file);
            // The image is compressed at quality 90; Android ignores the quality value for
            // lossless formats such as PNG.
            bitmap.compress(format, 90, stream);
            stream.flush();
            stream.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            if (file.exists()) {
                file.delete();
            }
            return RequestHelper.prefixBuilder("Exception:").append(e.getMessage()).toString();
        }
    }

    public static void coreError(Object message) {
        Log.e(CORE_TAG, String.valueOf(message));
    }

    /**
     * Saves the bitmap as a JPEG into the public DCIM folder and returns its path, or "" on failure.
     */
    public static String saveBitmapToDcim(Context context, Bitmap bitmap, String name) {
        // The enum name is used as suffix, so names end in ".JPEG" in upper case. The current time
        // in milliseconds is put in front of the name so that repeated saves of one name get
        // distinct files.
        String suffix = Bitmap.CompressFormat.JPEG.name();
        String displayName = System.currentTimeMillis() + "_" + name + "." + suffix;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean compressed = false;
        OutputStream stream = null;
        // Below API 29 the JPEG is written as a plain file in the public DCIM folder, and a
        // media-scanner broadcast then asks the system to index it so galleries can list it.
        if (sdkInt < 29) {
            File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file = new File(dcimDir, displayName);
            try {
                stream = new BufferedOutputStream(new FileOutputStream(file));
                compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // When compress fails or returns false, "" is returned and no scan broadcast is sent.
            if (!compressed) {
                return "";
            }
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.parse(RequestHelper.prefixBuilder("file://").append(file.getAbsolutePath()).toString()));
            context.sendBroadcast(intent);
            return file.getAbsolutePath();
        }
        // From API 29 the image is added through MediaStore with a relative DCIM path instead of a
        // file path.
        ContentValues values = new ContentValues();
        values.put("_display_name", displayName);
        values.put("mime_type", "image/jpeg");
        // The internal volume is chosen when external storage does not report the mounted state.
        Uri contentUri = Environment.getExternalStorageState().equals("mounted")
                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        values.put("relative_path", Environment.DIRECTORY_DCIM);
        // While is_pending is 1 the row stays hidden from other apps; it is set to 0 only after
        // compress returns, which publishes the item.
        values.put("is_pending", Integer.valueOf(1));
        Uri uri = context.getContentResolver().insert(contentUri, values);
        if (uri == null) {
            return "";
        }
        try {
            stream = context.getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            values.clear();
            values.put("is_pending", Integer.valueOf(0));
            context.getContentResolver().update(uri, values, null, null);
            // The path comes from getPathFromUri, which for this non-document content URI reads
            // the _data column and can return null.
            return getPathFromUri(context, uri);
        } catch (Exception e) {
            // On failure the inserted row is deleted so no empty pending entry is left behind, and
            // "" is returned after the finally block.
            context.getContentResolver().delete(uri, null, null);
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    public static void cacheError(Object message) {
        // cacheErrorTagged receives a null tag, so the line is logged under CACHE_TAG.
        cacheErrorTagged(null, String.valueOf(message));
    }

    /**
     * Returns the index of the segment that contains the byte at {@code pos}.
     */
    public static final int segment(@NotNull SegmentedByteString byteString, int pos) {
        // okio's directory array begins with the running end offset of each segment; segments of 3
        // and 4 bytes give 3 and 7. Searching for pos + 1 finds the first segment whose end is
        // past pos.
        int[] directory = byteString.getDirectory$okio();
        int key = pos + 1;
        // Only the first entries, one per segment, take part in the search.
        int size = byteString.getSegments$okio().length;
        int low = 0;
        int high = size - 1;
        int index;
        while (true) {
            if (low > high) {
                index = -low - 1;
                break;
            }
            int mid = low + high >>> 1;
            int value = directory[mid];
            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                index = mid;
                break;
            }
        }
        // A miss yields -(insertion point) - 1, and the complement turns it back into the
        // insertion point. With ends 3 and 7, pos 3 searches 4, misses with insertion point 1, and
        // so lies in segment 1; pos 2 hits 3 exactly at index 0.
        return index < 0 ? ~index : index;
    }

    public static void cacheErrorTagged(String tag, Object message) {
        // A null tag selects CACHE_TAG; any other tag is used as given.
        if (tag == null) {
            Log.e(CACHE_TAG, String.valueOf(message));
        } else {
            Log.e(tag, String.valueOf(message));
        }
    }

    public static void setCheckBoxDrawable(CheckBox box, int checkedRes, int normalRes) {
        // StateListDrawable uses the first state set that matches, so the empty set must come last
        // as the fallback; both selected and checked show checkedRes.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, box.getResources().getDrawable(checkedRes));
        drawable.addState(new int[]{android.R.attr.state_checked}, box.getResources().getDrawable(checkedRes));
        drawable.addState(new int[0], box.getResources().getDrawable(normalRes));
        box.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public static final boolean equalsChar(char c, char other, boolean ignoreCase) {
        if (c == other) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Both characters are upper-cased, and the lower-case forms of those results are also
        // compared, since some characters have differing upper-case forms but share a lower-case
        // one.
        char upper = Character.toUpperCase(c);
        char otherUpper = Character.toUpperCase(other);
        return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper);
    }

    public static void setStatusBar(Activity activity, int color, boolean fullScreen, boolean darkText) {
        int sdkInt = Build.VERSION.SDK_INT;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on, FLAG_TRANSLUCENT_STATUS off
        activity.getWindow().addFlags(Integer.MIN_VALUE);
        activity.getWindow().clearFlags(67108864);
        // The visibility value starts from a default and is narrowed by API level, fullScreen and
        // darkText. Dark status bar text is requested only on API 23 and up, where the bar always
        // gets the given color. Below 23, fullScreen sets the bar color to 0 instead.
        int visibility = 1280;
        if (sdkInt >= 23) {
            activity.getWindow().setStatusBarColor(color);
            if (darkText) {
                visibility = fullScreen ? 9472 : 8448;
            } else if (!fullScreen) {
                visibility = 256;
            }
        } else if (fullScreen) {
            activity.getWindow().setStatusBarColor(0);
        } else {
            activity.getWindow().setStatusBarColor(color);
            visibility = 256;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

    public static void notifyPickFailed(OnImagePickCompleteListener listener, int code) {
        // Failures reach only listeners that implement OnImagePickCompleteListener2. Other
        // listeners and null are ignored, and the int code is mapped through PickerError.valueOf.
        if (listener instanceof OnImagePickCompleteListener2) {
            ((OnImagePickCompleteListener2) listener).onPickFailed(PickerError.valueOf(code));
        }
    }

    public static final char single(@NotNull char[] chars) {
        // An empty array throws NoSuchElementException, and more than one element throws
        // IllegalArgumentException.
        int length = chars.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (length != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return chars[0];
    }

    public static final int floorLog2(int value) {
        // Returns the index of the highest set bit: 8 and 9 both give 3 and 1 gives 0, while 0
        // gives -1 and any negative value gives 31.
        return 31 - Integer.numberOfLeadingZeros(value);
    }

    @NotNull
    public static final Sink socketSink(@NotNull Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    public static String formatDuration(Context context, Long millis) {
        int second = 1000;
        int minute = second * 60;
        int hour = minute * 60;
        // A day is 86,400,000 ms, which still fits in an int, so these constants do not overflow;
        // they are widened to long in the arithmetic with the unboxed millis.
        int day = hour * 24;
        // Each unit is what remains after the larger units are removed. 3,723,004 ms gives 0 days,
        // 1 hour, 2 minutes, 3 seconds and 4 ms, and only the nonzero ones are appended, each with
        // its localized label; 0 gives an empty string.
        long days = millis / day;
        long hours = (millis - days * day) / hour;
        long minutes = (millis - days * day - hours * hour) / minute;
        long seconds = (millis - days * day - hours * hour - minutes * minute) / second;
        long milliseconds = millis - days * day - hours * hour - minutes * minute - seconds * second;
        StringBuilder builder = new StringBuilder();
        if (days > 0L) {
            builder.append(days);
            builder.append(context.getString(R.string.picker_str_day));
        }
        if (hours > 0L) {
            builder.append(hours);
            builder.append(context.getString(R.string.picker_str_hour));
        }
        if (minutes > 0L) {
            builder.append(minutes);
            builder.append(context.getString(R.string.picker_str_minute));
        }
        if (seconds > 0L) {
            builder.append(seconds);
            builder.append(context.getString(R.string.picker_str_second));
        }
        if (milliseconds > 0L) {
            builder.append(milliseconds);
            builder.append(context.getString(R.string.picker_str_milli));
        }
        return builder.toString();
    }

    public static Sink fileSink(File file, boolean append, int defaultMask, Object unused) throws FileNotFoundException {
        // Bit 1 of defaultMask forces overwrite mode whatever append says; when the bit is clear,
        // append decides.
        boolean appendMode = (defaultMask & 1) != 0 ? false : append;
        FileOutputStream stream = new FileOutputStream(file, appendMode);
        return Okio.sink(stream);
    }

    public static AppCompatActivity getAppCompatActivity(Context context) {
        // Unwraps ContextWrapper base contexts recursively until an AppCompatActivity turns up.
        // When the chain ends without one, a toast is shown and null is returned, so callers must
        // handle null.
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        }
        if (context instanceof ContextWrapper) {
            return getAppCompatActivity(((ContextWrapper) context).getBaseContext());
        }
        Toast.makeText(context, "\u83b7\u53d6Activity\u5931\u8d25", 0).show();
        return null;
    }

    @NotNull
    public static final Source inputSource(@NotNull InputStream stream) {
        return Okio.source(stream);
    }

    @Nullable
    public static String getAttributeValue(XmlPullParser parser, String name) {
        // Returns the value of the first attribute whose name matches exactly, case-sensitively,
        // or null when the current element has no such attribute.
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            if (parser.getAttributeName(i).equals(name)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    @NotNull
    public static final Source socketSource(@NotNull Socket socket) throws IOException {
        return Okio.source(socket);
    }

    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Reads the _data column of the first matching row. A null or empty cursor, or any
        // exception from the query, gives null, and the cursor is closed in every case.
        String[] projection = {"_data"};
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    public static final void throwOnFailure(@NotNull Object result) {
        // Delegates to Kotlin's ResultKt, which throws the stored exception when the boxed Result
        // value is a failure.
        ResultKt.throwOnFailure(result);
    }

    public static String formatTimeDiff(long start, long end) {
        Date date = new Date(start);
        Date endDate = new Date(end);
        long time = date.getTime();
        long endTime = endDate.getTime();
        long diff;
        // The absolute difference is used, so argument order does not matter.
        if (time < endTime) {
            diff = endTime - time;
        } else {
            diff = time - endTime;
        }
        // Each unit subtracts the larger units already counted. For 90,061,000 ms: days 1;
        // totalHours 25 so hours 1; totalMinutes 1501 so minutes 1501 - 1440 - 60 = 1; seconds
        // 90061 - 86400 - 3600 - 60 = 1.
        long days = diff / 86400000L;
        long totalHours = diff / 3600000L;
        long dayHours = 24L * days;
        long hours = totalHours - dayHours;
        long totalMinutes = diff / 60000L;
        long dayMinutes = dayHours * 60L;
        long hourMinutes = hours * 60L;
        long minutes = totalMinutes - dayMinutes - hourMinutes;
        long seconds = diff / 1000L - dayMinutes * 60L - hourMinutes * 60L - 60L * minutes;
        StringBuffer buffer = new StringBuffer();
        // Days appear only when positive, followed by the fixed suffix string. Hours, minutes and
        // seconds always appear, padded to two digits when 0 to 9; hours stay below 24 because
        // full days are already removed.
        if (days > 0L) {
            buffer.append(days);
            buffer.append("\u5929");
        }
        if (hours >= 0L && hours <= 9L) {
            buffer.append("0");
            buffer.append(hours);
            buffer.append(":");
        } else {
            buffer.append(hours);
            buffer.append(":");
        }
        if (minutes >= 0L && minutes <= 9L) {
            buffer.append("0");
            buffer.append(minutes);
            buffer.append(":");
        } else {
            buffer.append(minutes);
            buffer.append(":");
        }
        if (seconds >= 0L && seconds <= 9L) {
            buffer.append("0");
            buffer.append(seconds);
        } else {
            buffer.append(seconds);
        }
        return buffer.toString();
    }

    @NotNull
    public static final String byteToHex(byte value) {
        char[] result = new char[2];
        char[] digits = "0123456789abcdef".toCharArray();
        // Shifting a negative byte right sign-extends it, but the mask keeps only the high nibble,
        // so -1 gives "ff" and 0x3C gives "3c".
        result[0] = digits[value >> 4 & 0xf];
        result[1] = digits[value & 0xf];
        return new String(result);
    }

    public static Drawable getDrawableByName(Context context, String name) {
        String packageName = context.getPackageName();
        Drawable drawable;
        try {
            // getIdentifier looks the name up among the package's drawable resources at runtime. A
            // missing name yields id 0, and getDrawable then throws; the exception is caught here,
            // so null comes back.
            drawable = context.getResources()
                    .getDrawable(context.getResources().getIdentifier(name, "drawable", packageName));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LogUtils", "drawable:" + name + "not found");
            drawable = null;
        }
        return drawable;
    }

    @NotNull
    public static final <T> List<T> toList(@NotNull T[] array) {
        // Zero elements give Kotlin's shared empty list and one element gives a single-element
        // list, both read-only. Two or more give a fresh ArrayList copy, so only that case can be
        // changed by the caller.
        int length = array.length;
        List list;
        if (length != 0) {
            if (length != 1) {
                list = new ArrayList<>(ArraysKt.asList(array));
            } else {
                list = listOf(array[0]);
            }
        } else {
            list = CollectionsKt.emptyList();
        }
        return list;
    }

    /**
     * Returns the size of a file or folder; unit 1 = B, 2 = KB, 3 = MB, 4 = GB.
     */
    public static double getFileOrDirSize(String path, int unit) {
        File file = new File(path);
        long size;
        try {
            // Folders are summed recursively by getDirSize and files are measured by getFileSize;
            // any exception makes the size 0.
            if (file.isDirectory()) {
                size = getDirSize(file);
            } else {
                size = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("\u83b7\u53d6\u6587\u4ef6\u5927\u5c0f", "\u83b7\u53d6\u5931\u8d25!");
            size = 0L;
        }
        // Rounds to two decimals and parses the text back. US symbols keep the decimal point a
        // period so Double.valueOf can parse it in any locale. With unit 2, 1,536 bytes gives
        // "1.50", which is 1.5; unknown units return 0.0.
        DecimalFormat format = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        switch (unit) {
            case 1:
                return Double.valueOf(format.format((double) size)).doubleValue();
            case 2:
                return Double.valueOf(format.format(size / 1024.0)).doubleValue();
            case 3:
                return Double.valueOf(format.format(size / 1.048576E06)).doubleValue();
            case 4:
                return Double.valueOf(format.format(size / 1.073741824E09)).doubleValue();
            default:
                return 0.0;
        }
    }

    public static void setTabBold(TabLayout.Tab tab, boolean bold) {
        try {
            // The tab's private view field and its text view field are read by reflection. If
            // either field cannot be found or read, the exception is printed and the tab is left
            // unchanged.
            Field viewField = tab.getClass().getDeclaredField("mView");
            viewField.setAccessible(true);
            View view = (View) viewField.get(tab);
            Field textViewField = view.getClass().getDeclaredField("mTextView");
            textViewField.setAccessible(true);
            TextView textView = (TextView) textViewField.get(view);
            textView.setTypeface(Typeface.defaultFromStyle(bold ? 1 : 0));
            textView.setText(tab.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getFileSize(File file) throws Exception {
        long size;
        // Size comes from available(), which for a local file stream reports the bytes not yet
        // read. A missing file is created empty on disk, logged and counted as 0.
        if (file.exists()) {
            FileInputStream stream = new FileInputStream(file);
            try {
                size = stream.available();
            } finally {
                stream.close();
            }
        } else {
            file.createNewFile();
            Log.e("\u83b7\u53d6\u6587\u4ef6\u5927\u5c0f", "\u6587\u4ef6\u4e0d\u5b58\u5728!");
            size = 0L;
        }
        return size;
    }

    public static void coreWarn(Object message) {
        Log.w(CORE_TAG, String.valueOf(message));
    }

    public static long getDirSize(File dir) throws Exception {
        // Adds up every entry, recursing into subfolders; exceptions from getFileSize pass on to
        // the caller.
        File[] files = dir.listFiles();
        long size = 0L;
        for (int i = 0; i < files.length; i++) {
            size = (files[i].isDirectory() ? getDirSize(files[i]) : getFileSize(files[i])) + size;
        }
        return size;
    }

    public static void cacheWarn(Object message) {
        Log.w(CACHE_TAG, String.valueOf(message));
    }

    public static int[] getImageSize(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the image header is decoded, so no pixel memory is allocated; width and height
            // come back through the options fields.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            return new int[]{options.outWidth, options.outHeight};
        } catch (Exception e) {
            e.printStackTrace();
            return new int[]{0, 0};
        }
    }

    /**
     * Returns why an item cannot be selected (0 = selectable); the codes match {@link #getSelectTip}.
     */
    public static int checkSelectable(ImageItem item, BaseSelectConfig config, ArrayList<ImageItem> selectedList,
            boolean alreadySelected) {
        // A shielded item starts with code 1. Every later check except the single-type image test,
        // which gives code 4, is skipped for a shielded item because each tests canSelect.
        boolean canSelect = !config.isShieldItem(item);
        int code = canSelect ? 0 : 1;
        boolean checkCount = false;
        if (item.isVideo()) {
            // For videos the checks run in order: single-type mode with an image first in the list
            // gives 3, a duration above the maximum gives 5, and one below the minimum gives 6.
            if (canSelect && config.isSinglePickImageOrVideoType()
                    && isNotEmpty(selectedList) && selectedList.get(0) != null && !selectedList.get(0).isVideo()) {
                code = 3;
            } else if (canSelect && item.duration > config.getMaxVideoDuration()) {
                code = 5;
            } else if (canSelect && item.duration < config.getMinVideoDuration()) {
                code = 6;
            } else if (canSelect && config.isVideoSinglePick()) {
                boolean hasVideo = false;
                for (ImageItem selected : selectedList) {
                    if (selected.isVideo()) {
                        hasVideo = true;
                        break;
                    }
                }
                // In single-video mode, if any selected entry is a video and this item is not
                // already selected, 7 is returned at once, before the count check.
                if (hasVideo && !alreadySelected) {
                    return 7;
                }
                checkCount = canSelect;
            } else {
                checkCount = canSelect;
            }
        } else if (config.isSinglePickImageOrVideoType()
                && isNotEmpty(selectedList) && selectedList.get(0) != null && selectedList.get(0).isVideo()) {
            code = 4;
        } else if (canSelect && item.size > config.getMaxImageSize() && config.getMaxImageSize() != -1.0) {
            code = 8;
        } else {
            checkCount = canSelect;
        }
        // The count limit applies only when no other reason was found. A non-empty list holding at
        // least the maximum count yields 2 unless the item is already selected. With a maximum of
        // 9 and 9 chosen, a new image gets 2 and an already chosen one gets 0.
        return checkCount && isNotEmpty(selectedList) && selectedList.size() >= config.getMaxCount() && !alreadySelected
                ? 2 : code;
    }

    @NotNull
    public static final <T> Class<T> getJavaObjectType(@NotNull KClass<T> kClass) {
        // Primitive classes are replaced by their wrapper class, so int becomes Integer and void
        // becomes Void; every other class is returned unchanged.
        Class type = JvmClassMappingKt.getJavaClass(kClass);
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "double":
                type = Double.class;
                break;
            case "int":
                type = Integer.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "void":
                type = Void.class;
                break;
            case "boolean":
                type = Boolean.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "short":
                type = Short.class;
                break;
            default:
                break;
        }
        return type;
    }

    public static long getVideoDuration(String path) {
        int duration;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // 9 = METADATA_KEY_DURATION
            duration = Integer.parseInt(retriever.extractMetadata(9));
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    public static String getSelectTip(Context context, int code, IPickerPresenter presenter, BaseSelectConfig config) {
        String tip = "";
        // Codes 1, 3, 4 and 7 return a localized message. Codes 2, 5, 6 and 8 pass the matching
        // limit from config to the presenter's tip method and leave the result empty, so presenter
        // must be non-null for them; 0 and unknown codes give "".
        switch (code) {
            case 1:
                tip = context.getString(R.string.picker_str_tip_shield);
                break;
            case 2:
                presenter.overMaxCountTip(context, config.getMaxCount());
                break;
            case 3:
                tip = context.getString(R.string.picker_str_tip_only_select_image);
                break;
            case 4:
                tip = context.getString(R.string.picker_str_tip_only_select_video);
                break;
            case 5:
                presenter.overVideoMaxDurationTip(context, config.getMaxVideoDuration());
                break;
            case 6:
                presenter.lessVideoMinDurationTip(context, config.getMinVideoDuration());
                break;
            case 7:
                tip = context.getString(R.string.picker_str_tip_only_select_one_video);
                break;
            case 8:
                presenter.overMaxSizeTip(context, config.getMaxImageSize());
                break;
            default:
                break;
        }
        return tip;
    }

    public static int daysBetween(long time, long otherTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(otherTime);
        // Day-of-year fields are compared in the default time zone, so the result counts calendar
        // days, not 24-hour spans, and is positive when time is later. Across a year boundary one
        // year's length is added or removed: day 1 against day 365 of a 365-day earlier year gives
        // 1 - 365 + 365 = 1.
        int year = calendar.get(Calendar.YEAR);
        int otherYear = otherCalendar.get(Calendar.YEAR);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int otherDayOfYear = otherCalendar.get(Calendar.DAY_OF_YEAR);
        int yearDiff = year - otherYear;
        return yearDiff > 0 ? dayOfYear - otherDayOfYear + otherCalendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                : yearDiff < 0 ? dayOfYear - otherDayOfYear - calendar.getActualMaximum(Calendar.DAY_OF_YEAR) : dayOfYear - otherDayOfYear;
    }

    /**
     * This works on wall-clock fields (hour of day and minute) and ignores seconds, so
     * 10:59:59 against 10:58:00 gives 1.
     */
    public static int minutesBetween(long time, long otherTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(otherTime);
        int minute = calendar.get(Calendar.MINUTE);
        int otherMinute = otherCalendar.get(Calendar.MINUTE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int otherHour = otherCalendar.get(Calendar.HOUR_OF_DAY);
        // Uses daysBetween for whole days, so its year-boundary handling carries over, then adds
        // the hour-field and minute-field differences.
        return (daysBetween(time, otherTime) * 24 + (hour - otherHour)) * 60 + (minute - otherMinute);
    }

    public static int secondsBetween(long time, long otherTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(otherTime);
        int secondDiff = calendar.get(Calendar.SECOND) - otherCalendar.get(Calendar.SECOND);
        // Adds the seconds-field difference to 60 times minutesBetween, so 10:59:59 against
        // 10:58:00 gives 60 + 59 = 119, the real gap.
        return minutesBetween(time, otherTime) * 60 + secondDiff;
    }

    public static final Void throwNotSupported() {
        // Always throws; the Void return type lets a call stand where an expression is expected.
        throw new UnsupportedOperationException("Not supported for local property reference.");
    }

    public static String getPathFromUri(Context context, Uri uri) {
        boolean documentUri = DocumentsContract.isDocumentUri(context, uri);
        String path = null;
        if (documentUri) {
            String documentId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The document id is split at its colon and the second part is used as the row id
                // in the external images table; an id without a colon throws
                // ArrayIndexOutOfBoundsException.
                String[] selectionArgs = {documentId.split(":")[1]};
                path = queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", selectionArgs);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A downloads document id must parse as a long; it is appended to the public
                // downloads URI and that row's _data column is read, so a non-numeric id throws
                // NumberFormatException.
                path = queryDataColumn(context,
                        ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(documentId)), null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Plain content URIs, such as the one saveBitmapToDcim inserts, are queried for _data
            // directly, and file URIs return their path; any other document authority or scheme
            // leaves the result null.
            path = queryDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    public static final <T> boolean addAll(@NotNull Collection<? super T> collection,
            @NotNull Iterable<? extends T> elements) {
        // A Collection goes through a single addAll call; other iterables are added one element at
        // a time. The result tells whether any add changed the target.
        if (elements instanceof Collection) {
            return collection.addAll((Collection) elements);
        }
        boolean changed = false;
        for (T element : elements) {
            if (collection.add(element)) {
                changed = true;
            }
        }
        return changed;
    }

    public static File getPickerCacheDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "imagePicker");
        // The "imagePicker" folder under the app's external files directory is created on first
        // use; the same File is returned whether or not mkdirs succeeds.
        if (!dir.exists() && dir.mkdirs()) {}
        return dir;
    }

    public static final <T> void appendElement(@NotNull Appendable appendable, T element,
            @org.jetbrains.annotations.Nullable Function1<? super T, ? extends CharSequence> transform) {
        try {
            // A transform, when given, decides the text. Otherwise null and CharSequence values
            // are appended directly, and Appendable writes "null" for null. A Character is
            // appended as one char, anything else through String.valueOf; IOException leaves
            // unchecked through sneakyThrow.
            if (transform != null) {
                appendable.append((CharSequence) transform.invoke(element));
            } else if (element == null || element instanceof CharSequence) {
                appendable.append((CharSequence) element);
            } else if (element instanceof Character) {
                appendable.append(((Character) element).charValue());
            } else {
                appendable.append(String.valueOf(element));
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public static String formatTakenTime(Context context, long time) {
        // A time of 0 is treated as unknown and gives "".
        if (time == 0L) {
            return "";
        }
        // Values of at most 10 digits are taken as seconds.
        long millis = String.valueOf(time).length() <= 10 ? time * 1000L : time;
        Date date = new Date(millis);
        // Labels are tried from narrowest to widest: same day, then same week of the current year,
        // then same month; older dates use the localized pattern from resources.
        if (isSamePeriod(date, "yyyy-MM-dd")) {
            return context.getString(R.string.picker_str_today);
        }
        Calendar calendar = Calendar.getInstance();
        // The current week and year are read before setTime replaces the calendar's time with the
        // given date.
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        if (calendar.get(Calendar.WEEK_OF_YEAR) == currentWeek && calendar.get(Calendar.YEAR) == currentYear) {
            return context.getString(R.string.picker_str_this_week);
        }
        if (isSamePeriod(date, "yyyy-MM")) {
            return context.getString(R.string.picker_str_this_months);
        }
        return new SimpleDateFormat(context.getString(R.string.picker_str_time_format)).format(date);
    }

    @NotNull
    public static final Sink appendingSink(@NotNull File file) throws FileNotFoundException {
        // Append mode keeps the file's existing bytes and writes after them.
        FileOutputStream stream = new FileOutputStream(file, true);
        return Okio.sink(stream);
    }

    public static String formatSaleTime(long time) {
        String result;
        try {
            // The pattern mixes literal text with month, day, hour and minute fields in the
            // default zone. A Long is accepted as a millisecond value, and any formatting
            // exception makes the result null.
            result = new SimpleDateFormat("MM\u6708dd\u65e5 HH:mm\u5f00\u552e").format(Long.valueOf(time));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Penalty for runs of five or more same-colored modules in a row or column.
     */
    public static int applyMaskPenaltyRule1Internal(ByteMatrix matrix, boolean isHorizontal) {
        // isHorizontal scans rows, otherwise columns. A run of 7 equal modules adds 3 + (7 - 5) =
        // 5, and runs shorter than 5 add nothing.
        int outerLimit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int innerLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();
        int penalty = 0;
        for (int i = 0; i < outerLimit; i++) {
            // Each line starts a fresh run, and previous begins at -1 so the first module opens a
            // new run.
            byte previous = -1;
            int runLength = 0;
            for (int j = 0; j < innerLimit; j++) {
                byte bit;
                if (isHorizontal) {
                    bit = array[i][j];
                } else {
                    bit = array[j][i];
                }
                if (bit == previous) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        penalty += runLength - 5 + 3;
                    }
                    previous = bit;
                    runLength = 1;
                }
            }
            // A run that reaches the end of the line is never closed inside the inner loop, so it
            // is scored here.
            if (runLength >= 5) {
                penalty += runLength - 5 + 3;
            }
        }
        return penalty;
    }

    public static String formatTime(long time, String pattern) {
        String result;
        try {
            // An invalid pattern makes SimpleDateFormat throw, which is caught here and gives
            // null.
            result = new SimpleDateFormat(pattern).format(Long.valueOf(time));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public static final boolean arrayRangeEquals(@NotNull byte[] a, int aOffset, @NotNull byte[] b, int bOffset,
            int byteCount) {
        // No bounds are checked, so both ranges must lie inside their arrays or
        // ArrayIndexOutOfBoundsException follows; a byteCount of 0 or less returns true.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns {scheme colon, path start, query start, fragment start}; the first is -1 for an empty string.
     */
    public static int[] getUriIndices(String uri) {
        int[] indices = new int[4];
        // An empty or null string gives {-1, 0, 0, 0}, which resolveUrl reads as "no scheme and an
        // empty fragment index".
        if (TextUtils.isEmpty(uri)) {
            indices[0] = -1;
            return indices;
        }
        int length = uri.length();
        // Everything from the fragment start on is excluded, so later searches treat length as the
        // end.
        int fragmentIndex = uri.indexOf(35);
        if (fragmentIndex != -1) {
            length = fragmentIndex;
        }
        int queryIndex = uri.indexOf(63);
        // A query marker found after the fragment start belongs to the fragment and is ignored.
        if (queryIndex == -1 || queryIndex > length) {
            queryIndex = length;
        }
        int slashIndex = uri.indexOf(47);
        // A colon counts as the scheme separator only if it comes before the first slash and
        // before the query, so "a/b:c" has no scheme.
        int schemeLimit = slashIndex == -1 || slashIndex > queryIndex ? queryIndex : slashIndex;
        int schemeColon = uri.indexOf(58);
        if (schemeColon > schemeLimit) {
            schemeColon = -1;
        }
        int authorityCheck = schemeColon + 2;
        int pathStart;
        if (authorityCheck < queryIndex && uri.charAt(schemeColon + 1) == '/' && uri.charAt(authorityCheck) == '/') {
            pathStart = uri.indexOf(47, schemeColon + 3);
            if (pathStart == -1 || pathStart > queryIndex) {
                pathStart = queryIndex;
            }
        } else {
            // Without an authority the path starts right after the colon, or at 0 when there is no
            // scheme.
            pathStart = schemeColon + 1;
        }
        indices[0] = schemeColon;
        indices[1] = pathStart;
        indices[2] = queryIndex;
        indices[3] = length;
        return indices;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        // The size is logged under CORE_TAG through coreDebugTagged.
        coreDebugTagged(null, RequestHelper.prefixBuilder("bmpToByteArray:width:").append(bitmap.getWidth()).toString());
        coreDebugTagged(null, "bmpToByteArray:height:" + bitmap.getHeight());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        // Recycling comes after compress has read the pixels; when recycle is true the caller must
        // not use the bitmap afterwards.
        if (recycle) {
            bitmap.recycle();
        }
        byte[] bytes = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static String formatVideoDuration(long millis) {
        // Anything under one second shows as "00:01" rather than "00:00".
        if (millis < 1000L) {
            return "00:01";
        }
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        // Formatting in UTC makes the epoch-based Date show elapsed time with no zone offset.
        // Hours are not in the pattern, so 3,661,000 ms shows "01:01".
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    @NotNull
    public static final String randomRangeEmptyMessage(@NotNull Object from, @NotNull Object until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    public static boolean isNotEmpty(ArrayList<ImageItem> list) {
        // A null or empty list both count as empty.
        return list != null && list.size() > 0;
    }

    @NotNull
    public static final BufferedSink bufferSink(@NotNull Sink sink) {
        // Writes to the returned okio buffer reach the wrapped sink on flush, emit or close.
        return Okio.buffer(sink);
    }

    public static boolean hasStoragePermission(Activity activity) {
        // Runtime permission checks exist only from API 23, so older versions are treated as
        // granted.
        return Build.VERSION.SDK_INT < 23
                || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    @NotNull
    public static final BufferedSource bufferSource(@NotNull Source source) {
        return Okio.buffer(source);
    }

    /**
     * Scales the bitmap down so that its JPEG size is about {@code maxKb} kilobytes.
     */
    public static Bitmap compressBitmapToSize(Bitmap bitmap, double maxKb) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        // The JPEG is measured at quality 100, and the byte count is divided as integers, so the
        // kilobyte figure is rounded down before the comparison.
        double sizeKb = stream.toByteArray().length / 1024;
        if (sizeKb > maxKb) {
            // Dividing each side by the square root of the ratio shrinks the pixel area by that
            // ratio: 400 KB against 100 gives ratio 4, so both sides are halved. A bitmap already
            // small enough is returned as it is.
            double ratio = sizeKb / maxKb;
            double newWidth = bitmap.getWidth() / Math.sqrt(ratio);
            double newHeight = bitmap.getHeight() / Math.sqrt(ratio);
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale((float) newWidth / width, (float) newHeight / height);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
        }
        return bitmap;
    }

    public static void setIndicatorColor(TabLayout layout, int color) {
        // Color 0 means "leave the indicator alone". The private tab strip and its color method
        // are reached by reflection, and any failure is printed and ignored.
        if (color == 0) {
            return;
        }
        try {
            Field tabStripField = TabLayout.class.getDeclaredField("mTabStrip");
            tabStripField.setAccessible(true);
            Object tabStrip = tabStripField.get(layout);
            Method setColorMethod = tabStrip.getClass().getDeclaredMethod("setSelectedIndicatorColor", int.class);
            setColorMethod.setAccessible(true);
            setColorMethod.invoke(tabStrip, color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final boolean isAndroidGetsocknameError(@NotNull AssertionError error) {
        Throwable cause = error.getCause();
        boolean result = false;
        // True only when the error has a cause and its message contains "getsockname failed",
        // compared case-sensitively.
        if (cause != null) {
            String message = error.getMessage();
            if (message != null ? StringsKt.contains(message, "getsockname failed", false) : false) {
                result = true;
            }
        }
        return result;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static boolean isLightColor(int color) {
        // Weights favor green, then red, then blue; alpha is ignored. The sum is truncated to an
        // int and compared to 192, so white gives 255 and is light, while mid grey 128 gives 128
        // and is not.
        double red = Color.red(color) * 0.299;
        double redGreen = Color.green(color) * 0.587 + red;
        return (int) (Color.blue(color) * 0.114 + redGreen) >= 192;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount catches either one being negative in a single test, since
        // the sign bit survives. Comparing size - offset with byteCount avoids the overflow that
        // offset + byteCount could produce. Size 10, offset 4 and byteCount 7 fail because 6 < 7.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static boolean isEndTag(XmlPullParser parser, String name) throws XmlPullParserException {
        // The event type is tested first, so getName is called only on the matching event; the
        // name match is exact.
        return parser.getEventType() == 3 && parser.getName().equals(name);
    }

    public static final int checkRadix(int radix) {
        // Accepts 2 through 36 inclusive and returns the radix unchanged so the call can be used
        // inline.
        if (2 > radix || 36 < radix) {
            throw new IllegalArgumentException(RequestHelper.prefixBuilder("radix ").append(radix).append(" was not in valid range ")
                    .append(new IntRange(2, 36)).toString());
        }
        return radix;
    }

    public static boolean isAnyStartTag(XmlPullParser parser) throws XmlPullParserException {
        return parser.getEventType() == 2;
    }

    public static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        // The ordering is strict, so equal values are rejected too; min < mid < max must hold.
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        }
        if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    public static boolean isStartTag(XmlPullParser parser, String name) throws XmlPullParserException {
        return isAnyStartTag(parser) && parser.getName().equals(name);
    }

    public static final void closeFinally(@org.jetbrains.annotations.Nullable Closeable closeable,
            @org.jetbrains.annotations.Nullable Throwable cause) {
        try {
            // A null closeable is ignored. With no pending cause, a failure from close propagates,
            // with IOException rethrown unchecked. With a pending cause, close failures are
            // attached to it as suppressed and swallowed, so the original exception remains the
            // one thrown.
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        // A throwable cannot suppress itself, so nothing is added when close
                        // throws the same object as cause.
                        if (cause != closeException) {
                            ExceptionsKt.addSuppressed(cause, closeException);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public static boolean isSamePeriod(Date date, String pattern) {
        // The pattern sets the granularity: "yyyy-MM-dd" compares calendar days, "yyyy-MM"
        // compares months, both in the default zone.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date).equals(format.format(new Date()));
    }

    public static final <T> int collectionSizeOrDefault(@NotNull Iterable<? extends T> iterable, int defaultSize) {
        // Collections report their exact size and anything else gets the caller's default, which
        // serves as a capacity hint.
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    public static boolean isWhiteHorizontal(byte[] rowArray, int from, int to) {
        // The range [from, to) is clamped to the array, so only the overlap is checked and an
        // empty range returns true; any entry equal to 1 makes the result false.
        int index = Math.max(from, 0);
        int limit = Math.min(to, rowArray.length);
        for (; index < limit; index++) {
            if (rowArray[index] == 1) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static final <T extends Comparable<?>> int compareValues(@org.jetbrains.annotations.Nullable T a,
            @org.jetbrains.annotations.Nullable T b) {
        // Identical references, two nulls included, compare as equal, and null sorts before any
        // value.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    public static boolean isWhiteVertical(byte[][] array, int col, int from, int to) {
        // Rows are clamped to the array length the same way as in isWhiteHorizontal, while col is
        // used without a check.
        int index = Math.max(from, 0);
        int limit = Math.min(to, array.length);
        for (; index < limit; index++) {
            if (array[index][col] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Re-decodes the bitmap with a sample size so that neither side exceeds 1024 pixels.
     */
    public static Bitmap compressBitmapSample(Bitmap bitmap) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        int inSampleSize = 1;
        options.inJustDecodeBounds = true;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The bitmap goes through a JPEG round trip at quality 100, and the first decode reads
        // only the bounds.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] bytes = stream.toByteArray();
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        // The sample size doubles until both halved sides fit in 1024: 3000×2000 becomes 1500×1000
        // at 2 and then 750×500 at 4, so 4 is used.
        while (outHeight > 1024 || outWidth > 1024) {
            outHeight >>= 1;
            outWidth >>= 1;
            inSampleSize <<= 1;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // The input bitmap is recycled before the second decode, so callers must not touch it
        // again and should keep only the returned bitmap.
        bitmap.recycle();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    public static final boolean isWhitespace(char c) {
        // Counts both Java whitespace and Unicode space separators, so a no-break space also
        // counts.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Inserts the file at {@code path} into the media store and copies its content there.
     */
    public static UriPathInfo insertMediaToGallery(Context context, String path, String name, MimeType type) {
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        values.put("mime_type", type.toString());
        // The datetaken value is set only from API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
        }
        boolean image = MimeType.isImage(type.toString());
        // Images get width and height from a bounds-only decode; other types get a duration from
        // getVideoDuration, which is 0 when the file cannot be read.
        if (image) {
            int[] size = getImageSize(path);
            values.put("width", Integer.valueOf(size[0]));
            values.put("height", Integer.valueOf(size[1]));
        } else {
            values.put("duration", Long.valueOf(getVideoDuration(path)));
        }
        String suffix = RequestHelper.prefixBuilder(".").append(type.getSuffix()).toString();
        StringBuilder builder = new StringBuilder();
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The target path lies in DCIM, or in Pictures when the DCIM folder does not exist, and is
        // built from name plus the type's suffix.
        String targetPath = builder.append((!dcimDir.exists()
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : dcimDir).getAbsolutePath()).append(File.separator).append(name).append(suffix)
                .toString();
        try {
            // The _data column carries the planned file path; any exception from put is ignored.
            values.put("_data", targetPath);
        } catch (Exception e) {}
        // Images go to the external image table, and every other type to the external video table.
        Uri uri = context.getContentResolver()
                .insert(image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // With a null uri nothing is copied, but the result still carries that null uri and the
        // planned path, so callers must check the uri.
        if (uri != null) {
            ContentResolver contentResolver = context.getContentResolver();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Bytes are copied only when the output stream opens and the source file exists.
                // copyStream already closes both streams, and this finally block closes them
                // again.
                outputStream = contentResolver.openOutputStream(uri);
                if (outputStream != null) {
                    File file = new File(path);
                    if (file.exists()) {
                        inputStream = new FileInputStream(file);
                        copyStream(outputStream, inputStream);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new UriPathInfo(uri, targetPath);
    }

    @NotNull
    public static final <T> List<T> listOf(T element) {
        // The list is unmodifiable and holds exactly the given element, which may be null.
        List list = Collections.singletonList(element);
        return list;
    }

    public static boolean copyStream(OutputStream outputStream, InputStream inputStream) {
        try {
            byte[] buffer = new byte[1444];
            while (true) {
                // Copies until read returns -1, flushing after every chunk. The result is true at
                // end of input and false on IOException, and both streams are closed in every
                // case.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return true;
                }
                outputStream.write(buffer, 0, read);
                outputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                outputStream.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void ensureDirectory(File dir) throws IOException {
        // Succeeds for an existing folder or one that mkdirs creates, parents included. An
        // existing non-folder or a failed creation throws IOException.
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new IOException("File " + dir + " is not directory!");
            }
        } else if (!dir.mkdirs()) {
            throw new IOException(String.format("Directory %s can't be created", dir.getAbsolutePath()));
        }
    }

    public static final void checkToIndex(int toIndex, int size) {
        // A toIndex equal to size passes, matching an exclusive end bound.
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    public static Drawable createRoundDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels and is applied to all four corners of a solid fill.
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static final int mod(int value, int divisor) {
        // Java's % keeps the sign of value, so a negative remainder is shifted up by divisor: for
        // mod(-7, 3), -7 % 3 = -1 and adding 3 gives 2. This assumes a positive divisor.
        int remainder = value % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    public static Bitmap createQrCode(String content, int width, int height) {
        try {
            // Null or empty content returns null without encoding, and a WriterException also ends
            // in null.
            if (content != null && !"".equals(content)) {
                // The hints ask for UTF-8 text, the highest error correction level and a
                // one-module margin.
                HashMap hints = new HashMap<>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                hints.put(EncodeHintType.MARGIN, 1);
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
                // Pixels are laid out row by row at index y * width + x; set modules get one color
                // value and unset modules the other.
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (matrix.get(x, y)) {
                            pixels[y * width + x] = -16777216;
                        } else {
                            pixels[y * width + x] = -1;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                // The full-size bitmap goes to compressBitmapSample, which re-encodes it as JPEG,
                // recycles it and returns a copy sampled so that neither side exceeds 1024.
                return compressBitmapSample(bitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void scaleIn(View view, Animator.AnimatorListener listener) {
        // Both axes grow together from 10% to full size over 500 ms, slowing toward the end; the
        // listener receives the set's start and end events.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.1F, 1.0F});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.1F, 1.0F});
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500L);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(listener);
        set.playTogether(scaleX, scaleY);
        set.start();
    }

    public static void coreDebugTagged(String tag, Object message) {
        // A null tag selects CORE_TAG; any other tag is used as given.
        if (tag == null) {
            Log.d(CORE_TAG, String.valueOf(message));
        } else {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void saveUserCenterString(Context context, String key, String value) {
        // Writes into the private "UserCenterShare" preferences; apply updates memory at once and
        // writes to disk in the background.
        context.getSharedPreferences("UserCenterShare", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void cacheDebug(Object message) {
        Log.d(CACHE_TAG, String.valueOf(message));
    }

    /**
     * Removes "." and ".." segments from the path between {@code offset} and {@code limit}.
     */
    public static String removeDotSegments(StringBuilder builder, int offset, int limit) {
        // An empty range returns the builder's text unchanged.
        if (offset >= limit) {
            return builder.toString();
        }
        // A leading slash is skipped so the first segment starts after it and the slash itself is
        // never removed.
        if (builder.charAt(offset) == '/') {
            offset++;
        }
        int index = offset;
        int segmentStart = index;
        // Each pass finds the end of a segment, either a slash or limit. A "." segment is deleted
        // with its slash, and ".." deletes itself and the segment before it, but nothing before
        // offset. Because deleting shortens the builder, limit shrinks by the removed length;
        // "a/b/../c" becomes "a/c" and "a/./b" becomes "a/b".
        while (index <= limit) {
            int nextSegmentStart;
            if (index == limit) {
                nextSegmentStart = index;
            } else {
                if (builder.charAt(index) != '/') {
                    index++;
                    continue;
                }
                nextSegmentStart = index + 1;
            }
            if (index == segmentStart + 1 && builder.charAt(segmentStart) == '.') {
                builder.delete(segmentStart, nextSegmentStart);
                limit -= nextSegmentStart - segmentStart;
            } else {
                if (index == segmentStart + 2 && builder.charAt(segmentStart) == '.'
                        && builder.charAt(segmentStart + 1) == '.') {
                    // Searching back from segmentStart - 2 skips the slash that ends the previous
                    // segment, so the hit is the slash before that segment and index lands on its
                    // start.
                    index = builder.lastIndexOf("/", segmentStart - 2) + 1;
                    int removeFrom = index > offset ? index : offset;
                    builder.delete(removeFrom, nextSegmentStart);
                    limit -= nextSegmentStart - removeFrom;
                } else {
                    index++;
                }
                segmentStart = index;
            }
            // After a "." deletion segmentStart is unchanged, so scanning resumes at the text that
            // moved into the removed segment's place.
            index = segmentStart;
        }
        return builder.toString();
    }

    public static final int mapCapacity(int expectedSize) {
        // Sizes a HashMap so that expectedSize entries fit under the default 0.75 load factor.
        // Sizes below 3 get one extra slot, so 2 gives 3, while 3 gives (int)(3 / 0.75 + 1) = 5.
        // From 2^30 up the result is Integer.MAX_VALUE, and negative values come back unchanged.
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) (expectedSize / 0.75F + 1.0F);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged. Declaring
        // a RuntimeException return type lets callers write "throw sneakyThrow(e)", which tells
        // the compiler the path ends there.
        throw (T) thrown;
    }
}
