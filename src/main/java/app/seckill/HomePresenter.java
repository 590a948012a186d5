/*
 * Drives the home screen. loadAds posts a JSON banner request whose reply is parsed by
 * AdListCallback and then turned into a Message for MainHandler, which updates the HomeFragment
 * behind the view field. The product list and seckill callbacks post to the same handler, so
 * message.what codes 1 to 6 are the contract between network callbacks and UI: codes 1, 3 and 5
 * carry a result list in obj, and codes 2, 4 and 6 carry an error message. The handler reaches the
 * presenter only through a weak reference and skips all updates once the fragment reports its
 * activity is finishing.
 */
package app.seckill;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.net.HttpClient;
import app.net.RequestCallback;
import app.session.UserSession;
import app.util.RequestHelper;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.Seckill;
import com.bradedex.ichain.ui.home.HomeFragment;
import com.bradedex.ichain.ui.home.adapter.SeckillAdapter;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.qiji.guanglian.R;

import imagepicker.util.PickerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter {

    /**
     * handleMessage casts this to HomeFragment for every message it processes, so any HomeView
     * passed in must be a HomeFragment or a ClassCastException follows.
     */
    public HomeView view;
    /**
     * Passed to the parsing callbacks built by this presenter; of those shown, SeckillListCallback
     * is the one that stores and uses it, to stamp a status and date remark on each seckill.
     */
    public SeckillStatusCalculator statusCalculate;
    /**
     * Target of every callback Message; it is created in the constructor so it exists before any
     * request can be sent.
     */
    public MainHandler handler;

    public HomePresenter(HomeView view) {
        this.view = view;
        this.statusCalculate = new SeckillStatusCalculator();
        this.handler = new MainHandler(this);
    }


    /**
     * 请求轮播图
     */
    public void loadAds() {
        // The inner callback receives data that AdListCallback has already parsed and only packs
        // it into a Message, so all view work runs in MainHandler rather than inside the network
        // callback.
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onError(int code, String message, Bundle extras) {
                Message msg = new Message();
                // Code 2 makes the handler stop the refresh spinner and hide the banner pager.
                msg.what = 2;
                msg.arg1 = code;
                msg.obj = message;
                HomePresenter.this.handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(Object result, Bundle extras) {
                // AdListCallback passes AdResponse.getResult() here, so result is the banner list;
                // code 1 makes the handler replace bannerList with it and show the pager.
                List bannersResultList = (List) result;
                Message msg = new Message();
                msg.what = 1;
                msg.obj = bannersResultList;
                HomePresenter.this.handler.sendMessage(msg);
            }
        };

        // Wrapping order matters: the HTTP client calls adCallback with the raw string, which
        // parses it and checks the code before calling the inner callback.
        RequestCallback adCallback = new AdListCallback(this.statusCalculate, callback);
        HashMap<NetworkAPI.Action, String> urlMap = NetworkAPI.urlMap;
        HealthyHashMap headers = new HealthyHashMap();
        // NetworkAPI.addCommonParams is called only when the session holds a non-empty token; otherwise
        // the header map is sent empty.
        if (!TextUtils.isEmpty(UserSession.SingletonHolder.instance.getToken())) {
            NetworkAPI.addCommonParams(headers, false);
        }
        // The base JSON from NetworkAPI gets spreadId 2 added; if put throws a JSONException it is
        // only logged, and the request is still sent without that field.
        JSONObject params = NetworkAPI.createBaseJson();
        try {
            params.put("spreadId", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.toString();
        // The body is the JSON text with media type application/json, sent as a POST to the
        // AD_LIST URL.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = headers;
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.AD_LIST));
        builder.body = body;
        JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient
                .getInstance()
                .send(false, request, adCallback);
    }

    /**
     * Static, so it holds no implicit reference to the presenter; the WeakReference lets a
     * presenter that is no longer referenced be collected even while messages are queued. The
     * no-argument Handler constructor binds it to the looper of the thread that creates the
     * presenter, and every view update below runs there.
     */
    public static class MainHandler extends Handler {

        public WeakReference<HomePresenter> viewRef = null;

        public MainHandler(HomePresenter presenter) {
            this.viewRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message message) {
            // A collected presenter means the screen is gone, so the message is dropped with no
            // action.
            HomePresenter presenter = this.viewRef.get();
            if (presenter != null) {
                // While the host activity is finishing, no view is touched; only a warning
                // carrying the message code is logged.
                if (!((HomeFragment) presenter.view).isActivityFinishing()) {
                    switch (message.what) {
                        // Banner success: clearing and then refilling keeps the same bannerList
                        // instance that is handed to setData.
                        case 1:
                            List adList = (List) message.obj;
                            ((HomeFragment) presenter.view).refreshLayout.setRefreshing(false);
                            ((HomeFragment) presenter.view).bannerPager.setVisibility(View.VISIBLE);
                            ((HomeFragment) presenter.view).bannerList.clear();
                            ((HomeFragment) presenter.view).bannerList.addAll(adList);
                            ((HomeFragment) presenter.view).bannerPager.setData(((HomeFragment) presenter.view).bannerList);
                            break;
                        // Banner failure stops refreshing and hides the pager; bannerList keeps
                        // its previous contents.
                        case 2:
                            message.obj.toString();
                            ((HomeFragment) presenter.view).refreshLayout.setRefreshing(false);
                            ((HomeFragment) presenter.view).bannerPager.setVisibility(View.GONE);
                            break;
                        // Product page success, posted by ProductListCallback.
                        case 3:
                            List products = (List) message.obj;
                            ((HomeFragment) presenter.view).refreshLayout.setRefreshing(false);
                            ((HomeFragment) presenter.view).productList.setHasMore(products.size() == 4);
                            // ScheduledRefreshTask sets isLoading before it requests the next
                            // page. True therefore means this reply is a page to append, and false
                            // means a refresh that replaces the list. The flag is reset here so
                            // the next reply defaults to replacing.
                            if (((HomeFragment) presenter.view).isLoading) {
                                ((HomeFragment) presenter.view).isLoading = false;
                                ((HomeFragment) presenter.view).productList.loadMoreFooter.setLoadingMore(false);
                                ((HomeFragment) presenter.view).productList.currentScrollState = 0;
                                // The replace branch below needs productAdapter to be set already.
                                if (((HomeFragment) presenter.view).productAdapter != null) {
                                    ((HomeFragment) presenter.view).productAdapter.dataList.addAll(products);
                                    ((HomeFragment) presenter.view).productAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ((HomeFragment) presenter.view).productAdapter.dataList.clear();
                                ((HomeFragment) presenter.view).productAdapter.dataList.addAll(products);
                                ((HomeFragment) presenter.view).productAdapter.notifyDataSetChanged();
                            }
                            break;
                        // Product list failure only stops the refresh spinner; the current list
                        // stays as it is.
                        case 4:
                            message.obj.toString();
                            ((HomeFragment) presenter.view).refreshLayout.setRefreshing(false);
                            break;
                        // Seckill success, posted by SeckillMessageCallback: only the first
                        // seckill, and only its first SPU, are shown.
                        case 5:
                            List seckills = (List) message.obj;
                            // An empty list hides the whole seckill section.
                            if (seckills.size() > 0) {
                                ((HomeFragment) presenter.view).seckill = (Seckill) seckills.get(0);
                                ArrayList list = new ArrayList<>();
                                // When spuJson is null or empty, the adapter keeps its previous
                                // items, but the status, the buy flag and the status image are
                                // still updated.
                                if (((HomeFragment) presenter.view).seckill.getSpuJson() != null
                                        && ((HomeFragment) presenter.view).seckill.getSpuJson().size() > 0) {
                                    list.add(((HomeFragment) presenter.view).seckill.getSpuJson().get(0));
                                    ((HomeFragment) presenter.view).seckillAdapter.dataList.clear();
                                    ((HomeFragment) presenter.view).seckillAdapter.dataList.addAll(list);
                                    ((HomeFragment) presenter.view).seckillAdapter.notifyDataSetChanged();
                                }
                                // Status and buy go into static fields of SeckillAdapter, so every
                                // adapter instance reads the same values.
                                SeckillAdapter.status = ((HomeFragment) presenter.view).seckill.getStatus();
                                SeckillAdapter.buy = ((HomeFragment) presenter.view).seckill.isBuy();
                                // Status strings come from SeckillStatusCalculator: "0" means
                                // running, "1" means not started and "-1" means ended; any other
                                // value leaves the image unchanged.
                                switch (((HomeFragment) presenter.view).seckill.getStatus()) {
                                    case "0":
                                        ((HomeFragment) presenter.view).seckillStatusImage.setBackgroundResource(R.mipmap.icon_status_secking);
                                        break;
                                    case "1":
                                        ((HomeFragment) presenter.view).seckillStatusImage.setBackgroundResource(R.mipmap.icon_status_begining);
                                        break;
                                    case "-1":
                                        ((HomeFragment) presenter.view).seckillStatusImage.setBackgroundResource(R.mipmap.icon_status_end);
                                        break;
                                    default:
                                        break;
                                }
                                ((HomeFragment) presenter.view).seckillContentLayout.setVisibility(View.VISIBLE);
                            } else {
                                ((HomeFragment) presenter.view).seckillContentLayout.setVisibility(View.GONE);
                            }
                            break;
                        // Seckill failure hides the seckill section.
                        case 6:
                            message.obj.toString();
                            ((HomeFragment) presenter.view).seckillContentLayout.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                } else {
                    PickerUtils.coreWarn(RequestHelper.prefixBuilder("# WW: finishing is true ").append(message.what).toString());
                }
            }
        }
    }
}
