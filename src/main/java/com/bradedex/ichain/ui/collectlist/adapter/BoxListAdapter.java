/*
 * Binds BoxDetail.SkusBean items into the collect list item layout, drawing box entries and SKU
 * entries differently. Box entries show a fixed box icon and the "open" marker, with the count and
 * "unearned" marker hidden. SKU entries show their image, a background chosen by level, their
 * quantity, and the "unearned" marker when quantity is zero. Each branch sets every view it
 * touches, so a recycled row carries nothing over from its previous item.
 */
package com.bradedex.ichain.ui.collectlist.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.network.bean.BoxDetail;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import app.util.ResourceUtils;

import java.util.List;

public class BoxListAdapter extends BaseRecyclerAdapter {
    public BoxListAdapter(Context context, int itemLayoutId, List datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        BoxDetail.SkusBean sku = (BoxDetail.SkusBean) item;

        AppCompatImageView iv_image = (ShapeableImageView) holder.getView(R.id.jk_layout_collect_list_item_img);
        if(sku.isBox()) {
            // Clearing the Glide request first stops an earlier load for a recycled row from
            // replacing the box icon.
            Glide.with(context).clear(iv_image);
            iv_image.setImageResource(R.mipmap.icon_box);

            holder.setBackgroundRes(R.id.jk_layout_collect_list, R.mipmap.icon_seck_item_bg);
            holder.setVisible(R.id.jk_layout_collect_list_item_open, true);
            holder.setVisible(R.id.jk_layout_collect_list_item_num, false);
            holder.setVisible(R.id.jk_layout_collect_list_item_unearned, false);
            // A box's name is the string resource looked up by name, not the item's own name.
            holder.setText(R.id.jk_layout_collect_list_item_name, ResourceUtils.getString(context, "jk_collect_lib_box_un_open"));
        }else {
            if (!TextUtils.isEmpty(sku.getSkuImage())) {
                Glide.with(context)
                        .load(sku.getSkuImage())
                        .placeholder(R.mipmap.icon_tom_black)
                        .into(iv_image);
            } else {
                Glide.with(context).clear(iv_image);
                iv_image.setImageResource(R.mipmap.icon_tom_black);
            }

            // Level 2 gets the precious background; any other level uses the standard one.
            if(sku.getSkuLevel() == 2)
                holder.setBackgroundRes(R.id.jk_layout_collect_list, R.mipmap.icon_precious_spu_bg);
            else
                holder.setBackgroundRes(R.id.jk_layout_collect_list, R.mipmap.icon_seck_item_bg);

            holder.setVisible(R.id.jk_layout_collect_list_item_open, false);
            // The unearned marker shows only for exactly zero, so a negative quantity shows
            // neither this marker nor the count.
            holder.setVisible(R.id.jk_layout_collect_list_item_unearned, sku.getQuantity() == 0);
            holder.setVisible(R.id.jk_layout_collect_list_item_num, true);

            holder.setText(R.id.jk_layout_collect_list_item_name, sku.getSkuName());
            // Overrides the visibility set just above: the count shows as "x" plus the quantity,
            // for example "x3", only when the quantity is positive.
            if(sku.getQuantity() > 0) {
                holder.setVisible(R.id.jk_layout_collect_list_item_num, true);
                holder.setText(R.id.jk_layout_collect_list_item_num, "x" + sku.getQuantity());
            }else {
                holder.setVisible(R.id.jk_layout_collect_list_item_num, false);
            }
        }
    }
}
