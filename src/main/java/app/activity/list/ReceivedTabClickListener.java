/*
 * Switches the list screen to tab 4, the key under which the handler caches getActivePlayGetList.
 * A cached list is shown at once; without one, the adapter keeps its current data until the next
 * load. Of the four tab buttons, only mineBtn ends up checked.
 */
package app.activity.list;

import com.bradedex.ichain.ui.activityList.ActivityListActivity;
import com.bradedex.ichain.ui.activityList.adapter.ActivityItemAdapter;

import java.util.Objects;

public final class ReceivedTabClickListener implements android.view.View.OnClickListener {
	public final ActivityListActivity activity;
	@Override public final void onClick(android.view.View view) {
			if (activity.activityListCache != null && activity.activityListCache.get(4) != null) {
				activity.activityList.clear();
				activity.adapter.setData(activity.activityListCache.get(4));
			}
			// ActivityListHandler uses currentStatus to choose which list a later load shows, and
			// ActivityItemAdapter.status is static and shared too.
			ActivityListActivity.currentStatus = 4;
			Objects.requireNonNull(activity.adapter);
			ActivityItemAdapter.status = 4;
			activity.beingBtn.setChecked(false);
			activity.unBeginBtn.setChecked(false);
			activity.finishBtn.setChecked(false);
			activity.mineBtn.setChecked(true);
	}
	public ReceivedTabClickListener(ActivityListActivity activity) { this.activity = activity; }
}
