/*
 * Privacy dialog that cannot be cancelled. Its texts come from public fields set before it is
 * created. onCreate binds the views, applies the texts, makes links in the content clickable, and
 * attaches the back-key blocker and both button handlers. onStart sizes the window to 90% of the
 * screen width. show and dismiss return early when the dialog is already in the requested state,
 * and the buttons report back through listener.
 */
package e.e.b.h.privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qiji.guanglian.R;

public class PrivacyDialog extends Dialog {

    /**
     * These texts are read only in onCreate, which runs on the first show. They must be assigned
     * before then; later changes do not reach the views.
     */
    public String titleText;
    public CharSequence contentText;
    public String refuseText;
    public String acceptText;

    /**
     * If this is left null, both buttons ignore clicks. Back and outside taps are blocked too, so
     * the dialog then has no way to close itself.
     */
    public Listener listener;
    public TextView refuseView;
    public Button acceptButton;
    public TextView contentView;
    public TextView titleView;

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.JkCustomDialog);
    }

    @Override
    public void dismiss() {
        // Returning early when the dialog is not showing makes a second dismiss do nothing.
        if (!isShowing()) {

            return;
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_privacy_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.jk_tv_content);
        acceptButton = (Button) findViewById(R.id.jk_btn_accept);
        refuseView = (TextView) findViewById(R.id.jk_btn_refused);

        // An empty or null text keeps the layout's own text for that button or title. The content,
        // by contrast, is always set, even when it is null.
        if (!TextUtils.isEmpty(refuseText)) {
            refuseView.setText(refuseText);
        }
        if (!TextUtils.isEmpty(acceptText)) {
            acceptButton.setText(acceptText);
        }

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        // contentText is a CharSequence, so it can carry spans. LinkMovementMethod makes clickable
        // spans in it respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(contentText);

        setOnKeyListener(new BackKeyBlocker(this));
        refuseView.setOnClickListener(new CloseClickListener(this));
        acceptButton.setOnClickListener(new AcceptClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getContext() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            Display d = getWindow().getWindowManager().getDefaultDisplay();
            d.getMetrics(dm);
            // The width is 90% of the display width, truncated to an int; for example, 1080 px
            // gives 972. The height wraps the content.
            getWindow().setLayout((int) (dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        // Returning early when already showing makes repeated show calls do nothing.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    public interface Listener {
        void onAccept();

        void onClose();
    }
}
