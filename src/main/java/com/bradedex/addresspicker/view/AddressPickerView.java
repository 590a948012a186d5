/*
 * The constructor inflates the layout, wires the close button and the tab listener, and starts
 * loadRegions at once. The reply is turned into a tree by toTree and posted to the UI thread as
 * page 0. Each page's LevelSelectListener passes its fixed level to onRegionSelected, which
 * records the choice in picked and either opens the next page through showLevel or reports. The
 * adapter's fragment list and the tab strip hold one entry per open level and are changed
 * together.
 */
package com.bradedex.addresspicker.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bradedex.addresspicker.adapter.InnerFragmentAdapter;
import com.bradedex.addresspicker.model.AddressListBean;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.Region;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jkjoy.android.game.core.network.JKRequest;
import com.qiji.guanglian.R;

import app.address.listener.AddressSelectListener;
import app.address.listener.PickerResultCallback;
import app.address.picker.AddressTabListener;
import app.address.picker.ConfirmClickListener;
import app.net.HttpClient;
import app.net.RequestCallback;
import app.util.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Region picker: one tab and one list page per level (province, city, area, street). Choosing a
 * region opens the next level with its children; choosing one without children, or a street,
 * reports the chosen regions to the callback. The regions come from the region/all endpoint.
 */
public class AddressPickerView extends LinearLayout {
    /**
     * Bounds both picked and the deepest page: level 3 is the last, so a region chosen there is
     * reported even if it has children.
     */
    public static final int MAX_LEVELS = 4;

    public PickerResultCallback callback;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public InnerFragmentAdapter adapter;
    /**
     * The region chosen at each level, null where nothing is chosen yet.
     */
    public AddressListBean[] picked = new AddressListBean[MAX_LEVELS];

