/*
 * Fills each SKU row of a recycler list with one picture: convert casts the row's item to
 * SkuDetail and has Glide load the first entry of its getSkuImage() list into the row's image
 * view.
 */
package com.bradedex.ichain.ui.product.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bradedex.ichain.network.bean.SkuDetail;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import java.util.List;

public class SkuItemAdapter extends BaseRecyclerAdapter {
    public SkuItemAdapter(Context context, int i, List list) {
        super(context, i, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        SkuDetail skuDetail = (SkuDetail) o;
        ImageView skuImg = (ImageView) baseViewHolder.getView(R.id.layout_product_detail_item_img);

        // Each SkuDetail needs at least one image entry, since get(0) on an empty list throws, and
        // that entry must be a String for the cast to succeed.
        Glide.with(context).load((String) skuDetail.getSkuImage().get(0)).into(skuImg);
    }
}
