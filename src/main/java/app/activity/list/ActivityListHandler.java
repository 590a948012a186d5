/*
 * Holds the list screen's view, an empty request object and a Handler that applies load results to
 * ActivityListActivity. On new content it refills the per-tab cache under keys 1 to 4 and shows
 * the list for the current tab. On an error it only ends a pending pull-to-refresh. The refresh
 * flag and the current tab are static fields of the activity, so every instance shares them.
 */
package app.activity.list;

import android.os.Handler;
import android.os.Message;

import com.bradedex.ichain.network.bean.ActivityListContent;
import com.bradedex.ichain.ui.activityList.ActivityListActivity;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class ActivityListHandler {

	public ActivityListView view;
	public ActivityListRequest request;
	public ActivityListMessageHandler handler;

	public ActivityListHandler(ActivityListView view) {
		this.view = view;
		request = new ActivityListRequest();
		handler = new ActivityListMessageHandler(this);
	}

	/**
	 * The weak reference stops queued messages from keeping the holder alive. Messages that arrive
	 * after it is collected are dropped.
	 */
	public static class ActivityListMessageHandler extends Handler {
		public WeakReference<ActivityListHandler> ref = null;

		public ActivityListMessageHandler(ActivityListHandler handler) {
			ref = new WeakReference<ActivityListHandler>(handler);
		}

		@Override public void handleMessage(Message msg) {
			ActivityListHandler handler = ref.get();
			if (handler != null) {
				Objects.requireNonNull(handler.view);
				ActivityListActivity view = (ActivityListActivity) (Object) handler.view;
				Objects.requireNonNull(view);
				switch (msg.what) {
				case 1:
					handleActivityListContent((ActivityListContent) msg.obj, (ActivityListActivity) (Object) view);
					break;
				case 2:
					// the error text is not displayed
					msg.obj.toString();
					// The flag is cleared before finishRefresh, so a later message in the same
					// state does not call it again.
					if (ActivityListActivity.refreshing) {
						ActivityListActivity.refreshing = false;
						view.recyclerView.finishRefresh();
					}
					break;
				}
			}
		}

		void handleActivityListContent(ActivityListContent result, ActivityListActivity activity) {
			if (result != null) {
				// The cache is cleared before the four puts so that it holds only this response's
				// lists.
				activity.activityListCache.clear();
				if (ActivityListActivity.refreshing) {
					ActivityListActivity.refreshing = false;
					activity.recyclerView.finishRefresh();
				}
				activity.activityListCache.put(1, result.getDoingList());
				activity.activityListCache.put(2, result.getNotDoList());
				activity.activityListCache.put(3, result.getEndDoList());
				activity.activityListCache.put(4, result.getActivePlayGetList());
				// A currentStatus outside 1 to 4 leaves the adapter unchanged, although the cache
				// is still updated.
				switch (ActivityListActivity.currentStatus) {
				case 1:
					activity.adapter.setData(result.getDoingList());
					break;
				case 2:
					activity.adapter.setData(result.getNotDoList());
					break;
				case 3:
					activity.adapter.setData(result.getEndDoList());
					break;
				case 4:
					activity.adapter.setData(result.getActivePlayGetList());
					break;
				}
			}
		}
	}

}
