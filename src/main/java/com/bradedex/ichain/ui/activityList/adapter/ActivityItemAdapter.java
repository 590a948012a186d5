/*
 * Binds ActivityListInfo to a list row. The icon is loaded with Glide behind a placeholder, and
 * the name is set. The static status then picks the layout: status 4 shows the received item and
 * its time, and any other status shows counts, a date range and an unearned marker when none
 * remain. The whole row gets an ActivityItemClickListener holding the adapter and its item.
 */
package com.bradedex.ichain.ui.activityList.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.network.bean.ActivityListInfo;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import app.activity.list2.ActivityItemClickListener;

import imagepicker.util.PickerUtils;

import java.util.List;

public class ActivityItemAdapter extends BaseRecyclerAdapter {

    /**
     * Static, so one value drives every instance; ActivityListActivity sets it to 1, and only 4
     * selects the received layout.
     */
    public static int status;
    public ActivityItemAdapter(Context paramContext, int paramInt, List paramList) {
        super(paramContext, paramInt, paramList);
    }

    @Override
    public void convert(BaseViewHolder paramBaseViewHolder, Object paramObject) {
        var activityListInfo = (ActivityListInfo)paramObject;
        var imageView = (ShapeableImageView)paramBaseViewHolder.getView(R.id.jk_layout_activity_list_item_img);
        // The placeholder shows while the image loads.
        var target = Glide.with(this.context).load(activityListInfo.getIconUrl()).placeholder(R.mipmap.icon_tom_black);
        target.into(imageView);
        paramBaseViewHolder.setText(R.id.jk_layout_activity_list_item_name, activityListInfo.getActiveName());
        if (status == 4) {
            String s = String.format(context.getString(R.string.jk_activity_list_receive_sku), activityListInfo.getSpuName());
            paramBaseViewHolder.setText(R.id.jk_layout_activity_list_item_num_txt, s);
            // The received time keeps seconds, while the other branch shows dates only.
            s = PickerUtils.formatTime(activityListInfo.getCreateDatetime(), "yyyy-MM-dd HH:mm:ss");
            String str = String.format(context.getString(R.string.jk_activity_list_receive_time), s);
            paramBaseViewHolder.setText(R.id.jk_layout_activity_list_item_time_txt, str);
            paramBaseViewHolder.setVisible(R.id.jk_layout_activity_list_item_unearned, false);
        } else {
            // Both counts fill the template in order, for example 100 in total and 3 remaining.
            String string = String.format(this.context.getString(R.string.jk_activity_list_num), activityListInfo.getActiveNum(), activityListInfo.getLastNum());
            paramBaseViewHolder.setText(R.id.jk_layout_activity_list_item_num_txt, string);
            String startDatetime = PickerUtils.formatTime(activityListInfo.getStartDatetime(), "yyyy-MM-dd");
            String endDatetime = PickerUtils.formatTime(activityListInfo.getEndDatetime(), "yyyy-MM-dd");
            string = String.format(this.context.getString(R.string.jk_activity_list_get_time), startDatetime, endDatetime);
            paramBaseViewHolder.setText(R.id.jk_layout_activity_list_item_time_txt, string);
            // A remaining count of 0 shows the unearned marker. Both branches set its visibility,
            // so recycled rows stay correct.
            if (activityListInfo.getLastNum() == 0) {
                paramBaseViewHolder.setVisible(R.id.jk_layout_activity_list_item_unearned, true);
            } else {
                paramBaseViewHolder.setVisible(R.id.jk_layout_activity_list_item_unearned, false);
            }
        }
        // The listener is bound to this row's item, so the tap handling sees the matching entry.
        paramBaseViewHolder.setOnClickListener(R.id.jk_layout_activity_list, new ActivityItemClickListener(this, activityListInfo));
    }
}
