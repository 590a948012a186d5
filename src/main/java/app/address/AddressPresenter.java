/*
 * Loads and modifies the address list for an AddressView and applies each result on the handler's
 * thread. The request methods and the separate callback classes never touch views; they post a
 * Message whose what code names the event, and AddressHandler.handleMessage updates the activity.
 * The codes come in pairs: 1/2 for list loaded or failed, 3/4 from AddressDeleteCallback, 5/6 for
 * modify, and 7/8 from AddressSetDefaultCallback. Code 9 writes a list to the cache file. The
 * constructor must finish before any request, because the callbacks read the handler field.
 */
package app.address;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bradedex.ichain.network.NetworkAPI;
import com.google.gson.Gson;
import com.bradedex.ichain.network.bean.Address;
import com.bradedex.ichain.network.request.AddressRequest;
import com.bradedex.ichain.ui.address.AddressActivity;
import com.bradedex.ichain.ui.address.adapter.AddressItemAdapter;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.net.HttpClient;
import app.net.RequestCallback;
import app.notch.ToastUtils;
import app.util.RequestHelper;

public class AddressPresenter {
    /**
     * Created in the constructor and shared with the callback classes, which send messages to it
     * directly.
     */
    public AddressHandler handler;
    public AddressListLoader loader;
    /**
     * Each handler case casts this to AddressActivity, so the view must be an AddressActivity or a
     * ClassCastException follows when a message arrives.
     */
    public AddressView view;

    public AddressPresenter(AddressView addressView) {
        this.view = addressView;
        this.loader = new AddressListLoader();
        // Handler's no-argument constructor binds it to the Looper of the calling thread, so the
        // presenter must be built on the UI thread for the view updates in handleMessage.
        this.handler = new AddressHandler(this);
    }

