/*
 * Binds each CollectSku of the detail list into one row view. It fills the price, author, spu
 * name, sale and receive dates, and a possibly masked address, then attaches click handlers for
 * copy, show more, certificate and give. The give handler is what leads to the give check in
 * CollectDetailActivity.
 */
package com.bradedex.ichain.ui.collectDetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.ichain.network.bean.CollectSku;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import app.collect.detail.click.CertificateClickListener;
import app.collect.detail.click.SkuActionListener;
import app.collect.detail.click.VisibilityToggleListener;
import app.util.ResourceUtils;
import imagepicker.util.PickerUtils;
import support.app.core.ui.collectdetail.adapter.CopyAddressListener;
import support.app.core.util.FileMd5Util;

import java.text.DecimalFormat;
import java.util.List;

public class CollectDetailListAdapter extends BaseRecyclerAdapter {
    public CollectDetailListAdapter(Context context, int layoutResourceId, List<?> data) {
        super(context, layoutResourceId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        CollectSku sku = (CollectSku) item;
        LinearLayout moreLayout = (LinearLayout) holder.getView(R.id.jk_activity_collect_detail_more_layout);
        // The number format follows the default locale, so the decimal separator may be a comma on
        // some devices.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getNumberInstance();
        df.applyPattern("0.00");
        // The price is divided by 100 and always shown with two decimals, e.g. 1999 gives 19.99
        // and 5 gives 0.05, then inserted into the jk_product_detail_price string.
        String priceText = String.format(ResourceUtils.getString(context, "jk_product_detail_price"), df.format(sku.getPrice() / 100.0));
        holder.setText(R.id.jk_activity_collect_detail_sku_price_tv, priceText);
        holder.setText(R.id.jk_activity_collect_detail_author_name_tv, sku.getAuthorName());
        holder.setText(R.id.jk_activity_collect_detail_spu_name_tv, sku.getSpuName());
        holder.setText(R.id.jk_activity_collect_detail_sale_time_tv, PickerUtils.formatTime(sku.getSaleDatetime(), "yyyy-MM-dd"));
        holder.setText(R.id.jk_activity_collect_detail_collect_time_tv, PickerUtils.formatTime(sku.getReceiverTime(), "yyyy-MM-dd"));
        String hxAddress = sku.getHxAddress();
        // A null or empty address clears the text view.
        if (!TextUtils.isEmpty(hxAddress)) {
            // Only addresses longer than 10 characters go through maskAddress; one of exactly 10
            // is shown in full.
            if (hxAddress.length() > 10) {
                hxAddress = FileMd5Util.maskAddress(hxAddress);
            }
            holder.setText(R.id.jk_activity_collect_detail_hx_tv, hxAddress);
        } else {
            holder.setText(R.id.jk_activity_collect_detail_hx_tv, "");
        }
        // New listeners are made on every bind, so a reused row view always acts on the sku it
        // currently shows.
        holder.setOnClickListener(R.id.jk_activity_collect_detail_hax_copy_img, new CopyAddressListener(this, sku));
        holder.setOnClickListener(R.id.jk_activity_collect_detail_more_content, new VisibilityToggleListener(this, moreLayout));
        holder.setOnClickListener(R.id.jk_activity_collect_detail_certificate_btn, new CertificateClickListener(this, sku));
        holder.setOnClickListener(R.id.jk_activity_collect_detail_give_btn, new SkuActionListener(this, sku));
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        // Adds nothing to the base adapter's holder creation; onCreateViewHolder below calls the
        // base version directly.
        return super.createHolder(viewGroup, viewType);
    }

    /**
     * Delegates to createHolder so RecyclerView receives the base adapter's holder type.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return super.createHolder(viewGroup, viewType);
    }
}
