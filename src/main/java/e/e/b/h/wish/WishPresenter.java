/*
 * Applies wish-list results to WishActivity on the handler's thread. WishListCallback posts
 * message 1 with a WishList, or message 2 on failure. WishActivity's static isRefresh and
 * isLoadMore flags decide whether a page replaces or extends the adapter data. Each flag is
 * cleared once its spinner is stopped.
 */
package e.e.b.h.wish;

import android.os.Handler;
import android.os.Message;

import com.bradedex.ichain.network.bean.WishList;
import com.bradedex.ichain.ui.wish.WishActivity;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class WishPresenter {

    public WishView view;
    public WishHandler handler;

    public WishPresenter(WishView view) {
        this.view = view;
        // The no-argument Handler binds to the looper of the thread that builds the presenter;
        // view updates in handleMessage rely on that being the main thread.
        handler = new WishHandler(this);
    }

    public static class WishHandler extends Handler {
        /**
         * The weak reference means queued messages do not keep the presenter alive; a collected
         * presenter makes every message a no-op.
         */
        public WeakReference<WishPresenter> mPresenter = null;

        public WishHandler(WishPresenter drawPresenter) {
            mPresenter = new WeakReference<>(drawPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            WishPresenter presenter = mPresenter.get();
            if (null != presenter) {
                // A null view throws NullPointerException here, before any cast.
                Objects.requireNonNull(presenter.view);
                switch (msg.what) {
                    case 1:
                        WishList wish = (WishList) msg.obj;
                        WishActivity activity = (WishActivity) presenter.view;
                        // A refresh stops the refresh spinner and replaces the adapter contents
                        // with this page.
                        if (WishActivity.isRefresh) {
                            activity.recyclerView.finishRefresh();
                            WishActivity.isRefresh = false;
                            BaseRecyclerAdapter adapter = activity.adapter;
                            if (adapter != null) {
                                adapter.setData(wish.getCollectData());
                            }
                        }
                        // The total count is updated on every successful page, whichever flag is
                        // set.
                        activity.totalNumTv.setText(String.valueOf(wish.getTotal()));
                        // a full page of 6 items means more may follow
                        activity.recyclerView.enableLoadMore(wish.getCollectData().size() == 6);
                        // A load-more stops its spinner and appends this page to the existing
                        // adapter items.
                        if (WishActivity.isLoadMore) {
                            activity.recyclerView.finishLoadMore();
                            WishActivity.isLoadMore = false;
                            BaseRecyclerAdapter adapter = activity.adapter;
                            if (adapter != null) {
                                adapter.addItems(wish.getCollectData());
                            }
                        }
                        break;
                    case 2:
                        // errors are not shown on this screen
                        WishActivity errActivity = (WishActivity) presenter.view;
                        // A failure only stops whichever spinner is active and clears its flag;
                        // the list already shown stays as it is.
                        if (WishActivity.isRefresh) {
                            errActivity.recyclerView.finishRefresh();
                            WishActivity.isRefresh = false;
                        }
                        if (WishActivity.isLoadMore) {
                            errActivity.recyclerView.finishLoadMore();
                            WishActivity.isLoadMore = false;
                        }
                        msg.obj.toString();
                        break;
                    default:
                        break;
                }

            }
        }
    }

}
