/*
 * Full-screen share sheet built around the current user's invite code: it shows the code, renders
 * a QR image of a login link carrying that code, and wires four controls to separate listener
 * classes for capture through BitmapCallback, invite sharing, showing a view and dismissing. When
 * the null check on userInfo fails, the constructor only shows a failure toast and leaves content,
 * size and animation unset.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.notch.ToastUtils;
import app.session.UserSession;

import com.qiji.guanglian.R;

import imagepicker.util.PickerUtils;

public class SharePopup  extends PopupWindow {

    public RelativeLayout contentLayout;

    public ImageView qrcodeImage;

    public ImageView downloadImage;

    public Button cancelButton;

    public TextView inviteCodeText;

    public LinearLayout wechatFriendLayout;

    public LinearLayout qrcodeLayout;

    public LinearLayout actionLayout;

    @SuppressLint("ClickableViewAccessibility")
    public SharePopup(Context context, int position, BitmapCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_product_detail_share, null);
        contentLayout = view.findViewById(R.id.layout_share_dialog_content_layout);
        qrcodeImage = view.findViewById(R.id.layout_share_dialog_qrcode_img);
        downloadImage = view.findViewById(R.id.layout_share_dialog_download_img);
        cancelButton = view.findViewById(R.id.layout_share_dialog_cancel_btn);
        inviteCodeText = view.findViewById(R.id.layout_share_dialog_invite_code_tv);
        wechatFriendLayout = view.findViewById(R.id.layout_share_wechat_friend_layout);
        qrcodeLayout = view.findViewById(R.id.layout_share_dialog_qrcode_layout);
        actionLayout = view.findViewById(R.id.layout_share_dialog_btn_content);
        inviteCodeText.setText(UserSession.SingletonHolder.instance.userInfo.getInviteCode());
        downloadImage.setOnClickListener(new CaptureClickListener(this, callback));
        wechatFriendLayout.setOnClickListener(new ClearClickListener(position));
        qrcodeLayout.setOnClickListener(new ShowViewClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));

        if (UserSession.SingletonHolder.instance.userInfo != null) {
            // createQrCode is given the login URL with the invite code and 800, 800; its result fills
            // qrcodeImage.
            Bitmap code = PickerUtils.createQrCode("https://www.app.example/login.html?inviteCode=" + UserSession.SingletonHolder.instance.userInfo.getInviteCode(), 800, 800);
            qrcodeImage.setImageBitmap(code);

            // super.setContentView is called directly, so the soft-input mode the override would
            // add is applied by hand on the next line.
            super.setContentView(view);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The popup takes no focus and does not handle outside touches; closing is wired to
            // the cancel button.
            setOutsideTouchable(false);
            setFocusable(false);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // MATCH_PARENT in both directions makes the sheet cover the whole window it is shown
            // in.
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            update();
            setAnimationStyle(R.style.popup_window_anim_style);
            // Returning here skips the failure toast below.
            return;
        }
        ToastUtils.ToastHolder.INSTANCE.showToast(context, "二维码生成失败");


    }

    /**
     * Every content view set through this override also gets SOFT_INPUT_ADJUST_RESIZE, so the
     * window resizes instead of being covered when a soft keyboard opens.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }



    /**
     * Receiver for a Bitmap from the share sheet; the constructor passes it to
     * CaptureClickListener.
     */
    public interface BitmapCallback {

        void onBitmapReady(Bitmap bitmap);
    }




}
