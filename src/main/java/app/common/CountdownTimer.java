/*
 * Counts down whole seconds on the main thread. start records a start time and posts a
 * TickRunnable, which reports the seconds left and reposts itself each second until none remain.
 * Each runnable captures the start time it was built with, so changing startTime through restart
 * or a new start makes older runnables stop at their next run.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

public class CountdownTimer {

    public interface TickListener {
        void onTick(long secondsLeft);
    }

    public long startTime;          // 起始时间（毫秒）
    public long totalSeconds;       // 总秒数
    public Handler handler = new Handler(Looper.getMainLooper());
    public TickListener listener;

    public CountdownTimer(TickListener listener) {
        this.listener = listener;
    }

    /** 启动倒计时，单位秒 */
    public void start(long seconds) {
        this.totalSeconds = seconds;
        this.startTime = System.currentTimeMillis(); // UTC毫秒
        handler.post(new TickRunnable(startTime));
    }

    /** 重置起始时间，使正在运行的倒计时失效 */
    public void restart() {
        this.startTime = System.currentTimeMillis();
    }

    /** 内部 Runnable */
    public class TickRunnable implements Runnable {
        public final long capturedStartTime;

        public TickRunnable(long startTime) {
            this.capturedStartTime = startTime;
        }

        @Override
        public void run() {
            // 起始时间已变化，终止旧任务
            if (startTime != capturedStartTime) return;

            // Elapsed time comes from the clock, not from a tick count, so late posts don't make
            // it drift. For example, after start(10), a run 3.4 s later gives elapsed 3 and left
            // 7.
            long elapsed = (System.currentTimeMillis() - capturedStartTime) / 1000;
            long left = totalSeconds - elapsed;

            listener.onTick(left);

            // If a run comes late, left can be 0 or negative; the listener gets that value once
            // and nothing more is posted.
            if (left > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    }
}
