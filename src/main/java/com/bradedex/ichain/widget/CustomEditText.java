/*
 * An EditText that keeps the cursor at the end of the text whenever the selection moves. It also
 * consumes any touch-down that comes within 500 ms of the previous one, so a double tap never
 * reaches the default touch handling.
 */
package com.bradedex.ichain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {

    /**
     * Starts at 0, so the first tap always passes the 500 ms check.
     */
    public long lastClickTime = 0;  // 用于记录上次点击时间

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Collapses any tap or drag selection back to a single cursor after the last character.
        setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long clickTime = System.currentTimeMillis();
            // For taps at 1000 and 1400 ms, 400 < 500, so the second is consumed. The timestamp is
            // still updated, so a third tap at 1800 ms is consumed too.
            if (clickTime - lastClickTime < 500) {
                // 双击事件，禁用事件
                lastClickTime = clickTime;
                return true;  // 返回 true 表示事件被消费
            }
            lastClickTime = clickTime;
        }
        return super.onTouchEvent(event);
    }
    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context) {
        super(context);
    }
}
