/*
 * A horizontal row holding a small check box and a white line of text that ends in two tappable
 * agreement titles. The caller's lead-in text from ProtocolInfo is followed by a fixed string.
 * buildProtocolText marks each of the two titles with a link span and a highlight color, and
 * LinkMovementMethod routes taps to those spans. openUrl starts a web page screen named by class,
 * passing the address as an extra.
 */
package com.bradedex.ichain.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiji.guanglian.R;

import imagepicker.util.PickerUtils;
import app.popup.ProtocolCheckListener;
import app.popup.ProtocolLinkSpan;
import app.popup.ProtocolSpan;

public class HookProtocolView extends LinearLayout {
    public Context context;
    public ToggleListener listener;
    public CheckBox checkBox;


    public  HookProtocolView(Context context, ProtocolInfo protocolInfo) {
        super(context, null, 0);
        this.context=context;
        setOrientation(HORIZONTAL);
          checkBox = new CheckBox(context);
        checkBox.setButtonDrawable(null);
        checkBox.setBackgroundResource(R.drawable.jk_pay_type_select_bg);
        checkBox.setOnCheckedChangeListener(new ProtocolCheckListener(this));
        // The check box is 20 dp square, with a 6 dp gap before the text and a 2 dp top offset.
        LayoutParams checkLp = new LayoutParams(PickerUtils.dp2px(context,  20f), PickerUtils.dp2px(context,  20f));
        checkLp.rightMargin =PickerUtils.dp2px(context, 6f);
        checkLp.topMargin = PickerUtils.dp2px(context,  2f);
        checkBox.setLayoutParams(checkLp);
        addView(checkBox);
        LayoutParams dpLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The scaled term works out to (int) 0.5 = 0, so the text size is always 12 sp.
        float textSize = Math.max( 12f,(int) (0 / context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
        TextView tvDesc = new TextView(context);
        tvDesc.setLayoutParams(dpLp);
        tvDesc.setText(buildProtocolText(protocolInfo.text));
        tvDesc.setTextColor(Color.parseColor("#ffffff"));
        tvDesc.setLineSpacing(3f, 1f);
        tvDesc.setTextSize(textSize);
        // Without this, the clickable spans would not receive taps.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        addView(tvDesc);
    }



    public final SpannableStringBuilder buildProtocolText(String receiver) {
        //协议颜色
        int protocolColor = getResources().getColor(R.color.jk_home_product_sale_color);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String str="《隐私政策》和《用户协议》";
        ssb.append(receiver).append(str);
        // The fixed string has 13 characters. str.length()-7 = 6, so this span covers its first
        // six characters, which are the first bracketed title. The second pair of spans starts at
        // 13-6 = 7 and covers the last six, leaving the joining character at index 6 plain.
        ssb.setSpan(new ProtocolLinkSpan(this, protocolColor), receiver.length(), receiver.length() + str.length() - 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(Color.parseColor("#00FFC6"));
        ssb.setSpan(privacyColorSpan, receiver.length(), receiver.length() + str.length() - 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ProtocolSpan(this, protocolColor), receiver.length() + str.length() - 6, receiver.length() + str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#00FFC6")), receiver.length() + str.length() - 6, receiver.length() + str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * 根据url打开
     */
    public static void openUrl(HookProtocolView view, String url) {
        Log.d("LogUtils", "descUrl:" + url);
        if (view.context != null){
            Intent intent = new Intent();
            // The target is named by a class string. Since no FLAG_ACTIVITY_NEW_TASK is added, the
            // start relies on context being an Activity.
            intent.setComponent(new ComponentName(view.context, "com.bradedex.ichain.utils.RealWhyWebView"));
            intent.putExtra("WebViewUrl",url);
            view.context.startActivity(intent);
        }
    }



    public interface ToggleListener {
        void onToggle(boolean on);
    }

    /**
     * text is the lead-in placed before the titles; url is not read within this class.
     */
    public static class ProtocolInfo {
        //内容
        public String text;
        //协议链接
        public String url;
    }

}
