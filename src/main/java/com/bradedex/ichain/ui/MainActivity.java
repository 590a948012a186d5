/*
 * Hosts three tab fragments (home, market, mine) switched through a bottom navigation bar, keeping
 * the visible one's index in currentTab. During setup it registers a listener that returns to the
 * home tab on event 12, records itself in ActivityHolder, and sends two POST requests, system
 * config and app init, whose callbacks share one ConfigStore instance. initView uses
 * bottomNavigation, which is only assigned in initParams, so initParams must run before initView.
 */
package com.bradedex.ichain.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.ui.home.HomeFragment;
import com.bradedex.ichain.ui.market.MarketFragment;
import com.bradedex.ichain.ui.mine.MineFragment;
import com.jkjoy.android.game.core.network.JKRequest;
import com.qiji.guanglian.R;

import app.common.ActivityHolder;
import app.ichain.config.ConfigCallback;
import app.ichain.config.ConfigStore;
import app.ichain.config.InitCallback;
import app.eventbus.SingletonHolder;
import app.pay.order.CallbackRegistry;
import app.service.ServiceProxy;
import app.ui.listener.NavItemListener;
import app.ui.listener.SelectHomeTabRunnable;
import app.eventbus.Subscribe;
import app.net.HttpClient;
import app.util.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    //底部导航栏
    public BottomNavigationView bottomNavigation;
    //fragment集合
    public ArrayList<Fragment> tabFragments;
    /**
     * Position of HomeFragment in tabFragments, which initView fills in the order Home, Market,
     * Mine.
     */
    public static final int homeTabIndex = 0;
    //当前tab下标
    public int currentTab = 0;

    public ServiceProxy homeEventListener = new ServiceProxy() {
        @Subscribe(event = 12)
        public void jumpToHome() {
            // runOnUiThread hands the tab switch to the main thread, which fragment and view
            // changes need; it runs at once if already on that thread.
            MainActivity.this.runOnUiThread(new SelectHomeTabRunnable(MainActivity.this));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tabFragments = new ArrayList<>();
        tabFragments.add(new HomeFragment());
        tabFragments.add(new MarketFragment());
        tabFragments.add(new MineFragment());
        bottomNavigation.inflateMenu(R.menu.bottom_nav_menu2);
        bottomNavigation.setOnNavigationItemSelectedListener(new NavItemListener(MainActivity.this));
        // Index 0 is valid only because the list above was just filled.
        this.showTab(homeTabIndex);
    }

    @Override
    public void initParams() {
        // Creates the SingletonHolder instance only if none exists yet, so repeated setup reuses
        // it.
        if (SingletonHolder.Holder.instance == null) {
            SingletonHolder.Holder.instance = new SingletonHolder();
        }
        // Paired with the unregister in onDestroy; without that call the registry would keep
        // referring to this activity after it is destroyed.
        CallbackRegistry.InstanceHolder.INSTANCE.register(homeEventListener);
        ActivityHolder.SingletonHolder.instance.setActivity(this);
        // Must be assigned here, before initView inflates the menu and sets the listener on it.
        bottomNavigation = (BottomNavigationView) findViewById(R.id.nav_view);

        //请求应用系统配置信息
        ConfigStore configStore = ConfigStore.ConfigStoreHolder.instance;
        // This callback and the init callback below are both built on the same configStore, so
        // both responses feed one shared store.
        ConfigCallback configCallback = new ConfigCallback(configStore);
        JSONObject json = NetworkAPI.createBaseJson();
        String jsonString = json.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.SYSTEM_CONFIG));
        builder.body = body;
        JKRequest.Builder.Method method = JKRequest.Builder.Method.POST;
        JKRequest request = RequestHelper.buildRequest(builder, method);
        HttpClient.getInstance().send(false, request, configCallback);

        //应用初始化
        InitCallback initCallback = new InitCallback(configStore);
        // The JSON body holds the base fields from createBaseJson and is sent as application/json.
        HashMap<NetworkAPI.Action, String> actionUrls = NetworkAPI.urlMap;
        new JSONObject();
        JSONObject initJson = NetworkAPI.createBaseJson();
        String initJsonString = initJson.toString();
        RequestBody initBody = RequestBody.create(MediaType.parse("application/json"), initJsonString);
        JKRequest.Builder initBuilder = new JKRequest.Builder();
        initBuilder.url(NetworkAPI.getUrl(NetworkAPI.Action.APP_INIT));
        initBuilder.body = initBody;
        initBuilder.method(method);
        JKRequest initRequest = initBuilder.build();
        HttpClient.getInstance().send(false, initRequest, initCallback);
    }

    @Override
    public String getTitleText() {
        return null;
    }

    //fragment页面切换
    public final void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        // Reads the outgoing tab before currentTab is overwritten; for example showTab(2) while on
        // 0 hides Home, adds Mine if needed, shows it and leaves currentTab at 2. An index outside
        // 0 to 2 throws IndexOutOfBoundsException.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        //待切换的fragment
        Fragment to = this.tabFragments.get(index);
        Fragment from = this.tabFragments.get(this.currentTab);
        //更新tab下标
        currentTab = index;
        //隐藏当前页面
        transaction.hide(from);
        //加载切换的fragment
        if (!to.isAdded()) {
            fm.beginTransaction().remove(to).commitAllowingStateLoss();
            transaction.add(R.id.nav_host_fragment_activity_home, to);
        }

        transaction.show(to);
        // commitAllowingStateLoss lets the switch commit even after the activity state has been
        // saved, at the cost that the change may be lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the holder again on each resume, so it refers to this activity whenever it returns
        // to the foreground.
        ActivityHolder.SingletonHolder.instance.setActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CallbackRegistry.InstanceHolder.INSTANCE.unregister(homeEventListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
