/*
 * Binds CollectSku items into the collect list item layout: image, name, and an "x"-prefixed count
 * shown only for owned quantities. Both view holder factories delegate to the base adapter's
 * createHolder, so holder creation is unchanged from BaseRecyclerAdapter.
 */
package com.bradedex.ichain.ui.collectlist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.network.bean.CollectSku;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import java.util.List;

public class CollectListAdapter extends BaseRecyclerAdapter {
    public CollectListAdapter(Context context, int itemLayoutId, List datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        CollectSku sku = (CollectSku) item;

        ShapeableImageView iv_image = (ShapeableImageView) holder.getView(R.id.jk_layout_collect_list_item_img);
        // An empty or null image URL clears any pending Glide load for the recycled view and shows
        // the placeholder icon directly.
        if(!TextUtils.isEmpty(sku.getSkuImage())) {
            Glide.with(context)
                    .load(sku.getSkuImage())
                    .placeholder(R.mipmap.icon_tom_black)
                    .into(iv_image);
        } else {
            Glide.with(context).clear(iv_image);
            iv_image.setImageResource(R.mipmap.icon_tom_black);
        }

        holder.setText(R.id.jk_layout_collect_list_item_name, sku.getSkuName());
        // A quantity of 5 shows "x5"; zero or less hides the count view.
        if(sku.getQuantity() > 0) {
            holder.setVisible(R.id.jk_layout_collect_list_item_num, true);
            holder.setText(R.id.jk_layout_collect_list_item_num, "x" + sku.getQuantity());
        }else {
            holder.setVisible(R.id.jk_layout_collect_list_item_num, false);
        }
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return super.createHolder(parent, viewType);
    }

    /**
     * Routes RecyclerView's holder creation through the base createHolder, the same path as the
     * override above.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.createHolder(parent, viewType);
    }
}
