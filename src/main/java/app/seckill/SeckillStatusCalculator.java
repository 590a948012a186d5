/*
 * Derives a seckill's status code and display remark by comparing the server-supplied time with
 * the start and end times, so the result follows the server's time.
 */
package app.seckill;

import com.bradedex.ichain.network.bean.Seckill;

import imagepicker.util.PickerUtils;

/**
 * 秒杀状态和时间显示规则计算
 */
public class SeckillStatusCalculator {

    /**
     * 结合服务器时间，获取秒杀状态和日期显示
     */
    public String[] getStatusAndDateRemark(Seckill seckill) {
        String[] dateCurs = new String[2];
        long serverDate = seckill.getServerDatetime();
        long startDate = seckill.getStartDatetime();
        long endDate = seckill.getEndDatetime();
        // Before the start, the day distance picks the remark: 0 days gives 即将开始, 1 gives 明天, 2
        // gives 后天, and 3 or more gives the start date in MM-dd form.
        int dates = Math.abs(PickerUtils.daysBetween(startDate, serverDate));
        if (serverDate < startDate) {
            dateCurs[0] = "1";
            if (dates != 0) {
                if (dates != 1) {
                    if (dates != 2) {
                        dateCurs[1] = PickerUtils.formatTime(startDate, "MM-dd");
                    } else {
                        dateCurs[1] = "后天";
                    }
                } else {
                    dateCurs[1] = "明天";
                }
            } else {
                dateCurs[1] = "即将开始";
            }
        } else if (serverDate <= endDate) {
            // Status "0" covers the span from start through end inclusive; once the server time is
            // past the end, the status is "-1".
            dateCurs[0] = "0";
            dateCurs[1] = "秒杀中";
        } else {
            dateCurs[0] = "-1";
            dateCurs[1] = "已结束";
        }
        return dateCurs;
    }
}
