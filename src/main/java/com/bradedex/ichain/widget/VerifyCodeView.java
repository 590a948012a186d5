/*
 * Code-entry widget that lays an invisible numeric EditText over a row of equal-width digit boxes.
 * Touches and focus land on the field, whose LengthFilter caps input at codeLength.
 * VerifyCodeWatcher copies the text into content and the boxes and calls the listener. The box
 * array and the filter are sized from the static codeLength at construction, so changing it later
 * affects only views built afterwards.
 */
package com.bradedex.ichain.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiji.guanglian.R;

import app.popup.VerifyCodeWatcher;

/**
 * Row of codeLength digit boxes over a transparent number field. VerifyCodeWatcher copies what is
 * typed into content and the boxes and tells the listener whether the code is complete.
 */
public class VerifyCodeView extends FrameLayout {
    /**
     * Static and read only in the constructor.
     */
    public static int codeLength = 6;
    public String content = "";
    public EditText editText;
    public TextView[] digitViews;
    public InputCompleteListener listener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        digitViews = new TextView[codeLength];
        // 4 dp truncated to whole pixels, e.g. 10.5 becomes 10 at density 2.625.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < codeLength; i++) {
            TextView digit = new TextView(context);
            digit.setGravity(Gravity.CENTER);
            digit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            digit.setTextColor(getResources().getColor(R.color.core_dialog_text));
            digit.setBackgroundResource(R.drawable.core_label_bg);
            // Zero width with weight 1 splits the row equally: six boxes with 10 px side margins
            // on a 360 px row get (360 - 120) / 6 = 40 px each.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(margin, 0, margin, 0);
            row.addView(digit, lp);
            digitViews[i] = digit;
        }
        // The row is added first, so the field added after it lies on top and receives the
        // touches.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        // Text, background and cursor are hidden so only the boxes show the digits.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new VerifyCodeWatcher(this));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        // Focus is passed to the hidden field so typed input reaches it.
        return editText.requestFocus(direction, previouslyFocusedRect);
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    public interface InputCompleteListener {
        /**
         * Both callbacks default to no-ops, so a listener implements only the one it needs.
         */
        default void inputComplete() {
        }

        default void invalidContent() {
        }
    }
}
