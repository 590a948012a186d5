/*
 * Shows a pull-to-refresh list of messages and opens a detail screen when one is tapped.
 * initParams binds the list view and an adapter backed by the messages list. initListener then
 * attaches the item-click and refresh handlers to those same objects. onResume starts a refresh
 * each time the screen comes back into view. A refresh posts the base JSON body to the
 * message-list action and passes the response to a callback built from the presenter's holder and
 * a dispatcher wrapping the presenter; paging is switched off.
 */
package com.bradedex.ichain.ui.message;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.MessageInfo;
import com.bradedex.ichain.ui.message.adapter.MessageItemAdapter;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.PullRecyclerView;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.qiji.guanglian.R;

import app.net.HttpClient;
import app.util.RequestHelper;
import e.e.b.h.message.MessageDispatcher;
import e.e.b.h.message.MessageHolder;
import e.e.b.h.message.MessagePresenter;
import e.e.b.h.message.MessageResponseCallback;
import e.e.b.h.message.MessageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MessageActivity extends BaseActivity implements MessageView {

    /**
     * Created in initView; onRefresh reads its holder, and onResume only starts a refresh once it
     * is non-null.
     */
    public MessagePresenter presenter;
    public MessageItemAdapter adapter;
    public PullRecyclerView recyclerView;
    /**
     * Given to the adapter in initParams as its initial data.
     */
    public List<MessageInfo> messages = new ArrayList<>();
    /**
     * Static, so every instance of this screen shares it; it is set to true at the start of each
     * refresh and is not reset anywhere in this class.
     */
    public static boolean refreshing;

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.jk_message_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        presenter = new MessagePresenter(this);
    }

    /**
     * Calls adapter and recyclerView directly, so it relies on initParams having assigned them
     * first; if either is still null, these calls throw NullPointerException.
     */
    @Override
    public void initListener() {

        //Adapter 点击事件
        adapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent messageDetailIntent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                // Sends the tapped item under the key "message", the same key
                // MessageDetailActivity reads back with getSerializableExtra.
                messageDetailIntent.putExtra("message", (MessageInfo) adapter.dataList.get(position));
                startActivity(messageDetailIntent);
            }
        });

        recyclerView.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                MessagePresenter currentPresenter = presenter;
                MessageHolder holder = currentPresenter.holder;
                // A new dispatcher and callback are built for every refresh, each wrapping the
                // current presenter and its holder.
                MessageDispatcher dispatcher = new MessageDispatcher(currentPresenter);
                MessageResponseCallback responseCallback = new MessageResponseCallback(holder, dispatcher);
                HealthyHashMap headers = RequestHelper.createHeaders(true);
                // The list request adds no fields of its own to the base JSON.
                JSONObject params = NetworkAPI.createBaseJson();
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
                JKRequest.Builder builder = new JKRequest.Builder();
                builder.headers = headers;
                builder.url(NetworkAPI.getUrl(NetworkAPI.Action.MESSAGE_LIST));
                builder.body = body;
                JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
                // The result is delivered to MessageResponseCallback, not back into this listener.
                HttpClient.getInstance().send(false, request, responseCallback);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void initParams() {
        recyclerView = (PullRecyclerView) findViewById(R.id.jk_activity_message_list);
        adapter = new MessageItemAdapter(MessageActivity.this, R.layout.layout_message_list_item, messages);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new XLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Load-more is switched off, which matches the empty onLoadMore handler above.
        recyclerView.enableLoadMore(false);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks cover a resume that happens before setup has finished; once both are set,
        // each return to the screen starts an automatic refresh of the list.
        if (null != presenter && null != recyclerView) {
            recyclerView.autoRefresh();
        }
    }
}
