/*
 * Binds each compose material to a grid cell by showing its first image and name, then choosing
 * between a count label and a disabled label according to whether the material has at least
 * comSkuNum goods.
 */
package com.bradedex.ichain.ui.compose.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.network.bean.ActivityDetailInfo;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import java.util.List;

public class ComposeItemAdapter extends BaseRecyclerAdapter {

    public ComposeItemAdapter(Context context, int mLayoutId, List mData) {
        super(context, mLayoutId, mData);
    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {
        ActivityDetailInfo.ComposeMaterial bean = (ActivityDetailInfo.ComposeMaterial) data;

        ShapeableImageView image = (ShapeableImageView) holder.getView(R.id.jk_compose_product_list_item_img);
        // Only the first image URL is shown; an empty list skips loading and clears the image.
        if (!bean.getComskuImage().isEmpty()) {
            Glide.with(context).load(bean.getComskuImage().get(0)).into(image);
        } else {
            Glide.with(context).clear(image);
            image.setImageDrawable(null);
        }

        holder.setText(R.id.jk_compose_product_list_item_name, bean.getComSkuName());
        // These two lines show exactly one label; for example, 3 goods with comSkuNum 2 shows the
        // count and hides the disabled text.
        holder.setVisible(R.id.jk_compose_product_list_item_num, bean.getGoodsList().size() >= bean.getComSkuNum());
        holder.setVisible(R.id.jk_compose_product_list_item_disable_txt, bean.getGoodsList().size() < bean.getComSkuNum());
        // With nothing selected the cell shows the select prompt and the unselected icon;
        // otherwise it shows the selected count over the required count, for example "1/2".
        if (bean.getSelectedNum() == 0) {
            holder.setVisible(R.id.jk_compose_product_list_item_unselect_img, true);
            holder.setText(R.id.jk_compose_product_list_item_num, context.getString(R.string.jk_compose_btn_select));
        } else {
            holder.setVisible(R.id.jk_compose_product_list_item_unselect_img, false);
            holder.setText(R.id.jk_compose_product_list_item_num, bean.getSelectedNum() + "/" + bean.getComSkuNum());
        }
    }
}
