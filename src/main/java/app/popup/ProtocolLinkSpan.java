/*
 * Clickable text span for HookProtocolView that draws in a given color without an underline and,
 * when tapped, opens a link read from ConfigStore.
 */
package app.popup;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.ichain.config.ConfigStore;

import com.bradedex.ichain.widget.HookProtocolView;

public class ProtocolLinkSpan extends ClickableSpan {
    public final HookProtocolView protocolView;
    public final int linkColor;

    public ProtocolLinkSpan(HookProtocolView protocolView, int color) {
        super();

        this.protocolView = protocolView;
        this.linkColor = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // An empty or missing config value falls back to a built-in address before
        // HookProtocolView.openUrl is called.
        String privacyLink = ConfigStore.ConfigStoreHolder.instance.get(3);
        if (TextUtils.isEmpty(privacyLink)) {
            privacyLink = "https://cdn.example/pro/privacy/privacy.html";
        }
        HookProtocolView.openUrl(protocolView, privacyLink);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Applied each time the span is drawn, replacing the default link color and underline.
        ds.setColor(this.linkColor);
        ds.setUnderlineText(false);
    }
}
