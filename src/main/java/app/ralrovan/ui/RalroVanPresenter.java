/*
 * Drives the collect library screen. requestHome sends the home content request, and the results
 * of that request and of the box and sku list requests arrive as numbered messages on a handler
 * that updates the activity's layouts, adapters, lists and counts. Network callbacks never touch
 * views; they post a Message whose what code selects the handler case. The handler shares static
 * state with the activity: currentTab picks which list and count to update, and isRefreshing and
 * isLoadingMore mark a pending pull-to-refresh or next-page load. The view must be a
 * RalroVanActivity, because each handler case casts it to one.
 */
package app.ralrovan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.net.HttpClient;
import app.net.RequestCallback;
import app.notch.ToastUtils;
import app.util.RequestHelper;

import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.CollectContent;
import com.bradedex.ichain.ui.ralrovan.RalroVanActivity;
import com.bradedex.ichain.ui.ralrovan.adapter.CollectBoxItemAdapter;
import com.bradedex.ichain.ui.ralrovan.adapter.CollectItemAdapter;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Collect Lib business logic processing
 */
public class RalroVanPresenter {

    /**
     * The screen being driven. Handler cases cast it to RalroVanActivity, so it must be one
     * whenever a message arrives.
     */
    public CollectView view;
    /**
     * Has no fields. requestHome passes it to CollectContentCallback.
     */
    public RequestContext state;
    /**
     * Every result callback shown here posts through this handler. It holds the presenter only
     * weakly.
     */
    public CollectHandler handler;

