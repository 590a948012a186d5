package com.bradedex.ichain.ui.message.adapter;

import android.content.Context;

import com.bradedex.ichain.network.bean.MessageInfo;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import imagepicker.util.PickerUtils;

import java.util.List;

public class MessageItemAdapter extends BaseRecyclerAdapter {
    public MessageItemAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Every item in the adapter's list must be a MessageInfo, or this cast throws
        // ClassCastException.
        MessageInfo messageInfo = (MessageInfo) item;
        holder.setText(R.id.jk_layout_message_item_title_tv, messageInfo.getTitle());
        holder.setText(R.id.jk_layout_message_item_time_tv, PickerUtils.formatTime(messageInfo.getSendDatetime(), "yyyy-MM-dd"));
        // The flag passed is true only when msgState is exactly 1; every other state gives false.
        holder.setVisible(R.id.jk_layout_message_item_notify_img, messageInfo.getMsgState() == 1);
    }
}
