/*
 * Binds one flash-sale time slot row, showing its start time as HH:mm and its remark. The row
 * whose layout position equals the static selectedPosition is highlighted, and every other row
 * gets the unselected colours and no state background.
 */
package com.bradedex.ichain.ui.seckill.adapter;

import android.content.Context;

import com.bradedex.ichain.network.bean.Seckill;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import app.util.ResourceUtils;
import imagepicker.util.PickerUtils;

import java.util.List;

public class SeckillTimeAdapter extends BaseRecyclerAdapter {

    /**
     * Static, so it is shared across instances; changing it alters the highlight only when rows
     * are bound again.
     */
    public static int selectedPosition = 0;

    public SeckillTimeAdapter(Context c, int itemLayoutId, List list) {
        super(c, itemLayoutId, list);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        Seckill item = (Seckill) o;
        if (holder.getLayoutPosition() == selectedPosition) {
            holder.setBackgroundRes(R.id.layout_seckill_time_item_state, R.drawable.jk_seckill_button_bg);
            holder.setTextColor(R.id.layout_seckill_time_item_time, ResourceUtils.getColor(context, "jk_seckill_time_selected_color"));
            holder.setTextColor(R.id.layout_seckill_time_item_state, ResourceUtils.getColor(context, "jk_seckill_time_selected_text_color"));
        } else {
            // Resource 0 removes the highlight background that a recycled view may still carry
            // from a selected row.
            holder.setBackgroundRes(R.id.layout_seckill_time_item_state, 0);
            holder.setTextColor(R.id.layout_seckill_time_item_time, ResourceUtils.getColor(context, "jk_seckill_time_unselect_color"));
            holder.setTextColor(R.id.layout_seckill_time_item_state, ResourceUtils.getColor(context, "jk_seckill_time_unselect_text_color"));
        }

        holder.setText(R.id.layout_seckill_time_item_time, PickerUtils.formatTime(item.getStartDatetime(), "HH:mm"));
        holder.setText(R.id.layout_seckill_time_item_state, item.getDateRemark());
    }
}