    public RalroVanPresenter(CollectView view) {
        this.view = view;
        state = new RequestContext();
        // Handler's no-argument constructor binds to the calling thread's looper, so handleMessage
        // runs on the thread that constructed the presenter, which must be the thread that owns
        // the views.
        handler = new CollectHandler(this);
    }
    public void requestHome() {
        //Request home page
        RequestContext state = this.state;
        // The inner delegate only maps outcomes to messages: 1 carries the CollectContent on
        // success, and 2 carries the code in arg1 and the text in obj on failure.
        // CollectContentCallback wraps it to parse the body first.
        RequestCallback delegate = new RequestCallback() {
            @Override
            public void onError(int code, String msg, Bundle extra) {
                Message message = new Message();
                message.what = 2;
                message.arg1 = code;
                message.obj = msg;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(Object result, Bundle extra) {
                CollectContent contentList = (CollectContent) result;
                Message message = new Message();
                message.what = 1;
                message.obj = contentList;
                handler.sendMessage(message);
            }
        };
        Objects.requireNonNull(state);
        CollectContentCallback callback = new CollectContentCallback(state, delegate);

        HashMap<NetworkAPI.Action, String> actionUrls = NetworkAPI.urlMap;
        // The headers come from RequestHelper.createHeaders(true), and the url comes from the
        // COLLECT_LIB_HOME action.
        HealthyHashMap header = RequestHelper.createHeaders(true);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), "");
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = header;
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.COLLECT_LIB_HOME));
        builder.body = requestBody;
        // buildRequest combines the builder's headers, url and body into a POST request.
        JKRequest homeRequest = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        // The response body reaches the callback as a String, which CollectContentCallback casts
        // and parses. The result then reaches the handler as message 1 or 2.
        HttpClient.getInstance().send(false, homeRequest, callback);
    }

    /**
     * Holds the presenter through a WeakReference, so queued messages do not keep it alive. Once
     * the presenter has been collected, handleMessage drops every message.
     */
    public static class CollectHandler extends Handler {
        public WeakReference<RalroVanPresenter> presenter = null;

        public CollectHandler(RalroVanPresenter p){
            this.presenter = new WeakReference<RalroVanPresenter>(p);
        }

        @Override
        public void handleMessage(Message msg) {
            RalroVanPresenter p = presenter.get();
            if(p == null){
                return;
            }
            // requireNonNull throws a NullPointerException when the presenter has no view, before
            // any case runs.
            Objects.requireNonNull(p.view);
            // Message codes: 1 and 2 are home success and error, 3 and 4 the box list, 5 and 6 the
            // sku list. p.view is cast to RalroVanActivity in every case.
            switch (msg.what) {
                case 1: {
                    CollectContent content = (CollectContent) msg.obj;
                    RalroVanActivity activity = (RalroVanActivity) p.view;
                    Objects.requireNonNull(activity);
                    // A null payload leaves the screen and the stored content unchanged.
                    if (content == null) {
                        break;
                    }
                    // Storing the content lets the tab listeners show counts from it later.
                    activity.collectContent = content;
                    // getHadTotal decides between the tab and list layouts and the empty-state
                    // layout. A total of 0 hides the tabs and lists and shows the empty layout.
                    if (content.getHadTotal() > 0) {
                        activity.tabLayout.setVisibility(View.VISIBLE);
                        activity.listLayout.setVisibility(View.VISIBLE);
                        activity.emptyLayout.setVisibility(View.GONE);
                    } else {
                        activity.tabLayout.setVisibility(View.GONE);
                        activity.listLayout.setVisibility(View.GONE);
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    // This case leaves isRefreshing as it is, whereas cases 3 to 6 clear it.
                    if (RalroVanActivity.isRefreshing) {
                        activity.collectAdapter.setData(content.getOrdinarySkus());
                        activity.boxAdapter.setData(content.getBoxSpus());
                        activity.composeAdapter.setData(content.getComposeSkus());
                    } else {
                        activity.collectAdapter.setData(content.getOrdinarySkus());
                        activity.boxAdapter.setData(content.getBoxSpus());
                        activity.composeAdapter.setData(content.getComposeSkus());
                    }
                    // The count text and the refresh to finish follow currentTab: 0 is ordinary, 1
                    // is box, and any other value is compose.
                    int tab = RalroVanActivity.currentTab;
                    if (tab == 0) {
                        activity.productNumText.setText(String.valueOf(content.getOrdinaryNum()));
                        if (RalroVanActivity.isRefreshing) {
                            activity.collectList.finishRefresh();
                        }
                    } else if (tab == 1) {
                        activity.productNumText.setText(String.valueOf(content.getBoxNum()));
                        if (RalroVanActivity.isRefreshing) {
                            activity.boxList.finishRefresh();
                        }
                    } else {
                        activity.productNumText.setText(String.valueOf(content.getComposeNum()));
                        if (RalroVanActivity.isRefreshing) {
                            activity.composeList.finishRefresh();
                        }
                    }
                    // a full page holds 6 items, so more may follow
                    activity.collectList.enableLoadMore(content.getOrdinarySkus().size() == 6);
                    // For example, 4 box items turn load-more off on boxList, while exactly 6
                    // leave it on.
                    activity.boxList.enableLoadMore(content.getBoxSpus().size() == 6);
                    activity.composeList.enableLoadMore(content.getComposeSkus().size() == 6);
                    break;
                }

                // Home failure: if a refresh is pending, this stops the current tab's refresh
                // indicator, then shows the error text as a toast.
                case 2: {
                    CollectView errorView = p.view;
                    // msg.obj is the error text passed to onError.
                    String errorMsg = msg.obj.toString();
                    RalroVanActivity activity = (RalroVanActivity) errorView;
                    Objects.requireNonNull(activity);
                    if (RalroVanActivity.isRefreshing) {
                        int tab = RalroVanActivity.currentTab;
                        if (tab == 0) {
                            activity.collectList.finishRefresh();
                        } else if (tab == 1) {
                            activity.boxList.finishRefresh();
                        } else {
                            activity.composeList.finishRefresh();
                        }
                    }
                    ToastUtils.ToastHolder.INSTANCE.showToast(activity, errorMsg);
                    break;
                }
                //Collect box list
                case 3: {
                    // Box list page: load-more stays enabled only for a full page of 6. Items
                    // reach the adapter only on the load-more path, where they are appended after
                    // the existing ones.
                    List list = (List) msg.obj;
                    RalroVanActivity activity = (RalroVanActivity) p.view;
                    activity.boxList.enableLoadMore(list.size() == 6);
                    if (RalroVanActivity.isRefreshing) {
                        // Clearing the static flag ends the pending refresh, so a later message
                        // does not finish it again.
                        RalroVanActivity.isRefreshing = false;
                        activity.boxList.finishRefresh();
                    }
                    if (RalroVanActivity.isLoadingMore) {
                        RalroVanActivity.isLoadingMore = false;
                        activity.boxList.finishLoadMore();
                        CollectBoxItemAdapter adapter = activity.boxAdapter;
                        // addAll appends the page after the items already shown, and
                        // notifyDataSetChanged redraws the whole list.
                        adapter.dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
                // Box list failure: clears whichever of the refresh and load-more flags is set and
                // stops the matching indicator on boxList. No toast is shown for this failure.
                case 4: {
                    CollectView errorView = p.view;
                    msg.obj.toString();
                    RalroVanActivity activity = (RalroVanActivity) errorView;
                    Objects.requireNonNull(activity);
                    if (RalroVanActivity.isRefreshing) {
                        RalroVanActivity.isRefreshing = false;
                        activity.boxList.finishRefresh();
                    }
                    if (RalroVanActivity.isLoadingMore) {
                        RalroVanActivity.isLoadingMore = false;
                        activity.boxList.finishLoadMore();
                    }
                    break;
                }
                //Collect sku list
                case 5: {
                    // The sku list serves both the ordinary and compose tabs. The requested type
                    // (arg2) picks the list a page goes to: 5 the compose list, any other the
                    // collect list. The refresh indicator follows currentTab.
                    List list = (List) msg.obj;
                    RalroVanActivity activity = (RalroVanActivity) p.view;
                    (msg.arg2 != 5 ? activity.collectList : activity.composeList).enableLoadMore(list.size() == 6);
                    if (RalroVanActivity.isRefreshing) {
                        RalroVanActivity.isRefreshing = false;
                        // The refresh indicator is chosen by tab, not by arg2: currentTab 0 is
                        // collectList, and any other value is composeList.
                        if (RalroVanActivity.currentTab == 0) {
                            activity.collectList.finishRefresh();
                        } else {
                            activity.composeList.finishRefresh();
                        }
                    }
                    if (RalroVanActivity.isLoadingMore) {
                        RalroVanActivity.isLoadingMore = false;
                        // The break skips the compose branch for an ordinary page.
                        if (msg.arg2 != 5) {
                            activity.collectList.finishLoadMore();
                            CollectItemAdapter adapter = activity.collectAdapter;
                            adapter.dataList.addAll(list);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                        // Reached only when arg2 is 5, so the page is appended to the compose
                        // adapter.
                        activity.composeList.finishLoadMore();
                        CollectItemAdapter composeAdapter = activity.composeAdapter;
                        composeAdapter.dataList.addAll(list);
                        composeAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                // Sku list failure: like case 5 without data. It clears the pending flags and
                // stops the indicators, choosing them the same way.
                case 6: {
                    CollectView errorView = p.view;
                    msg.obj.toString();
                    RalroVanActivity activity = (RalroVanActivity) errorView;
                    Objects.requireNonNull(activity);
                    if (RalroVanActivity.isRefreshing) {
                        RalroVanActivity.isRefreshing = false;
                        if (RalroVanActivity.currentTab == 0) {
                            activity.collectList.finishRefresh();
                        } else {
                            activity.composeList.finishRefresh();
                        }
                    }
                    if (RalroVanActivity.isLoadingMore) {
                        RalroVanActivity.isLoadingMore = false;
                        // As in case 5, arg2 picks which list stops its load-more indicator: 5 is
                        // composeList, and any other value is collectList.
                        if (msg.arg2 != 5) {
                            activity.collectList.finishLoadMore();
                            break;
                        }
                        activity.composeList.finishLoadMore();
                    }
                    break;
                }
                // Any other what code is ignored.
                default:
                    break;
            }
        }
    }
}
