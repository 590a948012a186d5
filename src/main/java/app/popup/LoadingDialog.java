/*
 * A modal loading dialog: onCreate inflates the layout, finds the text and image views and starts
 * an endless one-second spin on the image, and onStart sizes the window to 90% of the screen
 * width. show and dismiss are guarded by isShowing, so repeated calls do nothing, and dismiss
 * stops the spin before closing. Set message before the first show, because onCreate reads it only
 * when the content is first built.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qiji.guanglian.R;

public class LoadingDialog extends Dialog {

    public TextView contentText;
    public ImageView loadingImage;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.JkCustomDialog);
    }

    public String message;

    @Override
    public void dismiss() {
        // Returning early when not showing also keeps loadingImage from being used before onCreate
        // has assigned it.
        if (!isShowing()) return;
        loadingImage.clearAnimation();
        super.dismiss();
    }

    @Override
    public void show() {
        if (isShowing()) return;
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_secking_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        contentText = findViewById(R.id.layout_dialog_content_txt);
        loadingImage = findViewById(R.id.layout_dialog_loading_img);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        loadingImage.setAnimation(rotateAnimation);
        loadingImage.startAnimation(rotateAnimation);
        // A null or empty message keeps the text the layout already has.
        if (!TextUtils.isEmpty(message)) {
            contentText.setText(message);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getContext() == null) return;
        //宽度设为屏幕宽度的90%
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getWindow().setLayout((int) (dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
