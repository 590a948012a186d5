/*
 * Parses the flash-sale list reply and labels each entry with a status code and a display remark,
 * found by comparing the entry's server time with its start and end times. The labelled list then
 * goes to the wrapped callback. Non-200 codes and unparseable replies go to onError instead.
 */
package e.e.b.h.seckill;

import android.os.Bundle;

import com.bradedex.ichain.network.bean.Seckill;
import com.bradedex.ichain.network.response.SeckillResponse;

import app.net.RequestCallback;

import app.util.RequestHelper;

import imagepicker.util.PickerUtils;

import java.util.List;

public class SeckillListCallback extends RequestCallback {

    public final SeckillModel model;
    public final RequestCallback callback;

    public SeckillListCallback(SeckillModel model, RequestCallback callback){
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String remark, Bundle bundles) {
        callback.onError(code, remark, bundles);
    }

    @Override
    public void onSuccess(Object object, Bundle bundles) {
        SeckillResponse response = RequestHelper.fromJson((String)object, SeckillResponse.class);

        if (response != null && response.getCode()==200){
            List<Seckill> seckills = response.getSpus();

            // Counts the entries visited. After the loop it equals the list size, so an empty list
            // still reaches onSuccess.
            int idx = 0;
            for (int i=0;i < seckills.size();i++){
                Seckill seckill = seckills.get(i);

                long today = seckill.getServerDatetime();
                long seckillStart = seckill.getStartDatetime();
                long seckillEnd = seckill.getEndDatetime();
                // Absolute day count between the start time and the server time, as
                // PickerUtils.daysBetween reports it; only entries that have not yet started use
                // it.
                int dateDiff = Math.abs(PickerUtils.daysBetween(seckillStart,today));
                String status;
                String statusRemark;
                //即将开始
                if (today < seckillStart) {
                    status = "1";
                    // Example: a start 0 days away shows 即将开始 (starting soon), 1 day shows 明天
                    // (tomorrow), and 2 days shows 后天 (day after tomorrow). At 3 or more days the
                    // start date is shown as MM-dd.
                    switch (dateDiff) {
                        case 0:
                            statusRemark = "即将开始";
                            break;
                        case 1:
                            statusRemark = "明天";
                            break;
                        case 2:
                            statusRemark = "后天";
                            break;
                        default:
                            statusRemark = PickerUtils.formatTime(seckillStart,"MM-dd");
                            break;
                    }
                }
                //秒杀中
                else if ( today <= seckillEnd) {
                    status = "0";
                    statusRemark = "秒杀中";
                }
                //结束
                else{
                    status = "-1";
                    statusRemark = "已结束";
                }
                seckills.get(i).setStatus(status);
                seckills.get(i).setDateRemark(statusRemark);
                idx++;
            }
            if (idx == seckills.size()){
                callback.onSuccess(response.getSpus(),bundles);
            }
        }else if (response == null) {
            callback.onError(-1, "", bundles);
        }else {
            callback.onError(response.getCode(),response.getMessage(),bundles);
        }
    }
}
