/*
 * Touch handler for PayPopup's content: it records the Y of the press and of the release in the
 * popup's fields and dismisses the popup when the finger moved down more than 120 pixels. It
 * consumes every event, so these touches never reach the parent view's touch handler.
 */
package app.popup;

import android.view.MotionEvent;
import android.view.View;

public final class SwipeDismissListener implements View.OnTouchListener {
    public final PayPopup payDialog;
    public SwipeDismissListener(PayPopup payPopup) {
        payDialog=payPopup;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PayPopup payPopup=this.payDialog;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            payPopup.touchStartY = (int) motionEvent.getY(); // 记录手指按下时的纵坐标
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            payPopup.touchEndY = (int) motionEvent.getY(); // 记录手指松开时的纵坐标
            int deltaY = payPopup.touchEndY - payPopup.touchStartY; // 计算滑动距离
            if (deltaY > 120) { // 向下滑动超过一定距离就关闭弹窗
                payPopup.dismiss();
            }
        }
        return true; // 返回true表示处理了该事件
    }
}
