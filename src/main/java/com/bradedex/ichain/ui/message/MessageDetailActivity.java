/*
 * Shows a single message passed in from the list screen and posts its sendId and msgState to the
 * server. initParams binds the title, time and content views. initView then reads the serialized
 * message from the intent, fills those views and sends the message-detail request. If the intent
 * carries no message, the views stay empty and no request is sent.
 */
package com.bradedex.ichain.ui.message;

import android.os.Bundle;
import android.widget.TextView;

import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.MessageInfo;
import com.jkjoy.android.game.core.network.JKRequest;
import com.jkjoy.android.game.core.utils.HealthyHashMap;
import com.qiji.guanglian.R;

import app.net.HttpClient;
import app.net.RequestCallback;
import app.util.RequestHelper;
import imagepicker.util.PickerUtils;
import e.e.b.h.message.BaseResponseCallback;
import e.e.b.h.message.MessageHolder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailActivity extends BaseActivity {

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
        return R.layout.activity_message_detail;
    }

    /**
     * Writes into titleText, timeText and contentText, so initParams must already have bound them,
     * or setText throws NullPointerException.
     */
    @Override
    public void initView() {
        // A fresh holder is created for this one request and is not shared with the list screen.
        MessageHolder holder = new MessageHolder();
        message = (MessageInfo) getIntent().getSerializableExtra("message");
        if (null != message) {
            titleText.setText(message.getTitle());
            // Formats the send time as year-month-day followed by hour:minute:second on a 24-hour
            // clock.
            timeText.setText(PickerUtils.formatTime(message.getSendDatetime(), "yyyy-MM-dd HH:mm:ss"));
            contentText.setText(message.getContext());

            int mSendId = message.getSendId();
            int mMsgState = message.getMsgState();
            RequestCallback callback = new RequestCallback() {
                @Override
                public void onSuccess(Object o, Bundle bundle) {
                    String result = (String) o;
                }

                @Override
                public void onError(int code, String msg, Bundle bundle) {
                }
            };
            BaseResponseCallback responseCallback = new BaseResponseCallback(holder, callback);
            HealthyHashMap headers = RequestHelper.createHeaders(true);
            JSONObject json = NetworkAPI.createBaseJson();
            // A JSONException here is only printed, and the request below is still sent with
            // whichever fields were added before the failure.
            try {
                json.put("sendId", mSendId);
                json.put("msgState", mMsgState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body is the base JSON plus the two message fields, sent as application/json.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
            JKRequest.Builder builder = new JKRequest.Builder();
            builder.headers = headers;
            builder.url(NetworkAPI.getUrl(NetworkAPI.Action.MESSAGE_DETAIL));
            builder.body = body;
            JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
            HttpClient.getInstance().send(false, request, responseCallback);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initParams() {
        titleText = (TextView) findViewById(R.id.jk_activity_message_detail_title_tv);
        timeText = (TextView) findViewById(R.id.jk_activity_message_detail_time_tv);
        contentText = (TextView) findViewById(R.id.jk_activity_message_detail_content_tv);
    }

    @Override
    public void initData() {

    }


    /**
     * Filled from the intent in initView; it is null when no "message" extra was passed.
     */
    public MessageInfo message;
    /**
     * These three views are bound in initParams and written only in initView.
     */
    public TextView titleText;
    public TextView timeText;
    public TextView contentText;

}
