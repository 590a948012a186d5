/*
 * Binds CollectContent.BoxSpu items into a box item layout: image, name and a click handler. Each
 * bind installs a new CollectBoxSpuClickListener holding this adapter and the bound item, so a
 * recycled row always reacts for the item it currently shows.
 */
package com.bradedex.ichain.ui.ralrovan.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.network.bean.CollectContent;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import app.collect.box.click.CollectBoxSpuClickListener;

import java.util.List;

public class CollectBoxItemAdapter extends BaseRecyclerAdapter {
    public CollectBoxItemAdapter(Context context, int itemLayoutId, List datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        CollectContent.BoxSpu spu = (CollectContent.BoxSpu) item;
        spu.toString();
        ShapeableImageView iv_image = (ShapeableImageView) holder.getView(R.id.jk_ralrovan_box_item_img);
        // The URL goes to Glide without an empty check; the placeholder shows while the image
        // loads or when there is no image.
        Glide.with(context)
                .load(spu.getSpuImage())
                .placeholder(R.mipmap.icon_tom_black)
                .into(iv_image);

        holder.setText(R.id.jk_ralrovan_box_item_name, spu.getSpuName());

        holder.setOnClickListener(R.id.layout_ralrovan_box_item_layout, new CollectBoxSpuClickListener(this, spu));
    }
}
