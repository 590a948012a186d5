/*
 * Binds banner pages whose data is an image URL string. The override a hands each page's URL to
 * loadImage, which draws it into the page's ShapeableImageView with Glide, and c returns the same
 * item layout whatever index it gets.
 */
package com.bradedex.ichain.ui.product.adapter;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.qiji.guanglian.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class ProductBannerItemAdapter extends BaseBannerAdapter<String> {
    @Override
    public void a(BaseViewHolder<String> holder, String data, int position, int pageSize) {
        loadImage(holder, data);
    }

    @Override
    public int c(int i) {
        return R.layout.layout_product_detail_sku_specs_img_item;
    }

    public void loadImage(BaseViewHolder<String> holder, String url) {
        // The view returned for R.id.banner_view must be a ShapeableImageView, or this cast throws
        // ClassCastException.
        ShapeableImageView shapeableImageView = (ShapeableImageView) holder.a(R.id.banner_view);
        Glide.with(holder.itemView.getRootView().getContext())
                .load(url)
                .placeholder(R.mipmap.icon_tom_black)
                .into(shapeableImageView);
    }
}
