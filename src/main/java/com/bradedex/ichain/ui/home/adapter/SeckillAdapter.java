/*
 * Binds one seckill row: a cover image when a URL is present, the name, the price from cents, and
 * a purchase button whose text and style depend on the round status shared by every row. Taps are
 * handled by the item click listener on the row, not by the button.
 */
package com.bradedex.ichain.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.network.bean.SeckillDetail;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import app.util.ResourceUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SeckillAdapter extends BaseRecyclerAdapter<SeckillDetail, BaseViewHolder> {

    /**
     * Round status shared by all instances and set outside this class; it must be set before any
     * row binds, since a switch on a null String throws NullPointerException.
     */
    public static String status;
    public static boolean buy;

    public SeckillAdapter(Context context, int layoutId, List<SeckillDetail> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SeckillDetail data) {
        final ShapeableImageView productImg = (ShapeableImageView) holder.getView(R.id.jk_ich_seckill_item_img);
        // With an empty URL no load starts, so a recycled view may keep the image of the row it
        // showed before.
        if (!TextUtils.isEmpty(data.getCoverImage())) {
            Glide.with(context).load(data.getCoverImage()).into(productImg);
        }

        Button button = (Button) holder.getView(R.id.jk_ich_seckill_item_puchase);
        // The button only shows the state; it is made non-clickable so it does not take taps meant
        // for the row.
        button.setClickable(false);

        holder.setText(R.id.jk_ich_seckill_item_name, data.getSpuName());

        // Price is in cents, so 9900 is shown as "99.00" inside the price format string.
        DecimalFormat priceFormat = (DecimalFormat) DecimalFormat.getNumberInstance();
        priceFormat.applyPattern("0.00"); //保留小数点后两位
        String priceString = ResourceUtils.getString(context, "jk_product_detail_price");
        priceString = String.format(priceString, priceFormat.format(data.getPrice() / 100.0)); //商品价格

        holder.setText(R.id.jk_ich_seckill_item_price, priceString);

        // "1" shows not started, "0" shows sold out or the seckill button for each item, and "-1"
        // shows finished; any other value leaves the button as it was last bound.
        switch (status) {
            case "1":
                holder.setText(R.id.jk_ich_seckill_item_puchase, ResourceUtils.getString(context, "jk_seckill_detail_status_un_begin"));
                holder.setTextColor(R.id.jk_ich_seckill_item_puchase, ResourceUtils.getColor(context, "jk_seckill_common_btn_text_color"));
                holder.setBackgroundRes(R.id.jk_ich_seckill_item_puchase, R.drawable.jk_seckill_button_bg);
                break;

            case "0":
                // Only while the round is running does the item's own sold-out flag matter; it
                // switches the button to the disabled style.
                if (data.isSaleOut()) {
                    holder.setText(R.id.jk_ich_seckill_item_puchase, ResourceUtils.getString(context, "jk_seckill_detail_btn_sellout"));
                    holder.setTextColor(R.id.jk_ich_seckill_item_puchase, ResourceUtils.getColor(context, "jk_seckill_disable_btn_text_color"));
                    holder.setBackgroundRes(R.id.jk_ich_seckill_item_puchase, R.drawable.jk_seckill_button_disable_bg);
                } else {
                    holder.setText(R.id.jk_ich_seckill_item_puchase, ResourceUtils.getString(context, "jk_seckill_detail_btn_seckill"));
                    holder.setTextColor(R.id.jk_ich_seckill_item_puchase, ResourceUtils.getColor(context, "jk_seckill_common_btn_text_color"));
                    holder.setBackgroundRes(R.id.jk_ich_seckill_item_puchase, R.drawable.jk_seckill_button_bg);
                }

                break;

            case "-1":
                holder.setText(R.id.jk_ich_seckill_item_puchase, ResourceUtils.getString(context, "jk_seckill_detail_status_finished"));
                holder.setTextColor(R.id.jk_ich_seckill_item_puchase, ResourceUtils.getColor(context, "jk_seckill_disable_btn_text_color"));
                holder.setBackgroundRes(R.id.jk_ich_seckill_item_puchase, R.drawable.jk_seckill_button_disable_bg);
                break;
            default:
                break;
        }
    }
}
