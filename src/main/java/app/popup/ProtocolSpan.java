/*
 * Clickable text span that opens a user-license page through HookProtocolView.openUrl and draws
 * the link in the given color without an underline.
 */
package app.popup;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.ichain.config.ConfigStore;

import com.bradedex.ichain.widget.HookProtocolView;

public class ProtocolSpan extends ClickableSpan {

    //关联的文本内容
    public final HookProtocolView protocolView;

    //链接颜色
    public final int color;

    public ProtocolSpan(HookProtocolView protocolView, int color) {
        this.protocolView = protocolView;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The ConfigStore value wins; the fixed page is used only when that value is null or
        // empty.
        String url = ConfigStore.ConfigStoreHolder.instance.get(4);
        url = !TextUtils.isEmpty(url) ? url : "https://cdn.app.example/pro/privacy/userlicense.html";
        HookProtocolView.openUrl(protocolView, url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Overrides the default link look, so the clickable text keeps the given color and shows
        // no underline.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
