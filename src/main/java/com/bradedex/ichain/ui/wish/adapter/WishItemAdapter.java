/*
 * Binds one wish-list entry to a grid cell: the cover image, product name, collect count and
 * price. The price is converted from a whole-number amount to a value with two decimals.
 */
package com.bradedex.ichain.ui.wish.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.network.bean.WishList;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import app.util.ResourceUtils;

import java.text.DecimalFormat;
import java.util.List;

public class WishItemAdapter extends BaseRecyclerAdapter {
    public WishItemAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
    }
    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Items must be WishList.CollectData; any other type throws ClassCastException here.
        WishList.CollectData collectData = (WishList.CollectData) item;
        ShapeableImageView productIconView = (ShapeableImageView) holder.getView(R.id.jk_ich_seckill_item_img);
        // With an empty cover URL no load starts; a pending load is cleared and the default icon shows.
        if(!TextUtils.isEmpty(collectData.getCoverImage())){
            Glide.with(context).load(collectData.getCoverImage()).into(productIconView);
        } else {
            Glide.with(context).clear(productIconView);
            productIconView.setImageResource(R.mipmap.icon_tom_black);
        }
        holder.setText(R.id.jk_ich_seckill_item_name,collectData.getSpuName());
        holder.setText(R.id.jk_wish_list_item_num,String.valueOf(collectData.getCollectNum()));
        // A new formatter is made on each bind. The pattern forces exactly two fraction digits,
        // and the decimal separator follows the default locale.
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance();
        decimalFormat.applyPattern("0.00");
        // The price is divided by 100.0 before formatting, so 1999 becomes "19.99" and 5 becomes
        // "0.05". The result is then inserted into the jk_product_detail_price pattern.
        holder.setText(R.id.jk_ich_seckill_item_price, String.format(ResourceUtils.getString(context, "jk_product_detail_price"), decimalFormat.format(collectData.getPrice() / 100.0)));
    }
}
