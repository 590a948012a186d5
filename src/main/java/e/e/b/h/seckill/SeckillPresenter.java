/*
 * Loads the flash-sale list and applies it to the seckill screen. fetchSeckills sends the request
 * through SeckillListCallback, which labels each entry's status. An inner callback turns the
 * outcome into a SUCCESS or ERROR message for SeckillHandler, so the screen is updated on the
 * handler's looper thread. The handler reaches the activity through a weak presenter reference. It
 * writes static selection state on SeckillActivity, SeckillTimeAdapter and SeckillItemAdapter.
 */
package e.e.b.h.seckill;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.Seckill;
import com.bradedex.ichain.ui.seckill.SeckillActivity;
import com.bradedex.ichain.ui.seckill.adapter.SeckillItemAdapter;
import com.bradedex.ichain.ui.seckill.adapter.SeckillTimeAdapter;

import app.net.RequestCallback;

import app.notch.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class SeckillPresenter {
    public SeckillView view;
    public SeckillModel model;
    public SeckillHandler handler;

    public SeckillPresenter(SeckillView view){
        this.view = view;
        model = new SeckillModel();
        // Uses the no-argument Handler constructor, so messages are handled on the looper of the
        // thread that builds the presenter.
        handler = new SeckillHandler(this);
    }

    public void fetchSeckills() {
        NetworkAPI.getSeckillList(2, new SeckillListCallback(model, new RequestCallback() {
            @Override
            public void onError(int code, String remark, Bundle bundles) {
                Message msg = new Message();
                msg.what = SeckillPresenter.SeckillHandler.ERROR;
                msg.arg1 = code;
                msg.obj = remark;

                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(Object object, Bundle bundles) {
                List list = (List) object;
                Message msg = new Message();
                msg.what = SeckillPresenter.SeckillHandler.SUCCESS;
                msg.obj = list;

                handler.sendMessage(msg);
            }
        }));
    }

    public static class SeckillHandler extends Handler {
        static final int SUCCESS = 1;
        static final int ERROR = 2;

        /**
         * Weak so a pending message does not keep the presenter or its activity alive; messages
         * that arrive after it is collected do nothing.
         */
        public WeakReference<SeckillPresenter> presenter = null;

        public SeckillHandler(SeckillPresenter presenter) {
            this.presenter = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            SeckillPresenter presenter = this.presenter.get();
            if (presenter != null) {
                SeckillView view = presenter.view;
                int selected = 0;
                switch (msg.what) {
                    case SUCCESS:
                        List<Seckill> seckills = (List<Seckill>) msg.obj;
                        SeckillActivity activity = (SeckillActivity) view;
                        // Both refresh indicators stop before the null check, so a null list still
                        // ends the spinner and changes nothing else.
                        activity.refreshLayout.setRefreshing(false);
                        activity.seckillList.finishRefresh();
                        if (seckills != null) {
                            activity.seckills.clear();
                            activity.spuDetails.clear();
                            //默认选中第一场进行中或即将开始的秒杀
                            for (int i = 0; i < seckills.size(); i++) {
                                // Example: statuses -1, -1, 0, 1 select index 2; if every entry
                                // has ended, selected stays at 0.
                                if (seckills.get(i).getStatus().equals("0")
                                        || seckills.get(i).getStatus().equals("1")) {
                                    selected = i;
                                    break;
                                }
                            }
                            // The chosen index is written to two static fields so the activity and
                            // the time adapter agree on which session is highlighted.
                            SeckillActivity.selectedPosition = selected;
                            SeckillTimeAdapter.selectedPosition = selected;
                            SeckillTimeAdapter timeAdapter = activity.timeAdapter;
                            timeAdapter.dataList.addAll(seckills);
                            timeAdapter.notifyDataSetChanged();
                            // With no sessions there is nothing to select; this break leaves the
                            // switch before seckills.get would fail on an empty list.
                            if (seckills.isEmpty()) {
                                activity.seckillAdapter.notifyDataSetChanged();
                                break;
                            }
                            activity.selectedSeckill = activity.seckill = seckills.get(SeckillActivity.selectedPosition);
                            seckills.get(SeckillActivity.selectedPosition).getStatus();
                            activity.seckill.getSeckillNotice();
                            // The item adapter receives the selected session's status and buy flag
                            // through static fields, shared by all its instances.
                            SeckillItemAdapter.saleStatus = activity.seckill.getStatus();
                            SeckillItemAdapter.canBuy = activity.seckill.isBuy();
                            activity.seckillAdapter.setData(activity.seckill.getSpuJson());
                        }
                        break;
                    case ERROR:
                        // The remark comes from the server message or the network layer; it is
                        // shown as a toast after both indicators stop.
                        String remark = msg.obj.toString();
                        SeckillActivity errorActivity = (SeckillActivity) presenter.view;
                        errorActivity.refreshLayout.setRefreshing(false);
                        errorActivity.seckillList.finishRefresh();
                        ToastUtils.ToastHolder.INSTANCE.showToast(errorActivity, remark);
                        break;
                    default:
                        break;

                }
            }
        }
    }
}
