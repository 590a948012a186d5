/*
 * Handles the give button. It first ignores rapid repeat clicks, then checks that the friend id,
 * phone and code fields are filled in, and only then shows a confirmation dialog. Accepting that
 * dialog passes control to GiveConfirmCallback, which sends the give request. An empty field shows
 * a toast and sends nothing.
 */
package app.collect.give;

import android.text.TextUtils;
import android.view.View;

import com.bradedex.ichain.ui.collectGive.CollectGiveActivity;

import java.util.Objects;

import e.e.b.h.privacy.PrivacyDialog;
import app.notch.ClickThrottle;
import app.notch.ToastUtils;

/**
 * 赠送按钮点击，校验输入后弹出确认对话框。
 */
public final class GiveClickListener implements View.OnClickListener {

    public final CollectGiveActivity activity;

    public GiveClickListener(CollectGiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(activity);
        // Clicks that the throttle reports as repeats return before any check or dialog.
        if (ClickThrottle.isDoubleClick()) {
            return;
        }
        // Fields are checked in order, and the first empty one ends the click with its own toast.
        // Whitespace-only text counts as filled, because only null or zero length is tested.
        if (TextUtils.isEmpty(activity.uidInput.getText())) {
            ToastUtils.ToastHolder.INSTANCE.showToast(activity, "\u8bf7\u8f93\u5165\u597d\u53cb\u5e73\u53f0ID");
            return;
        }
        if (TextUtils.isEmpty(activity.phoneInput.getText())) {
            ToastUtils.ToastHolder.INSTANCE.showToast(activity, "\u8bf7\u8f93\u5165\u53d7\u8d60\u4eba\u540e\u56db\u4f4d\u624b\u673a\u5c3e\u53f7");
            return;
        }
        if (TextUtils.isEmpty(activity.codeInput.getText())) {
            ToastUtils.ToastHolder.INSTANCE.showToast(activity, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            return;
        }

        PrivacyDialog privacyDialog = new PrivacyDialog(activity);
        privacyDialog.titleText = "\u5e73\u53f0\u58f0\u660e";
        privacyDialog.contentText = "\t\t\t\t\u70b9\u51fb\u786e\u8ba4\u540e\u85cf\u54c1\u5c06\u7acb\u523b\u8f6c\u79fb\u7ed9\u60a8\u6307\u5b9a\u7684\u7528\u6237\uff0c"
                + "\u8be5\u64cd\u4f5c\u4e0d\u53ef\u64a4\u56de\uff0c\u8bf7\u8c28\u614e\u64cd\u4f5c\u3002\u8f6c\u8d60\u4ec5\u9650\u4e8e\u85cf\u53cb\u95f4\u7684\u65e0\u507f\u8d60\u9001\uff0c"
                + "\u7981\u6b62\u573a\u5916\u4ea4\u6613\u3001\u7092\u4f5c\u3002";
        privacyDialog.refuseText = "\u8fd4\u56de\u4e0a\u4e00\u6b65";
        privacyDialog.acceptText = "\u786e\u8ba4\u8d60\u9001";
        // GiveConfirmCallback reads the same three fields again when the user confirms.
        privacyDialog.listener = new GiveConfirmCallback(activity);
        privacyDialog.show();
    }
}
