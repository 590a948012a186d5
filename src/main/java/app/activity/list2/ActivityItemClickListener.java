/*
 * Handles a tap on one activity-list row by choosing a screen from the row's active type and the
 * adapter-wide status. Type "1" opens ActivityDetail and type "2" opens ComposeActivity. Both get
 * the same two extras, "status" and "activePlayId", and are started from the adapter's context.
 * When the status is 4, or the type is empty, null or any other value, the tap does nothing.
 */
package app.activity.list2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bradedex.ichain.network.bean.ActivityListInfo;
import com.bradedex.ichain.ui.activityDetail.ActivityDetail;
import com.bradedex.ichain.ui.activityList.adapter.ActivityItemAdapter;
import com.bradedex.ichain.ui.compose.ComposeActivity;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;

import java.util.Objects;

public final class ActivityItemClickListener implements View.OnClickListener {
    /**
     * Source of the context used to build and start the intent.
     */
    public final ActivityItemAdapter adapter;

    public final ActivityListInfo info;

    public ActivityItemClickListener(ActivityItemAdapter adapter, ActivityListInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    // Opens the detail or compose screen depending on the activity type.
    @Override
    public final void onClick(View view) {
        BaseRecyclerAdapter activityItemAdapter = this.adapter;
        ActivityListInfo activityListInfo = this.info;
        Objects.requireNonNull(activityItemAdapter);
        // TextUtils.isEmpty treats null as empty, so a row without a type is skipped before equals
        // could be called on null.
        if (!TextUtils.isEmpty(activityListInfo.getActiveType())) {
            // The status is a static field on the adapter class, so every row sees the same value,
            // and status 4 blocks both branches.
            if (ActivityItemAdapter.status != 4 && activityListInfo.getActiveType().equals("1")) {
                Intent intent = new Intent(activityItemAdapter.context, ActivityDetail.class);
                intent.putExtra("status", ActivityItemAdapter.status);
                intent.putExtra("activePlayId", activityListInfo.getActivePlayId());
                activityItemAdapter.context.startActivity(intent);
            } else if (ActivityItemAdapter.status != 4 && activityListInfo.getActiveType().equals("2")) {
                Intent intent = new Intent(activityItemAdapter.context, ComposeActivity.class);
                intent.putExtra("status", ActivityItemAdapter.status);
                intent.putExtra("activePlayId", activityListInfo.getActivePlayId());
                activityItemAdapter.context.startActivity(intent);
            }
        }
    }
}
