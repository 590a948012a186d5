/*
 * Lists the user's shipping addresses and lets them add, edit, delete or pick one. Pull-to-refresh
 * asks the presenter for the list. Row actions arrive as event-bus events 21, 22 and 23 on
 * eventReceiver, which either posts a JSON request straight to HttpClient or hands the work to the
 * presenter. submitAddress validates a form request, then either adds it over HTTP or forwards it
 * as a modification. When the screen is opened with from_view 1001, tapping a row returns that
 * Address to the caller as the result and closes the screen.
 */
package com.bradedex.ichain.ui.address;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.Address;
import com.bradedex.ichain.network.request.AddressRequest;
import com.bradedex.ichain.ui.address.adapter.AddressItemAdapter;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.PullRecyclerView;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.qiji.guanglian.R;

import app.popup.AddressEditPopup;
import app.service.ServiceProxy;
import app.address.AddressCallbackWrapper;
import app.address.AddressDeleteCallback;
import app.address.AddressListLoader;
import app.address.AddressPopupListener;
import app.address.AddressPopupOpener;
import app.address.AddressPopupRunnable;
import app.address.AddressPresenter;
import app.address.AddressSetDefaultCallback;
import app.address.BaseResponseCallback;
import app.address.AddressView;
import app.notch.ToastUtils;
import app.eventbus.Subscribe;
import app.net.HttpClient;
import app.util.RequestHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends BaseActivity implements AddressView {

    /**
     * Static, so one value is shared by every instance and by code outside this class; onRefresh
     * sets it to true before each reload.
     */
    public static boolean isRefreshing = false;
    /**
     * Static copy of the from_view extra, or -1 when the extra is absent; initListener checks it
     * for 1001 to turn on pick mode, and it keeps its last value across instances until initView
     * overwrites it.
     */
    public static int fromView = -1;

    public Button createButton;
    public LinearLayout emptyViewContent;
    public Button emptyCreateButton;
    public PullRecyclerView recyclerView;
    public AddressItemAdapter adapter;
    public List<Address> addresses = new ArrayList<>();
    public AddressPresenter presenter;
    public AddressEditPopup helper;
    //用于编辑地址
    public Address editingAddress;

    @Override
    public String getTitleText() {
        return getString(R.string.jk_address_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_adress;
    }

    @Override
    public void initExtra() {

        finish();
    }

    @Override
    public void initView() {

        presenter = new AddressPresenter(this);
        fromView = getIntent().getIntExtra("from_view",-1);

    }


    /**
     * Created with every instance of this screen and kept in this field, because the event bus
     * holds subscribers only weakly. It routes events 21, 22 and 23 to this instance's presenter,
     * and the ids must match whatever posts them.
     */
    public ServiceProxy eventReceiver = new ServiceProxy() {

            // Deletes the address with this id: it adds an addressId field to the base JSON from
            // NetworkAPI and posts it to ADDRESS_DELETE with headers from
            // RequestHelper.createHeaders(true), and the response is routed through the
            // presenter's loader inside an AddressCallbackWrapper.
            @Subscribe(event = 23)
            public void delete(final int addressId) {

                AddressPresenter presenter = AddressActivity.this.presenter;
                AddressListLoader loader = presenter.loader;
                AddressSetDefaultCallback callback = new AddressSetDefaultCallback(presenter);
                AddressCallbackWrapper wrapper = new AddressCallbackWrapper(loader, callback);
                HealthyHashMap headers = RequestHelper.createHeaders(true);
                JSONObject object = NetworkAPI.createBaseJson();
                try {
                    object.put("addressId", addressId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
                JKRequest.Builder builder = new JKRequest.Builder();
                builder.headers = headers;
                builder.url(NetworkAPI.getUrl(NetworkAPI.Action.ADDRESS_DELETE));
                builder.body = body;
                JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
                HttpClient.getInstance().send(false, request, wrapper);
            }

            // The address is stored before AddressPopupRunnable is queued, because the runnable
            // receives only the activity; runOnUiThread lets this event arrive on any thread.
            @Subscribe(event = 22)
            public void modify(final Address address) {

                editingAddress = address;
                AddressActivity.this.runOnUiThread(new AddressPopupRunnable(AddressActivity.this));
            }

            // Despite its name, this takes a full AddressRequest and passes it to
            // presenter.modifyAddress, the same path as the edit branch of submitAddress.
            @Subscribe(event = 21)
            public void setDefault(AddressRequest addressRequest) {

                //修改的
                presenter.modifyAddress(addressRequest);
            }
        };

    @Override
    public void initParams() {


        createButton = findViewById(R.id.jk_address_create_btn);
        emptyViewContent = findViewById(R.id.jk_address_empty_view_content);
        emptyCreateButton = findViewById(R.id.jk_address_empty_view_create_btn);
        recyclerView = findViewById(R.id.jk_address_listview);

        // The adapter is given this activity's addresses list as its data.
        adapter = new AddressItemAdapter(this, R.layout.layout_address_list_item, addresses);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new XLinearLayoutManager(this));
        // Load-more is turned off, so the refresh listener is the only loading path this screen
        // sets up.
        recyclerView.enableLoadMore(false);
    }

    @Override
    public void initListener() {
        createButton.setOnClickListener(new AddressPopupListener(this));
        emptyCreateButton.setOnClickListener(new AddressPopupOpener(this));




        recyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                isRefreshing = true;
                // Each refresh calls loadAddresses with the fixed arguments 1 and 20.
                presenter.loadAddresses(1, 20);
            }
        });





        //选择地址模式：点击条目返回所选地址
        if (fromView == 1001){
            // Registered only when fromView is 1001, so in normal mode this class gives rows no
            // item-click handler.
            adapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {


                    // Reads the adapter's dataList at the tapped position and casts it to Address;
                    // the putExtra call below needs Address to be Serializable or Parcelable.
                    Address address = (Address) adapter.dataList.get(position);

                    //放到intent里面
                    Intent intent = new Intent();
                    intent.putExtra("address",address);

                    //然后设置
                    AddressActivity.this.setResult(RESULT_OK,intent);

                    //然后finish了
                    AddressActivity.this.finish();
                }
            });
        }


    }


    @Override
    public void initData() {
        // After initListener, so the refresh listener is in place.
        recyclerView.autoRefresh();
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy stops events 21 to 23 from reaching this activity's
        // presenter after it is destroyed.
        eventReceiver.detach();
        super.onDestroy();
    }

    /**
     * 提交地址
     *
     * @param method  1-添加，其他-修改
     * @param request 请求
     */
    public static void submitAddress(AddressActivity activity, int method, AddressRequest request) {
        // The checks run in order and stop at the first one that fails, which only shows a toast:
        // empty name, then empty phone, then a phone that does not match the pattern, then empty
        // address.
        ToastUtils toast = ToastUtils.ToastHolder.INSTANCE;
        String error = "";
        if (TextUtils.isEmpty(request.getName())) {
            error = "请输入收货人";
            toast.showToast(activity, error);
        } else if (TextUtils.isEmpty(request.getTel())) {
            error = "请输入手机号码";
            toast.showToast(activity, error);
        } else if (!Pattern.matches("(\\+\\d+)?(\\d{3,4}\\-?)?\\d{7,8}$", request.getTel())) {
            error = "手机号码格式不正确";
            toast.showToast(activity, error);
        } else if (TextUtils.isEmpty(request.getAddress())) {
            error = "请输入收货地址";
            toast.showToast(activity, error);
        } else if (method == 1) {//添加

            // Method 1 serializes the whole request with Gson and posts it to ADDRESS_ADD; the
            // response goes through the presenter's loader via BaseResponseCallback.
            AddressPresenter presenter = activity.presenter;
            AddressListLoader loader = presenter.loader;
            AddressDeleteCallback callback = new AddressDeleteCallback(presenter);
            BaseResponseCallback wrapper = new BaseResponseCallback(loader, callback);
            HealthyHashMap headers = RequestHelper.createHeaders(true);
            String json = new Gson().toJson(request);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
            JKRequest.Builder builder = new JKRequest.Builder();
            builder.headers = headers;
            builder.url(NetworkAPI.getUrl(NetworkAPI.Action.ADDRESS_ADD));
            builder.body = body;
            JKRequest addRequest = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
            HttpClient.getInstance().send(false, addRequest, wrapper);
        } else {//修改
            // Any method value other than 1 is treated as an edit and left to the presenter.
            activity.presenter.modifyAddress(request);
        }
    }
}
