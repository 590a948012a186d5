/*
 * Fills each banner page from one ad: the material image is loaded with Glide and shows a
 * placeholder until it arrives, and the ad name and remark fill the title and description views of
 * layout_banner_view_item.
 */
package com.bradedex.ichain.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.network.bean.AdContent;
import com.qiji.guanglian.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerAdapter extends BaseBannerAdapter<AdContent> {

    @Override
    public void a(BaseViewHolder holder, AdContent data, int position, int pageSize) {
        bindBannerItem(holder, data);
    }

    public void bindBannerItem(BaseViewHolder holder, AdContent data) {
        final ShapeableImageView bannerImg = (ShapeableImageView) holder.a(R.id.banner_view_img);
        Glide.with(bannerImg.getContext()).load(data.getMaterialUrl()).placeholder(R.mipmap.icon_tom_black).into(bannerImg);

        final String advertName = data.getAdvertName();
        View        titleView   = holder.a(R.id.banner_view_tilte_txt);
        // instanceof is false for null as well, so a layout without this view, or with a view of
        // another type, just leaves the title unset.
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(advertName);
        }


        final String advertRemark = data.getAdvertRemark();
        View        descView     = holder.a(R.id.banner_view_desc);
        if (descView instanceof TextView) {
            ((TextView) descView).setText(advertRemark);
        }
    }


    @Override
    public int c(int viewType) {
        return R.layout.layout_banner_view_item;
    }
}
