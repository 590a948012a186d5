/*
 * Modal dialog that shows either a message or a single-line input, with cancel and submit buttons
 * and an optional close icon. Callers set the public fields (title, labels, content, showClose,
 * inputMode, callback) before the first show, because onCreate reads them once while building the
 * views. Button actions live in separate listener classes that dismiss the dialog and report to
 * DialogCallback. Back presses and outside taps do not close it.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qiji.guanglian.R;

public class ConfirmInputDialog extends Dialog {
    //标题
    public String title;
    // 否
    public String cancelLabel;
    // 是
    public String submitLabel;
    public String content;
    // 点击回调
    public DialogCallback callback;
    public RelativeLayout inputLayout;
    public EditText inputEdit;
    public ImageView clearButton;

    public ImageView closeImage;
    public TextView titleText;
    public TextView contentText;
    public Button cancelButton;
    public Button submitButton;
    /**
     * inputMode is read only in onCreate; showClose is also checked by DialogCloseListener on each
     * tap.
     */
    public boolean showClose = true;
    public boolean inputMode = false;
    /**
     * Sent to onSubmit by DialogSubmitListener with whatever value it holds at the tap.
     */
    public String inputText;

    public ConfirmInputDialog(@NonNull Context context) {
        super(context, R.style.JkCustomDialog);
    }

    /**
     * Guarded so repeated dismiss calls, for example from a listener and then from the caller, do
     * nothing once the dialog is hidden.
     */
    @Override
    public void dismiss() {
        if(!this.isShowing()) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_custom_dialog);
        // 设置点击屏幕其他地方不消失
        this.setCanceledOnTouchOutside(false);
        // 设置点击后退按钮不消失
        this.setCancelable(false);

        closeImage = (ImageView) findViewById(R.id.layout_dialog_close_img);
        titleText = (TextView) findViewById(R.id.layout_dialog_title_txt);
        contentText = (TextView) findViewById(R.id.layout_dialog_content_txt);
        cancelButton = (Button) findViewById(R.id.layout_dialog_cancel_btn);
        submitButton = (Button) findViewById(R.id.layout_dialog_submit_btn);

        inputLayout = (RelativeLayout) findViewById(R.id.layout_dialog_input_content);
        inputEdit = (EditText) findViewById(R.id.layout_dialog_input_edt);
        clearButton = (ImageView) findViewById(R.id.layout_dialog_input_clean_btn);

        if (!showClose) {
            closeImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelLabel)) {
            cancelButton.setText(cancelLabel);
        }
        if (!TextUtils.isEmpty(submitLabel)) {
            submitButton.setText(submitLabel);
        }

        // The title view is shown only when a title is set; otherwise it keeps the layout's
        // default visibility.
        if(!TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }

        contentText.setText(content);

        if(inputMode) {
            contentText.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
        }
        // Caps input at 18 characters; longer pasted text is cut to that length.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        inputEdit.addTextChangedListener(new InputTextWatcher(this));

        this.setOnKeyListener(new BackKeyBlocker(this));
        closeImage.setOnClickListener(new DialogCloseListener(this));
        cancelButton.setOnClickListener(new DialogCancelListener(this));
        submitButton.setOnClickListener(new DialogSubmitListener(this));
        clearButton.setOnClickListener(new ClearInputListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        // fix dialog width
        if(getContext() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = getWindow().getWindowManager();
            windowManager.getDefaultDisplay().getMetrics(dm);

            // Width is 90% of the display width in pixels, truncated: a 1080 px wide display gives
            // 972 px; height wraps the content.
            int targetWidth = (int) (dm.widthPixels * 0.9);
            getWindow().setLayout(targetWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        if(this.isShowing()) {
            return;
        }
        super.show();
    }


    /**
     * onSubmit receives the dialog's inputText on submit; onClose is called on cancel but not by
     * the close icon.
     */
    public interface DialogCallback {
        void onSubmit(String str);

        void onClose();
    }
}
