/*
 * Receives present-list results on PresentHandler and applies them to PresentActivity. The
 * activity's static flags refreshing and loadingMore tell which kind of load is pending, and its
 * static presentCache keeps one list per direction. A refresh replaces the adapter data and the
 * cache entry; a load-more appends to both. The presenter is held weakly, so messages that arrive
 * after it is collected are ignored.
 */
package app.present;

import android.os.Handler;
import android.os.Message;

import com.bradedex.ichain.ui.present.PresentActivity;
import com.bradedex.ichain.ui.present.adapter.PresentItemAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PresentPresenter {
    public static final int HANDLER_MSG_LIST_LOAD_FINISH = 1;
    public static final int HANDLER_MSG_LIST_FAILED = 2;

    public PresentCallback callback;
    public PresentModel model;
    public PresentHandler handler;

    public PresentPresenter(PresentCallback callback) {
        this.callback = callback;
        model = new PresentModel();
        handler = new PresentHandler(this);
    }

    public static class PresentHandler extends Handler {

        public WeakReference<PresentPresenter> presenterRef = null;

        public PresentHandler(PresentPresenter presenter) {
            this.presenterRef = new WeakReference<PresentPresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            PresentPresenter presenter = presenterRef.get();
            if (presenter != null) {
                switch (msg.what) {
                    case HANDLER_MSG_LIST_LOAD_FINISH: {
                        List presentInfos = (List) msg.obj;
                        // The callback is cast to PresentActivity, so the presenter must be built
                        // with one.
                        PresentActivity activity = (PresentActivity) presenter.callback;
                        // A refresh replaces the adapter's rows and stores this same list object
                        // as the cache entry, keyed by PresentActivity.direction as read when the
                        // message is handled.
                        if (PresentActivity.refreshing) {
                            PresentActivity.refreshing = false;
                            activity.presentList.finishRefresh();
                            PresentItemAdapter adapter = activity.presentAdapter;
                            adapter.dataList.clear();
                            adapter.dataList.addAll(presentInfos);
                            adapter.notifyDataSetChanged();
                            PresentActivity.presentCache.put(PresentActivity.direction, presentInfos);
                        }
                        // Load-more appends the page to the adapter and to the direction's cached
                        // list, creating that list if it is missing; for example, 6 cached entries
                        // plus a page of 6 leaves 12 cached.
                        if (PresentActivity.loadingMore) {
                            PresentActivity.loadingMore = false;
                            activity.presentList.finishLoadMore();
                            PresentItemAdapter adapter = activity.presentAdapter;
                            adapter.dataList.addAll(presentInfos);
                            adapter.notifyDataSetChanged();
                            List cached = PresentActivity.presentCache.get(PresentActivity.direction);
                            if (cached == null) {
                                cached = new ArrayList<>();
                            }
                            cached.addAll(presentInfos);
                            PresentActivity.presentCache.put(PresentActivity.direction, cached);
                        }
                        // This runs whichever flag was set. A page of exactly 6 keeps load-more
                        // enabled, and a page of 5 or 0 disables it.
                        activity.presentList.enableLoadMore(presentInfos.size() == 6);
                        break;
                    }
                    case HANDLER_MSG_LIST_FAILED: {
                        msg.obj.toString();
                        PresentActivity activity = (PresentActivity) presenter.callback;
                        // On failure, only the pending refresh or load-more indicator is stopped
                        // and its flag cleared; the adapter and cache keep their data.
                        if (PresentActivity.refreshing) {
                            PresentActivity.refreshing = false;
                            activity.presentList.finishRefresh();
                        }
                        if (PresentActivity.loadingMore) {
                            PresentActivity.loadingMore = false;
                            activity.presentList.finishLoadMore();
                        }
                        break;
                    }
                }
            }
        }
    }
}
