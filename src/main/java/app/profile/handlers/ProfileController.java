/*
 * Holds the profile screen's host, an empty profile model and a handler that applies network
 * results to the screen. Callbacks in this package send Messages with what codes 0 to 5 through
 * controller.handler. handleMessage then shows toasts, updates the avatar or nickname, or clears
 * the login and finishes the activity. The handler holds the controller only weakly, and each
 * handled code casts the host to ProfileActivity.
 */
package app.profile.handlers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bradedex.ichain.ui.profile.ProfileActivity;
import com.bumptech.glide.Glide;
import com.qiji.guanglian.R;

import app.notch.LoadingDialogUtils;
import app.notch.ToastUtils;
import app.session.UserSession;
import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import app.eventbus.SingletonHolder;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class ProfileController {
    public ProfileHandler handler;
    public ProfileHost host;
    public ProfileModel profile = new ProfileModel();

    public static class ProfileHandler extends Handler {
        /**
         * A weak reference keeps a queued message from keeping the controller, and through it the
         * activity, alive.
         */
        public WeakReference<ProfileController> controllerRef;

        public ProfileHandler(ProfileController profileController) {
            this.controllerRef = null;
            this.controllerRef = new WeakReference<>(profileController);
        }

        @Override
        public void handleMessage(Message message) {
            // If the controller has already been collected, the message is dropped.
            ProfileController profileController = this.controllerRef.get();
            if (profileController != null) {
                // Throws before any branch runs if the host is null.
                Objects.requireNonNull(profileController.host);
                LoadingDialogUtils loadingDialog = LoadingDialogUtils.LoadingDialogHolder.INSTANCE;
                ToastUtils toast = ToastUtils.ToastHolder.INSTANCE;
                int i = message.what;
                // Codes 0 and 1 come from the avatar path, 2 and 3 from the nickname path, and 4
                // and 5 from logout; any other value does nothing.
                if (i != 0) {
                    if (i == 1) {
                        String str = (String) message.obj;
                        ProfileActivity activity = (ProfileActivity) profileController.host;
                        Objects.requireNonNull(activity);
                        toast.showToast(activity, str);
                        // Only codes 0 and 1 dismiss the loading dialog; the nickname and logout
                        // branches leave it as it is.
                        loadingDialog.dismiss();
                    } else if (i == 2) {
                        String str = (String) message.obj;
                        ((ProfileActivity) profileController.host).nickNameText.setText(str);
                        toast.showToastById((ProfileActivity) profileController.host, R.string.jk_profile_modify_success);
                    } else if (i == 3) {
                        String str = (String) message.obj;
                        ProfileActivity activity = (ProfileActivity) profileController.host;
                        Objects.requireNonNull(activity);
                        toast.showToast(activity, str);
                    } else if (i == 4) {
                        ProfileActivity activity = (ProfileActivity) profileController.host;
                        // Removes the token key from the private UserCenterShare preferences;
                        // apply writes the change without blocking this thread.
                        activity.getSharedPreferences("UserCenterShare", Context.MODE_PRIVATE).edit().remove("token").apply();
                        UserSession session = UserSession.SingletonHolder.instance;
                        Objects.requireNonNull(session);
                        UserSession.loggedIn = false;
                        session.putValue(1, "");
                        UserSession.loggedIn = false;
                        session.userInfo = null;
                        Object[] objArr = new Object[0];
                        EventBus.visit(NoOpTarget.INSTANCE, 13, objArr);
                        // The activity finishes last, after the token, session and event have been
                        // handled.
                        activity.finish();
                    } else if (i == 5) {
                        // String.valueOf turns a null obj into the text null instead of throwing.
                        String str = String.valueOf(message.obj);
                        ProfileActivity activity = (ProfileActivity) profileController.host;
                        Objects.requireNonNull(activity);
                        toast.showToast(activity, str);
                    }
                } else {
                    String str = (String) message.obj;
                    ProfileActivity activity = (ProfileActivity) profileController.host;
                    Objects.requireNonNull(activity);
                    // Glide shows the default avatar until the string loads, then puts the loaded
                    // image into avatarImage.
                    Glide.with(activity).load(str).placeholder(R.mipmap.icon_default_avater).into(activity.avatarImage);
                    loadingDialog.dismiss();
                    toast.showToastById(activity, R.string.jk_profile_modify_success);
                }
            }
        }
    }

    public ProfileController(ProfileHost profileHost) {
        this.host = profileHost;
        this.handler = new ProfileHandler(this);
    }
}
