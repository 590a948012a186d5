/*
 * Routes collect list network results onto a Handler that updates CollectListActivity. The
 * callbacks post message codes: 1 list page, 2 list error, 3 box detail, 4 box detail error, 5
 * opened box, 6 open error. For list pages, the handler reads the activity's static isRefreshing
 * and isLoadingMore flags to choose between replacing and appending rows, and clears each flag it
 * serves. The controller is held only weakly, so messages that arrive after it has been collected
 * are dropped.
 */
package app.collect.list.callback;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.bradedex.ichain.network.bean.BoxDetail;
import com.bradedex.ichain.network.bean.BoxSkuDetail;
import com.bradedex.ichain.network.bean.OpenBoxContent;
import com.bradedex.ichain.ui.collectlist.CollectListActivity;
import com.bradedex.ichain.ui.collectlist.adapter.CollectListAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.qiji.guanglian.R;

import app.notch.ToastUtils;
import app.popup.BoxOpenDialog;

import java.lang.ref.WeakReference;
import java.util.List;

public class CollectListController {
    public CollectListHandler handler;
    public CollectNetwork network;
    public CollectListView view;

    public CollectListController(CollectListView view) {
        this.view = view;
        this.network = new CollectNetwork();
        this.handler = new CollectListHandler(this);
    }

    /**
     * Holds the controller through a WeakReference, so a queued message does not keep it, or the
     * activity reachable through view, from being collected.
     */
    public static class CollectListHandler extends Handler {
        public WeakReference<CollectListController> owner = null;

        public CollectListHandler(CollectListController controller) {
            this.owner = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            CollectListController controller = owner.get();
            if (null == controller) return;
            switch (msg.what) {
                // A list page replaces the adapter rows when a refresh is pending and is appended
                // when a load-more is pending; with neither flag set, only the load-more switch
                // changes.
                case 1: {
                    List data = (List) msg.obj;
                    CollectListActivity activity = (CollectListActivity) controller.view;
                    if (CollectListActivity.isRefreshing) {
                        CollectListActivity.isRefreshing = false;
                        activity.recyclerView.finishRefresh();
                        CollectListAdapter listAdapter = activity.collectListAdapter;
                        if (listAdapter != null) {
                            listAdapter.dataList.clear();
                            listAdapter.dataList.addAll(data);
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                    // more pages can follow only after a full page of 6 items
                    activity.recyclerView.enableLoadMore(data.size() == 6);
                    // Appended rows follow the existing ones, so earlier pages keep their order.
                    if (CollectListActivity.isLoadingMore) {
                        CollectListActivity.isLoadingMore = false;
                        activity.recyclerView.finishLoadMore();
                        CollectListAdapter listAdapter = activity.collectListAdapter;
                        if (listAdapter != null) {
                            listAdapter.dataList.addAll(data);
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
                case 2: {
                    msg.obj.toString();
                    CollectListActivity activity = (CollectListActivity) controller.view;
                    // A list error only stops the refresh indicator. The old rows stay, and
                    // isRefreshing is not reset here.
                    if (CollectListActivity.isRefreshing) {
                        activity.recyclerView.finishRefresh();
                    }
                    break;
                }

                case 3: {
                    //盲盒详情
                    BoxDetail detail = (BoxDetail) msg.obj;
                    CollectListActivity activity = (CollectListActivity) controller.view;
                    // Box detail is applied only during a refresh, and isRefreshing is left set,
                    // unlike in case 1.
                    if (CollectListActivity.isRefreshing) {
                        activity.recyclerView.finishRefresh();
                        BaseRecyclerAdapter boxAdapter = activity.boxListAdapter;
                        if (boxAdapter != null) {
                            boxAdapter.setData(detail.getSkus());
                            activity.descText.setText(R.string.jk_collect_lib_num_title);
                            // Shows owned over total SKUs; for example, 3 owned of 12 gives
                            // "3/12".
                            activity.numText.setText(detail.getHadSkuNum() + "/" + detail.getAllSkuNum());
                        }
                    }
                    break;
                }
                case 4: {
                    msg.obj.toString();
                    CollectListActivity activity = (CollectListActivity) controller.view;
                    if (CollectListActivity.isRefreshing) {
                        // Same handling as case 2: only the refresh indicator is stopped, and the
                        // flag stays set.
                        activity.recyclerView.finishRefresh();
                    }
                    break;
                }

                case 5: {
                    //拆盒子
                    OpenBoxContent content = (OpenBoxContent) msg.obj;
                    CollectListActivity activity = (CollectListActivity) controller.view;
                    List<BoxSkuDetail> titles = content.getTitles();
                    // Only the first title is shown, and none when the box holds no titles.
                    if (!titles.isEmpty()) {
                        new BoxOpenDialog(activity, titles.get(0)).showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }
                    // A refresh is started whether or not a dialog was shown, so the list reloads
                    // after every successful open.
                    activity.recyclerView.autoRefresh();
                    break;
                }
                case 6: {
                    // The error text from OpenBoxContentCallback is shown as a toast; the list and
                    // the refresh flags are not touched.
                    String errorMsg = (String) msg.obj;
                    CollectListActivity activity = (CollectListActivity) controller.view;
                    ToastUtils.ToastHolder.INSTANCE.showToast(activity, errorMsg);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
