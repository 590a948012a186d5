/*
 * Parses the raw JSON string of a seckill list request. On code 200 it stamps each Seckill with
 * the status code and date remark computed by SeckillStatusCalculator, then forwards the list.
 * Other codes go to the wrapped onError with the server's code and message.
 */
package app.seckill;

import android.os.Bundle;

import app.net.RequestCallback;
import app.util.RequestHelper;
import com.bradedex.ichain.network.bean.Seckill;
import com.bradedex.ichain.network.response.SeckillResponse;

import java.util.List;

/**
 * 秒杀列表请求的callback
 */
public class SeckillListCallback extends RequestCallback {

    public final SeckillStatusCalculator statusCalculator;
    public final RequestCallback callback;

    public SeckillListCallback(SeckillStatusCalculator calculate, RequestCallback callback) {
        this.statusCalculator = calculate;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message, Bundle extras) {
        this.callback.onError(code, message, extras);
    }

    @Override
    public void onSuccess(Object result, Bundle extras) {
        SeckillResponse response = RequestHelper.fromJson((String) result, SeckillResponse.class);
        if (response.getCode() == 200) {
            List<Seckill> spus = response.getSpus();
            // 为每个秒杀计算状态和日期显示
            int count = 0;
            // Status and remark come from two separate calls to getStatusAndDateRemark, which
            // reads only the seckill's server, start and end times, so both calls agree. For
            // example, a seckill past its end time gets status "-1" and remark 已结束.
            for (int index = 0; index < spus.size(); index++) {
                Seckill seckill = spus.get(index);
                spus.get(index).setStatus(this.statusCalculator.getStatusAndDateRemark(seckill)[0]);
                spus.get(index).setDateRemark(this.statusCalculator.getStatusAndDateRemark(seckill)[1]);
                count++;
            }
            // count goes up once per item, so after the loop it equals spus.size() and the stamped
            // list is forwarded.
            if (count == spus.size()) {
                this.callback.onSuccess(response.getSpus(), extras);
            }
        } else {
            this.callback.onError(response.getCode(), response.getMessage(), extras);
        }
    }
}