    /**
     * The context must be a FragmentActivity, since the cast fails otherwise; the callback can be
     * set after construction because nothing is reported until a final selection.
     */
    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.lib_view_address_picker, this, true);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.close_img).setOnClickListener(new ConfirmClickListener(this));
        adapter = new InnerFragmentAdapter(((FragmentActivity) context).getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new AddressTabListener(this));
        loadRegions();
    }

    public void setPickerResultCallBack(PickerResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens the list page of a level with the given regions, dropping the pages after it.
     */
    public void showLevel(int level, List<AddressListBean> regions) {
        // Pages and tabs run one per level, so this removes the page at index level and all after
        // it, with their tabs. Example: pages 0, 1, 2 open and level 1 reopened removes pages 2
        // and 1, then a new page 1 is added.
        while (adapter.fragments.size() > level) {
            adapter.fragments.remove(adapter.fragments.size() - 1);
            tabLayout.removeTabAt(tabLayout.getTabCount() - 1);
        }
        AddressListFragment fragment = new AddressListFragment();
        fragment.updateItems(regions);
        // The listener carries this page's level, so a tap on it reaches onRegionSelected with the
        // right index.
        fragment.listener = new LevelSelectListener(level);
        adapter.fragments.add(fragment);
        // The pager reads the new page count only after this notification.
        adapter.notifyDataSetChanged();
        // The tab shows the choose text until a region is picked on this page, when
        // onRegionSelected puts the region's name there.
        TabLayout.Tab tab = tabLayout.newTab().setText(R.string.lib_address_picker_choose);
        tabLayout.addTab(tab);
        tab.select();
    }

    public void onRegionSelected(int level, AddressListBean region) {
        // Deeper choices are cleared so a city from an earlier province never survives a new
        // province.
        picked[level] = region;
        for (int i = level + 1; i < MAX_LEVELS; i++) {
            picked[i] = null;
        }
        // The tab for this level exists because showLevel created it when the page opened.
        tabLayout.getTabAt(level).setText(region.getName());
        List<AddressListBean> children = region.getChildren();
        // Example: a province with cities opens level 1 with them; at level 3, 3 + 1 is not below
        // 4, so the street is reported whatever its children. Null and empty children are treated
        // alike.
        if (level + 1 < MAX_LEVELS && children != null && !children.isEmpty()) {
            showLevel(level + 1, children);
            return;
        }
        // Without a callback the choice still updates picked and the tab text, but nothing is
        // reported.
        if (callback != null) {
            // Levels the region tree does not have are reported as empty regions.
            AddressListBean[] result = new AddressListBean[MAX_LEVELS];
            // Example: a city with no children, chosen at level 1, reports the province, the city
            // and two empty regions.
            for (int i = 0; i < MAX_LEVELS; i++) {
                result[i] = picked[i] != null ? picked[i] : new AddressListBean("", "");
            }
            callback.onPickerResult(result[0], result[1], result[2], result[3]);
        }
    }

    /**
     * An inner class, so each page's listener calls this view's onRegionSelected with the level
     * fixed when the page was created.
     */
    public class LevelSelectListener implements AddressSelectListener {
        public final int level;

        public LevelSelectListener(int level) {
            this.level = level;
        }

        @Override
        public void onAddressSelected(AddressListBean address) {
            onRegionSelected(level, address);
        }
    }

    /**
     * Fetches all regions and shows the top level once they arrive.
     */
    public void loadRegions() {
        // The body is NetworkAPI's base JSON, sent as a POST with the common headers built without
        // the multi flag.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), NetworkAPI.createBaseJson().toString());
        JKRequest.Builder builder = new JKRequest.Builder();
        builder.headers = RequestHelper.createHeaders(false);
        builder.url(NetworkAPI.getUrl(NetworkAPI.Action.ADDRESS_REGION));
        builder.body = body;
        JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
        HttpClient.getInstance().send(false, request, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response, Bundle data) {
                // The tree is built inside the network callback; only showing it is posted, since
                // View.post runs the runnable on the UI thread.
                final List<AddressListBean> provinces = toTree(response);
                post(new Runnable() {
                    @Override
                    public void run() {
                        showLevel(0, provinces);
                    }
                });
            }

            @Override
            public void onError(int code, String errorMsg, Bundle data) {
                // On failure the top page still opens, with an empty list.
                post(new Runnable() {
                    @Override
                    public void run() {
                        showLevel(0, new ArrayList<AddressListBean>());
                    }
                });
            }
        });
    }

    /**
     * Builds the region tree of a region/all reply: the top-level regions, each holding its
     * children.
     */
    public static List<AddressListBean> toTree(String response) {
        // Two passes: the first maps every regionId to a new bean, the second attaches each bean
        // to its parent, so a child listed before its parent still finds it. Example: regions 1
        // (no parent) and 2 (parent 1) give a top list of region 1 holding region 2.
        List<AddressListBean> top = new ArrayList<>();
        JsonObject json = RequestHelper.fromJson(response, JsonObject.class);
        // An unparsable reply, or one without a "result" array, gives an empty list.
        if (json == null || !json.has("result") || !json.get("result").isJsonArray()) {
            return top;
        }
        Region[] regions = new Gson().fromJson(json.get("result"), Region[].class);
        Map<Integer, AddressListBean> byId = new HashMap<>();
        for (Region region : regions) {
            byId.put(region.getRegionId(), new AddressListBean(region.getRegionCode(), region.getRegionName()));
        }
        for (Region region : regions) {
            AddressListBean bean = byId.get(region.getRegionId());
            // A region whose parentId is null, or names a region absent from the reply, becomes
            // top level.
            AddressListBean parent = region.getParentId() == null ? null : byId.get(region.getParentId());
            if (parent == null) {
                top.add(bean);
            } else {
                // Children lists are made only when a first child arrives, so leaves keep null
                // children.
                if (parent.getChildren() == null) {
                    parent.setChildren(new ArrayList<AddressListBean>());
                }
                parent.getChildren().add(bean);
            }
        }
        return top;
    }
}
