/*
 * Process-wide click debouncer driven by one static timestamp.
 */
package app.notch;

public class ClickThrottle {
    // 记录上次点击时间戳
    public static long lastClickTime;
    // 防抖时间间隔 单位为毫秒
    private static final int fastClickTime=500;

    /**
     * Example: calls at 1000, 1300 and 1600 ms return false, true, false, because a rejected call
     * leaves lastClickTime at 1000.
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        // 当前点击时间-上一次点击时间的差<500毫秒则为1次双击
        if ( time - lastClickTime < fastClickTime) {
            return true;
        }
        // 点击时间差>=500毫秒则表示新的一轮
        lastClickTime = time;
        return false;
    }
}
