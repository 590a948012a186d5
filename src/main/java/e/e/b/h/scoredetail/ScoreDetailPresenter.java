/*
 * Delivers pages of score records to the score detail screen on the handler's thread.
 * ScoreDetailMessageCallback posts SUCCESS or ERROR messages tagged with the score type that was
 * current when it was built. ScoreDetailHandler drops any message whose tag no longer matches
 * ScoreDetailActivity.scoreType. It then uses the static isRefreshing and isLoadingMore flags,
 * which are set before a request, to choose between replacing and appending the list. Those flags
 * and the per-type cache are static state shared with the tab click listeners, which clear both
 * flags when the tab changes.
 */
package e.e.b.h.scoredetail;

import android.os.Handler;
import android.os.Message;

import com.bradedex.ichain.network.bean.ScoreDetail;
import com.bradedex.ichain.ui.scoreDetail.ScoreDetailActivity;
import com.bradedex.ichain.ui.scoreDetail.adapter.ScoreDetailItemAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ScoreDetailPresenter{
    public ScoreDetailModel model;
    public ScoreDetailView view;
    /**
     * Created in the constructor and read by ScoreDetailMessageCallback, which posts its results
     * here.
     */
    public ScoreDetailHandler handler;

    public ScoreDetailPresenter(ScoreDetailView view){
        this.view = view;
        model = new ScoreDetailModel();
        handler = new ScoreDetailHandler(this);
    }

    public static class ScoreDetailHandler extends Handler{
        static final int SUCCESS = 1;
        static final int ERROR = 2;

        /**
         * Held weakly so a queued message does not keep the presenter, or the activity behind its
         * view, reachable; once the presenter is collected, messages are ignored.
         */
        public WeakReference<ScoreDetailPresenter> presenter = null;

        public ScoreDetailHandler(ScoreDetailPresenter presenter) {
            this.presenter = new WeakReference<>(presenter);
        }
        @Override
        public void handleMessage(Message msg){
            ScoreDetailPresenter presenter = this.presenter.get();
            // A page asked for the tab the user has since left is dropped.
            if (presenter != null && msg.arg2 == ScoreDetailActivity.scoreType) {
                ScoreDetailView scoreDetailView = presenter.view;
                switch (msg.what){
                    case SUCCESS:
                        List<ScoreDetail> scoreDetails = (List<ScoreDetail>)msg.obj;
                        // The view must be the activity itself; any other ScoreDetailView
                        // implementation would throw ClassCastException at this cast.
                        ScoreDetailActivity activity = (ScoreDetailActivity)scoreDetailView;
                        if (ScoreDetailActivity.isRefreshing) {
                            ScoreDetailActivity.isRefreshing = false;
                            activity.recyclerView.finishRefresh();
                            ScoreDetailItemAdapter adapter = activity.scoreAdapter;
                            if (adapter != null) {
                                // A refresh replaces what is shown: the adapter's list is refilled
                                // from the page, and the page list becomes this type's cache
                                // entry, which later load-more pages extend.
                                adapter.dataList.clear();
                                adapter.dataList.addAll(scoreDetails);
                                adapter.notifyDataSetChanged();
                            }
                            ScoreDetailActivity.scoreCache.put(ScoreDetailActivity.scoreType, scoreDetails);
                        }
                        //满一页（6条）时才允许继续加载
                        activity.recyclerView.enableLoadMore(scoreDetails.size() == 6);
                        if (ScoreDetailActivity.isLoadingMore) {
                            ScoreDetailActivity.isLoadingMore = false;
                            activity.recyclerView.finishLoadMore();
                            ScoreDetailItemAdapter adapter = activity.scoreAdapter;
                            if (adapter != null) {
                                adapter.dataList.addAll(scoreDetails);
                                adapter.notifyDataSetChanged();
                            }
                            // If no cache entry exists yet for this type, one is created so the
                            // appended page is kept. Example: a load-more returning 6 records
                            // after 6 cached ones leaves 12, and the tab listener would later
                            // resume at page (12+5)/6 = 2.
                            List<ScoreDetail> list = ScoreDetailActivity.scoreCache.get(ScoreDetailActivity.scoreType);
                            if (list == null) {
                                list = new ArrayList<>();
                                ScoreDetailActivity.scoreCache.put(ScoreDetailActivity.scoreType, list);
                            }
                            list.addAll(scoreDetails);
                        }
                        break;
                    case ERROR:
                        msg.obj.toString();
                        ScoreDetailActivity errorActivity = (ScoreDetailActivity)scoreDetailView;
                        // Errors only stop whichever spinner is running and reset its flag; the
                        // shown list and the cache stay as they were, and nothing is shown to the
                        // user.
                        if (ScoreDetailActivity.isRefreshing) {
                            ScoreDetailActivity.isRefreshing = false;
                            errorActivity.recyclerView.finishRefresh();
                        }
                        if (ScoreDetailActivity.isLoadingMore) {
                            ScoreDetailActivity.isLoadingMore = false;
                            errorActivity.recyclerView.finishLoadMore();
                        }
                        break;
                    default:
                        break;

                }
            }
        }
    }

}
