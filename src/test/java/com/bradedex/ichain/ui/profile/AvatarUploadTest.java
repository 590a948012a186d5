/*
 * Follows an avatar change from the profile screen to the backend: tap the avatar, answer the
 * image picker with a real JPEG file, then poll the backend until the user's profileUrl points at
 * an uploaded file. The picker result is delivered through PRouter, the fragment the tap leaves
 * under the tag "PLauncher", by calling its onActivityResult directly. Finally the open screen
 * must show the new picture as a BitmapDrawable.
 */
package com.bradedex.ichain.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.ui.login.LoginTestSupport;
import com.jkjoy.android.game.imagepicker.activity.multi.MultiImagePickerActivity;
import com.jkjoy.android.game.imagepicker.bean.ImageItem;
import com.jkjoy.android.game.imagepicker.helper.launcher.PRouter;
import com.qiji.guanglian.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.common.ActivityHolder;
import app.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {
    @Test
    public void thePickedImageIsUploadedAndBecomesTheServersAvatar() throws Exception {
        String base = TestServer.start();
        LoginTestSupport.loginSession("13900000601");
        String token = UserSession.SingletonHolder.instance.getToken();
        // Granting the storage permissions first lets the tap open the picker, which the assertion
        // below expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ProfileActivity.storagePermissions);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ActivityHolder.SingletonHolder.instance.setActivity(activity);

        activity.avatarImage.performClick();
        PRouter router = (PRouter) activity.getFragmentManager().findFragmentByTag("PLauncher");
        assertEquals(MultiImagePickerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The user picks an image of the device.
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 64x64 bitmap compressed at quality 90 gives a readable JPEG file for the upload.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = picked.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        Intent result = new Intent().putExtra(MultiImagePickerActivity.INTENT_KEY_PICKER_RESULT, items);
        // keyAt(0) takes the request code the router stored when it launched the picker, so the
        // result reaches the avatar callback.
        router.onActivityResult(router.callbacks.keyAt(0), Activity.RESULT_OK, result);

        // The upload runs in the background, so the backend's detail for the token is polled until
        // profileUrl lies under base + "/files/".
        Waits.until(() -> avatarOnServer(token).startsWith(base + "/files/"));
        assertTrue(avatarOnServer(token), avatarOnServer(token).endsWith(".JPEG"));
        // the open screen shows it
        Waits.until(() -> activity.avatarImage.getDrawable() instanceof BitmapDrawable);
    }

    private static String avatarOnServer(String token) {
        // Reads result.profileUrl from the backend's user detail for the given token.
        return LoginTestSupport.detail(token).getAsJsonObject("result").get("profileUrl").getAsString();
    }
}
