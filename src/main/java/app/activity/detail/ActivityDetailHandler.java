/*
 * Links an activity-detail view to a request holder and a Handler that turns numbered messages
 * into screen updates. Callbacks post messages to the handler field, and handleMessage reads the
 * holder through a weak reference and casts its view to the ActivityDetail screen. Message 1 fills
 * the screen from an ActivityDetailInfo, and messages 2 to 4 show a toast. The purchase button's
 * enabled state, label and colors come from the info's isGet flag, its remaining count and the
 * screen's status field.
 */
package app.activity.detail;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Glide;
import com.bradedex.ichain.network.bean.ActivityDetailInfo;
import com.bradedex.ichain.ui.activityDetail.ActivityDetail;
import com.qiji.guanglian.R;

import app.notch.ToastUtils;
import app.util.ResourceUtils;
import imagepicker.util.PickerUtils;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class ActivityDetailHandler {

	public ActivityDetailView view;
	public ActivityDetailRequest request;
	public ActivityDetailMessageHandler handler;

	public ActivityDetailHandler(ActivityDetailView view) {
		this.view = view;
		request = new ActivityDetailRequest();
		handler = new ActivityDetailMessageHandler(this);
	}

	/**
	 * Being static with a weak reference, the handler does not keep the holder alive through
	 * queued messages. Messages that arrive after the holder is collected are dropped.
	 */
	public static class ActivityDetailMessageHandler extends Handler {
		public WeakReference<ActivityDetailHandler> ref = null;

		public ActivityDetailMessageHandler(ActivityDetailHandler handler) {
			ref = new WeakReference<ActivityDetailHandler>(handler);
		}

		@Override public void handleMessage(Message msg) {
			ActivityDetailHandler handler = ref.get();
			if (handler != null) {
				Objects.requireNonNull(handler.view);
				ToastUtils toast = ToastUtils.ToastHolder.INSTANCE;
				// The view must really be an ActivityDetail; the cast through Object otherwise
				// throws ClassCastException.
				ActivityDetail view = (ActivityDetail) (Object) handler.view;
				Objects.requireNonNull(view);
				// Message 1 is a detail load, 2 a load error text, 3 a successful claim (its obj
				// is ignored) and 4 a claim error text. Any other value is ignored.
				switch (msg.what) {
				case 1:
					handleActivityDetailInfo((ActivityDetailInfo) msg.obj, view);
					break;
				case 2:
					toast.showToast(view, msg.obj.toString());
					break;
				case 3:
					toast.showToast(view, "领取成功");
					break;
				case 4:
					toast.showToast(view, msg.obj.toString());
					break;
				}
			}
		}

		/**
		 * A null info leaves the screen as it is.
		 */
		private void handleActivityDetailInfo(ActivityDetailInfo info, ActivityDetail activity) {
			if (info != null) {
				Glide.with(activity).load(info.getMainUrl()).into(activity.activeImage);
				Glide.with(activity).load(info.getSpuCoverImage()).into(activity.spuImage);
				String num = String.format(activity.getString(R.string.jk_activity_list_num), info.getActiveNum(), info.getLastNum());
				activity.limitNumText.setText(num);
				// Start and end are shown as dates only, while the sale and preempt times below
				// keep seconds.
				String time = String.format(activity.getString(R.string.jk_activity_list_get_time), PickerUtils.formatTime(info.getStartDatetime(), "yyyy-MM-dd"), PickerUtils.formatTime(info.getEndDatetime(), "yyyy-MM-dd"));
				activity.activeTimeText.setText(time);
				activity.noticeContentText.setText(info.getActiveNotice());
				activity.spuNameText.setText(info.getSpuName());
				String sale = String.format(activity.getString(R.string.jk_activity_detail_sale_time), PickerUtils.formatTime(info.getSpuSaleDatetime(), "yyyy-MM-dd HH:mm:ss"));
				String preempt = String.format(activity.getString(R.string.jk_activity_detail_preempt_time), PickerUtils.formatTime(info.getSpuSaleDatetimeAgo(), "yyyy-MM-dd HH:mm:ss"));
				activity.saleTimeText.setText(sale);
				activity.preemptTimeText.setText(preempt);
				activity.activeNameText.setText(info.getActiveName());
				// The button is enabled only when all three hold: isGet is true, status is 1 and
				// lastNum is above 0. For example, isGet true, status 1 and lastNum 0 disables it.
				if (!info.isGet() || activity.status != 1 || info.getLastNum() <= 0) {
					activity.purchaseButton.setEnabled(false);
					activity.purchaseButton.setTextColor(ResourceUtils.getColor(activity, "jk_seckill_disable_btn_text_color"));
					activity.purchaseButton.setBackgroundResource(R.drawable.jk_seckill_button_disable_bg);
					// Labels are tested in order. Status 1 with exactly 0 left gives the finish
					// label, then status 2, then status 3. Anything else, such as status 1 with
					// isGet false or a negative lastNum, gets the receive-disable label.
					if (activity.status == 1 && info.getLastNum() == 0) {
						activity.purchaseButton.setText(ResourceUtils.getString(activity, "jk_activity_list_status_finish"));
					} else if (activity.status == 2) {
						activity.purchaseButton.setText(ResourceUtils.getString(activity, "jk_compose_status_un_begin"));
					} else if (activity.status == 3) {
						activity.purchaseButton.setText(ResourceUtils.getString(activity, "jk_compose_status_finished"));
					} else {
						activity.purchaseButton.setText(ResourceUtils.getString(activity, "jk_activity_detail_receive_disable"));
					}
				} else {
					// All four properties are set again because an earlier message may have left
					// the same button disabled.
					activity.purchaseButton.setEnabled(true);
					activity.purchaseButton.setText(ResourceUtils.getString(activity, "jk_activity_detail_receive"));
					activity.purchaseButton.setTextColor(ResourceUtils.getColor(activity, "jk_common_btn_text_color"));
					activity.purchaseButton.setBackgroundResource(R.drawable.jk_seckill_button_bg);
				}
			}
		}
	}

}
