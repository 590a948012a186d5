/*
 * Handles the image picker result for the avatar. The first picked image is decoded at reduced
 * size, saved again as a JPEG in the app's external image_share folder and passed to the media
 * scanner. It is then uploaded as a multipart form to the UPLOAD_FILE endpoint while a loading
 * dialog shows. The shared PickState carries the picked items and a one-shot callback, which must
 * be a ProfileActivity.AvatarPickCallback; its activity supplies the context and presenter. The
 * reply goes to a ModifyInfoCallback chained to a ProfileLoadCallback, and the callback is cleared
 * once the pick is handled.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;

import com.bradedex.ichain.network.NetworkAPI;
import com.google.gson.Gson;
import com.bradedex.ichain.ui.profile.ProfileActivity;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.jkjoy.android.game.imagepicker.bean.ImageItem;
import com.jkjoy.android.game.imagepicker.bean.PickerError;
import com.jkjoy.android.game.imagepicker.data.OnImagePickCompleteListener2;

import app.notch.LoadingDialogUtils;
import app.notch.MediaScanListener;
import app.profile.handlers.ModifyInfoCallback;
import app.profile.handlers.ProfileController;
import app.profile.handlers.ProfileLoadCallback;
import app.profile.handlers.ProfileModel;
import app.net.HttpClient;
import app.util.RequestHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 选择图片回调
 */

public class ImageUploadListener implements OnImagePickCompleteListener2 {
    public final PickState pickState;

    public ImageUploadListener(PickState state) {
        this.pickState = state;
    }

    @Override
    public void onImagePickComplete(ArrayList<ImageItem> items) {
        // The items are stored even when no callback is waiting.
        pickState.selectedImages = items;
        if (pickState.callback != null) {
            ProfileActivity.AvatarPickCallback profileCallback = (ProfileActivity.AvatarPickCallback) pickState.callback;
            if (items != null) {
                // Only the first item is used, and the list is expected to be non-empty.
                String sdcardPath = items.get(0).getPath();
                Bitmap bitmap = null;
                if (sdcardPath != null) {
                    // 先通过BitmapFactory.Options读取图片大小
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(sdcardPath, options);
                    int options_width = options.outWidth;
                    int options_height = options.outHeight;
                    // inSampleSize表示缩略图大小为原始图片大小的几分之一，若该值为3，则取出的缩略图的宽和高都是原始图片的1/3，图片大小就为原始大小的1/9
                    options.inSampleSize = (options_width <= 512 && options_height <= 512) ? 1 : calculateInSampleSize(options_width, options_height, 512, 512);

                    // 这里一定要将inJustDecodeBounds设置为false，否则Bitmap对象为null
                    options.inJustDecodeBounds = false;

                    boolean decodeOk = false;
                    // Each OutOfMemoryError doubles the sample size and tries again. RGB_565 uses
                    // two bytes per pixel. The loop ends at the first decode call that returns; an
                    // unreadable file returns null, which also ends it.
                    while (!decodeOk) {
                        try {
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            bitmap = BitmapFactory.decodeFile(sdcardPath, options);
                            decodeOk = true;
                        } catch (OutOfMemoryError e) {
                            options.inSampleSize = options.inSampleSize * 2;
                        }
                    }
                }

                Context context = profileCallback.activity;

                String screentName = "";
                FileOutputStream b = null;
                try {
                    // The folder is created if missing, under getExternalFilesDir with the name
                    // image_share.
                    File saveImageDir = new File(context.getExternalFilesDir("image_share"), "");
                    if (!saveImageDir.exists()) {
                        saveImageDir.mkdir();
                    }
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式
                    // The name uses a timestamp to the second, so two saves in the same second
                    // write the same file.
                    File bitmapFile = new File(saveImageDir, "IMG_" + df.format(Calendar.getInstance().getTime()) + ".JPEG");
                    b = new FileOutputStream(bitmapFile);
                    // 第一个参数为图片格式，第二个为图片质量，第三个为输出流
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
                    // The path is set only after compress returns. If bitmap is null, compress
                    // throws, the generic catch logs it and screentName stays empty.
                    screentName = bitmapFile.getAbsolutePath();

                    MediaScannerConnection.scanFile(context, new String[]{bitmapFile.getAbsolutePath()}, null,
                            new MediaScanListener());// 刷新图库
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is flushed and closed on every path; errors while closing are
                    // ignored.
                    try {
                        if (b != null) {
                            b.flush();
                            b.close();
                        }
                    } catch (Exception e) {

                    }
                }
                // An empty path means nothing was saved, so the callback is dropped and no upload
                // is sent.
                if (screentName.isEmpty()) {
                    pickState.callback = null;
                    return;
                }
                LoadingDialogUtils.LoadingDialogHolder.INSTANCE.show(profileCallback.activity);
                ProfileController profile = profileCallback.activity.presenter;
                ProfileModel model = profile.profile;
                ProfileLoadCallback loadCallback = new ProfileLoadCallback(profile);
                // ModifyInfoCallback gets the profile model and a ProfileLoadCallback built on the
                // presenter.
                ModifyInfoCallback callback = new ModifyInfoCallback(model, loadCallback);

                HashMap<NetworkAPI.Action, String> map = NetworkAPI.urlMap;
                String avatar = screentName + "";
                String avatarPath = avatar;
                File myFile = new File(avatarPath);
                HealthyHashMap headersMap = RequestHelper.createHeaders(false);
                MultipartBody.Builder requestBody = new MultipartBody.Builder();
                requestBody.setType(MultipartBody.FORM);
                // MediaType.parse() 里面是上传的文件类型。
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), myFile);
                // 参数分别为， 请求key ，文件名称 ， RequestBody
                requestBody.addFormDataPart("fileUrl", myFile.getName(), body);
                MultipartBody multipartBody = requestBody.build();
                Gson jk = new Gson();
                jk.toJson(multipartBody);
                JKRequest.Builder builder = new JKRequest.Builder();
                builder.url(NetworkAPI.getUrl(NetworkAPI.Action.UPLOAD_FILE));
                builder.headers = headersMap;
                builder.body = multipartBody;
                // The request is built as a POST with the headers and multipart body, then sent
                // with the response callback.
                JKRequest call = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
                HttpClient httpClient = HttpClient.getInstance();
                httpClient.send(false, call, callback);
            }
            // Clearing the callback here means a later pick without a fresh callback only stores
            // its items.
            pickState.callback = null;
        }
    }

    @Override
    public void onPickFailed(PickerError error) {
        if (pickState.callback != null) {
            pickState.callback = null;
        }
        error.getMessage();
    }

    // 在宽高的一半都不小于目标尺寸时，采样率成倍增大
    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        int inSampleSize = 1;
        // Example: 4000x3000 halves to 2000x1500. Divisor 2 gives 1000x750, which still passes,
        // and divisor 4 gives 500x375, which fails, so 4 is returned and the decode is 1000x750.
        // The result is always a power of two, at least 1.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
