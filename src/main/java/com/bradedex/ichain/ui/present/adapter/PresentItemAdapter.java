/*
 * Binds one PresentInfo per row: image, name, chain number and formatted time, plus a status line
 * and a counterpart id. That last pair depends on the static PresentActivity.direction. Because
 * direction is read on every bind, each row follows the screen's current mode.
 */
package com.bradedex.ichain.ui.present.adapter;

import android.content.Context;

import com.bradedex.ichain.network.bean.PresentInfo;
import com.bradedex.ichain.ui.present.PresentActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import imagepicker.util.PickerUtils;

import java.util.List;

/**
 * One received or given item per row. Direction 1 (received) shows the giver's id, direction 2
 * (given) the receiver's.
 */
public class PresentItemAdapter extends BaseRecyclerAdapter {
    public PresentItemAdapter(Context context, int itemLayoutId, List<PresentInfo> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // The base adapter passes rows as Object, so every item in the list must be a PresentInfo
        // or this cast throws.
        PresentInfo info = (PresentInfo) item;
        ShapeableImageView image = (ShapeableImageView) holder.getView(R.id.jk_layout_present_list_item_img);
        // The placeholder shows until the image loads or if it fails.
        Glide.with(context).load(info.getSkuImage()).placeholder(R.mipmap.icon_tom_black).into(image);
        holder.setText(R.id.jk_layout_present_list_item_name, info.getSkuName());
        holder.setText(R.id.jk_layout_present_list_item_no, info.getChainNo());
        // Minute precision on a 24-hour clock.
        holder.setText(R.id.jk_layout_present_list_item_presentTime, PickerUtils.formatTime(info.getPresentTime(), "yyyy-MM-dd HH:mm"));
        // Any direction other than 1 is shown as given, with the receiver's id.
        if (PresentActivity.direction == 1) {
            holder.setText(R.id.jk_layout_present_list_item_name_content, context.getString(R.string.jk_present_status_received));
            holder.setText(R.id.jk_layout_present_list_item_uid, String.format(context.getString(R.string.jk_present_receive_id), info.getFromUid()));
        } else {
            holder.setText(R.id.jk_layout_present_list_item_name_content, context.getString(R.string.jk_present_status_given));
            holder.setText(R.id.jk_layout_present_list_item_uid, String.format(context.getString(R.string.jk_present_given_id), info.getToUid()));
        }
    }
}
