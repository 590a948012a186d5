/*
 * Binds each row of a recycler list to one BoxSkuDetail by loading that SKU's image with Glide
 * into the row's product image view; every other part of the row is handled by the base adapter.
 */
package com.bradedex.ichain.ui.pay.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bradedex.ichain.network.bean.BoxSkuDetail;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import java.util.List;

public class BoxItemAdapter extends BaseRecyclerAdapter {

    public BoxItemAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, Object entity) {
        BoxSkuDetail sku = (BoxSkuDetail) entity;
        ImageView productImg = (ImageView) holder.getView(R.id.layout_product_detail_item_img);
        // While the image loads, or if it cannot be loaded, the row shows the placeholder icon.
        Glide.with(this.context).load(sku.getSkuImage()).placeholder(R.mipmap.icon_tom_black).into(productImg);
    }

}
