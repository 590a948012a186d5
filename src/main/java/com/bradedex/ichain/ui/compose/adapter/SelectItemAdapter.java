/*
 * Binds one goods row in the selection list, showing its name and chain number, and marks selected
 * rows with the highlight color and a visible check image.
 */
package com.bradedex.ichain.ui.compose.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bradedex.ichain.network.bean.ActivityDetailInfo;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import java.util.List;

public class SelectItemAdapter extends BaseRecyclerAdapter {

    public SelectItemAdapter(Context context, int mLayoutId, List mData) {
        super(context, mLayoutId, mData);
    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {
        ActivityDetailInfo.GoodsListBean bean = (ActivityDetailInfo.GoodsListBean) data;

        holder.setText(R.id.layout_compose_product_select_list_item_name_tv, bean.getSkuNameX());
        holder.setText(R.id.layout_compose_product_select_list_item_num_tv, bean.getChainNo());
        // One color resource is chosen from the selected flag and applied to both text views, so
        // the name and number always match.
        final int color;
        if (bean.isSelected()) {
            color = R.color.jk_open_box_title_color;
        } else {
            color = R.color.jk_compose_common_text_color;
        }
        holder.setTextColor(R.id.layout_compose_product_select_list_item_name_tv,
                context.getResources().getColor(color));
        holder.setTextColor(R.id.layout_compose_product_select_list_item_num_tv,
                context.getResources().getColor(color));
        ImageView selectImage = (ImageView) holder.getView(R.id.layout_compose_product_select_list_item_select_img);
        // INVISIBLE rather than GONE keeps the image's space, so rows do not shift when selection
        // changes.
        selectImage.setVisibility(bean.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
