/*
 * Binds one home-page product row: labels from its remark, a cover image, a sale state chosen from
 * the sold-out flag and the sale time, a price and a stock count. Every shown text comes from a
 * format string resource, with this row's value put into it.
 */
package com.bradedex.ichain.ui.home.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.network.bean.Product;
import com.bradedex.ichain.widget.LabelsView;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import app.util.ResourceUtils;
import imagepicker.util.PickerUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ProductListAdapter extends BaseRecyclerAdapter<Product, BaseViewHolder> {

    public ProductListAdapter(Context context, int layoutId, List<Product> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Product data) {

        LabelsView labelsView = (LabelsView) holder.getView(R.id.jk_product_detail_labelsView);
        // The labels only display, so selection is turned off while the view itself is marked
        // selected.
        labelsView.setSelectType(LabelsView.SelectType.NONE);
        labelsView.setSelected(true);
        labelsView.setLabels(data.getRemark());

        final ShapeableImageView productImg = (ShapeableImageView) holder.getView(R.id.jk_ich_home_product_item_img);
        Glide.with(context).load(data.getCoverImage()).placeholder(R.mipmap.icon_tom_black).into(productImg);

        // Three states: sold out wins over everything; otherwise a sale time at or before now
        // (both in epoch milliseconds) shows "on sale"; a later time shows the upcoming sale date.
        if (!data.isSaleOut()) {
            if (data.getSaleDatetime() <= System.currentTimeMillis()) {
                holder.setTextColor(R.id.jk_ich_home_product_item_sale_time, ResourceUtils.getColor(context, "jk_home_product_saling_color"));
                holder.setText(R.id.jk_ich_home_product_item_sale_time, ResourceUtils.getString(context, "jk_home_product_saling"));
                holder.setImageResource(R.id.jk_ich_home_product_item_sale_img, R.mipmap.icon_saling);
            } else {
                String saleDate = PickerUtils.formatTime(data.getSaleDatetime(), "yyyy-MM-dd");
                // Dashes in the formatted date are changed to dots before it is put into the
                // sale-time string.
                saleDate = saleDate.replaceAll("-", ".");

                String saleTimeString = ResourceUtils.getString(context, "jk_home_product_sale_time");
                saleTimeString = String.format(saleTimeString, saleDate);

                holder.setTextColor(R.id.jk_ich_home_product_item_sale_time, ResourceUtils.getColor(context, "jk_home_product_sale_color"));
                holder.setText(R.id.jk_ich_home_product_item_sale_time, saleTimeString);
                holder.setImageResource(R.id.jk_ich_home_product_item_sale_img, R.mipmap.icon_clock_sale);
            }

        } else {
            holder.setText(R.id.jk_ich_home_product_item_sale_time, ResourceUtils.getString(context, "jk_home_product_sale_out"));
            holder.setTextColor(R.id.jk_ich_home_product_item_sale_time, ResourceUtils.getColor(context, "jk_home_product_sale_out_color"));
            holder.setImageResource(R.id.jk_ich_home_product_item_sale_img, R.mipmap.icon_clock_sale_out);

        }

        // The price is stored in cents and shown with two decimals: 12345 becomes "123.45" and 5
        // becomes "0.05"; the decimal separator follows the default locale.
        DecimalFormat priceFormat = (DecimalFormat) DecimalFormat.getNumberInstance();
        priceFormat.applyPattern("0.00"); //保留小数点后两位
        String price = priceFormat.format(data.getPrice() / 100.0); //商品价格

        String productName = data.getSpuName();
        String priceString = ResourceUtils.getString(context, "jk_product_detail_price");
        priceString = String.format(priceString, price);

        holder.setText(R.id.jk_ich_home_product_item_name, productName);
        holder.setText(R.id.jk_ich_home_product_item_price, priceString);

        String numString = ResourceUtils.getString(context, "jk_product_detail_storage");
        // The stock count is put into the storage format string as it is, with no scaling.
        numString = String.format(numString, data.getStorage());
        holder.setText(R.id.jk_ich_home_product_item_num, numString);
    }
}
