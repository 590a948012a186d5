/*
 * Binds one flash-sale product row: the cover image, name, price, and a purchase button. The
 * button's text, text colour and background follow the list-wide sale status in saleStatus. The
 * product's own sold-out flag is read only while that status is "0". saleStatus is static, so
 * every adapter instance and every row reads the same value, and it must be assigned before rows
 * are bound.
 */
package com.bradedex.ichain.ui.seckill.adapter;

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

public class SeckillItemAdapter extends BaseRecyclerAdapter {

    /**
     * Shared by all rows and all instances; convert switches on it, so a null value throws
     * NullPointerException at the first bind.
     */
    public static String saleStatus;
    public static boolean canBuy;

    public SeckillItemAdapter(Context c, int itemLayoutId, List list) {
        super(c, itemLayoutId, list);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        SeckillDetail item = (SeckillDetail) o;

        ShapeableImageView img = (ShapeableImageView) holder.getView(R.id.jk_ich_seckill_item_img);
        // With an empty cover URL the row shows the default icon.
        if (!TextUtils.isEmpty(item.getCoverImage())){
            Glide.with(context).load(item.getCoverImage()).into(img);
        } else {
            // Clearing first cancels any pending load on this recycled view, so an older request
            // cannot replace the default icon later.
            Glide.with(context).clear(img);
            img.setImageResource(R.mipmap.icon_tom_black);
        }

        Button button = (Button) holder.getView(R.id.jk_ich_seckill_item_puchase);
        // The button serves only as a status label here and does not take clicks itself.
        button.setClickable(false);

        holder.setText(R.id.jk_ich_seckill_item_name, item.getSpuName());

        // getNumberInstance follows the default locale, so the decimal separator may be a comma;
        // the pattern only fixes the two decimals.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getNumberInstance();
        df.applyPattern("0.00");

        // The price is divided by 100 before formatting, so 1999 becomes "19.99" and 5 becomes
        // "0.05"; the result then fills the jk_product_detail_price string.
        String price = String.format(ResourceUtils.getString(context,"jk_product_detail_price"),df.format(item.getPrice() / 100d));
        holder.setText(R.id.jk_ich_seckill_item_price, price);

        String status = saleStatus;
        // "1" shows the not-started label, "0" the in-progress or sold-out label, and "-1" the
        // finished label; any other value leaves the button as it was last bound on this view.
        switch (status) {
            case "1":
                holder.setText(R.id.jk_ich_seckill_item_puchase, ResourceUtils.getString(context, "jk_seckill_detail_status_un_begin"));
                holder.setTextColor(R.id.jk_ich_seckill_item_puchase, ResourceUtils.getColor(context, "jk_seckill_common_btn_text_color"));
                holder.setBackgroundRes(R.id.jk_ich_seckill_item_puchase, R.drawable.jk_seckill_button_bg);
                break;
            case "0":
                if (item.isSaleOut()){
                    holder.setText(R.id.jk_ich_seckill_item_puchase, ResourceUtils.getString(context, "jk_seckill_detail_btn_sellout"));
                    holder.setTextColor(R.id.jk_ich_seckill_item_puchase, ResourceUtils.getColor(context, "jk_seckill_disable_btn_text_color"));
                    holder.setBackgroundRes(R.id.jk_ich_seckill_item_puchase, R.drawable.jk_seckill_button_disable_bg);
                }else {
                    holder.setText(R.id.jk_ich_seckill_item_puchase, ResourceUtils.getString(context, "jk_seckill_detail_status_secking"));
                    holder.setTextColor(R.id.jk_ich_seckill_item_puchase, ResourceUtils.getColor(context, "jk_seckill_common_btn_text_color"));
                    holder.setBackgroundRes(R.id.jk_ich_seckill_item_puchase, R.drawable.jk_seckill_button_bg);
                }
                break;
            case "-1":
                holder.setText(R.id.jk_ich_seckill_item_puchase, ResourceUtils.getString(context, "jk_seckill_detail_status_finished"));
                holder.setTextColor(R.id.jk_ich_seckill_item_puchase, ResourceUtils.getColor(context, "jk_seckill_disable_btn_text_color"));
                holder.setBackgroundRes(R.id.jk_ich_seckill_item_puchase, R.drawable.jk_seckill_button_disable_bg);
                break;
        }
    }



}