    /**
     * Requests one page. On success it posts what 1 with the List<Address> in obj; on failure it
     * posts what 2 with the code in arg1 and the message in obj.
     */
    public void loadAddresses(int pageIndex, int pageSize) {
        this.loader.loadAddressList(pageIndex, pageSize, new RequestCallback() {
            @Override
            public void onError(int code, String msg, Bundle bundle) {
                Message message = new Message();
                message.what = 2;
                message.arg1 = code;
                message.obj = msg;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(Object data, Bundle extentionData) {
                List<Address> addressList = (List<Address>) data;
                Message message = new Message();
                message.what = 1;
                message.obj = addressList;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Holds the presenter through a WeakReference, so a message that arrives after the presenter
     * has been collected is dropped.
     */
    public static class AddressHandler extends Handler {
        public WeakReference<AddressPresenter> activityRef = null;

        public AddressHandler(AddressPresenter presenter) {
            activityRef = new WeakReference<>(presenter);
        }

        // Applies the results posted by the request callbacks to the address view.
        @Override
        public void handleMessage(Message msg) {
            AddressPresenter presenter = activityRef.get();
            if (presenter != null) {
                Objects.requireNonNull(presenter.view);
                AddressActivity activity = null;
                ToastUtils toastUtils = ToastUtils.ToastHolder.INSTANCE;
                switch (msg.what) {
                    case 1:
                        List<Address> addressList = (List<Address>) msg.obj;
                        activity = (AddressActivity) presenter.view;
                        Objects.requireNonNull(activity);
                        // isRefreshing is a static flag on AddressActivity. Clearing it before
                        // finishRefresh ends a pull-to-refresh once, whichever of cases 1 and 2
                        // arrives first.
                        if (AddressActivity.isRefreshing) {
                            AddressActivity.isRefreshing = false;
                            activity.recyclerView.finishRefresh();
                        }
                        // An empty page clears the adapter so stale rows do not remain: a reply
                        // with zero addresses shows the empty view and hides both the list and the
                        // create button.
                        if (addressList.isEmpty()) {
                            activity.emptyViewContent.setVisibility(View.VISIBLE);
                            AddressItemAdapter adapter = activity.adapter;
                            adapter.dataList.clear();
                            adapter.notifyDataSetChanged();
                            activity.recyclerView.setVisibility(View.GONE);
                            activity.createButton.setVisibility(View.GONE);
                            return;
                        }
                        activity.emptyViewContent.setVisibility(View.GONE);
                        activity.recyclerView.setVisibility(View.VISIBLE);
                        activity.createButton.setVisibility(View.VISIBLE);
                        AddressItemAdapter adapter = activity.adapter;
                        // The list is replaced, not appended, so reloading page 1 shows exactly
                        // the returned addresses.
                        adapter.dataList.clear();
                        adapter.dataList.addAll(addressList);
                        adapter.notifyDataSetChanged();
                        return;
                    case 2:
                        msg.obj.toString();
                        activity = (AddressActivity) presenter.view;
                        Objects.requireNonNull(activity);
                        if (AddressActivity.isRefreshing) {
                            AddressActivity.isRefreshing = false;
                            activity.recyclerView.finishRefresh();
                        }
                        // On failure, the empty view is shown only when the adapter exists and has
                        // no rows. Rows already on screen stay as they are.
                        if (!(activity.adapter == null || activity.adapter.getDataCount() != 0)) {
                            activity.emptyViewContent.setVisibility(View.VISIBLE);
                            activity.recyclerView.setVisibility(View.GONE);
                            activity.createButton.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    case 3:
                        activity = (AddressActivity) presenter.view;
                        // Closes any open popup, then reloads the screen's page (page 1 of 20),
                        // the same request case 7 makes.
                        if (activity.helper != null && activity.helper.isShowing()) {
                            activity.helper.dismiss();
                        }
                        activity.presenter.loadAddresses(1, 20);
                        return;
                    // Cases 4, 6 and 8 show the error message as a toast and leave the list
                    // unchanged.
                    case 4: {
                        String errorMessage = msg.obj.toString();
                        activity = (AddressActivity) presenter.view;
                        Objects.requireNonNull(activity);
                        toastUtils.showToast(activity, errorMessage);
                        return;
                    }
                    case 5:
                        activity = (AddressActivity) presenter.view;
                        // On what 5 the popup closes and autoRefresh starts a pull-to-refresh,
                        // instead of calling loadAddresses directly as cases 3 and 7 do.
                        if (activity.helper != null && activity.helper.isShowing()) {
                            activity.helper.dismiss();
                        }
                        activity.recyclerView.autoRefresh();
                        return;
                    case 6: {
                        String errorMessage = msg.obj.toString();
                        activity = (AddressActivity) presenter.view;
                        Objects.requireNonNull(activity);
                        toastUtils.showToast(activity, errorMessage);
                        return;
                    }
                    // Reloads page 1 of 20 but, unlike case 3, leaves any open popup showing.
                    case 7:
                        ((AddressActivity) presenter.view).presenter.loadAddresses(1, 20);
                        return;
                    case 8: {
                        String errorMessage = msg.obj.toString();
                        activity = (AddressActivity) presenter.view;
                        Objects.requireNonNull(activity);
                        toastUtils.showToast(activity, errorMessage);
                        return;
                    }
                    case 9:
                        // Serializes the list with Gson on this thread and writes it on a new
                        // thread, so file IO does not block the handler's looper.
                        List list = (List) msg.obj;
                        activity = (AddressActivity) presenter.view;
                        Objects.requireNonNull(activity);
                        String it = new Gson().toJson(list);
                        new Thread(new AddressCacheWriter(activity, it)).start();
                        return;
                    case 10:
                        msg.obj.toString();
                        activity = (AddressActivity) presenter.view;
                        Objects.requireNonNull(activity);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Sends addressRequest as a Gson JSON POST to the modify endpoint. AddressModifyCallback
     * checks the reply first, so this inner callback sees only a 200 reply (what 5) or an error
     * with a code and message (what 6).
     */
    public void modifyAddress(AddressRequest addressRequest) {
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onError(int code, String msg, Bundle bundle) {
                Message message = new Message();
                message.what = 6;
                message.arg1 = code;
                message.obj = msg;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(Object data, Bundle extentionData) {
                String json = (String) data;
                Message message = new Message();
                message.what = 5;
                handler.sendMessage(message);
            }
        };
        AddressListLoader addressListLoader = this.loader;
        Objects.requireNonNull(addressListLoader);
        AddressModifyCallback modifyCallback = new AddressModifyCallback(addressListLoader, requestCallback);
        HealthyHashMap headers = RequestHelper.createHeaders(true);
        // The body holds only what Gson serializes from AddressRequest; unlike the list request,
        // no base JSON fields from NetworkAPI are added.
        String json = new Gson().toJson(addressRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = headers;
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.ADDRESS_MODIFY));
        builder.body = body;
        JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, modifyCallback);
    }
}
