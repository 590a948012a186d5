/*
 * Binds the chain trace records of a collected item into a vertical timeline list. convert fills
 * each row's labels and values, chosen by the record's node type, and attaches a copy listener to
 * the hash title. onBindItem runs convert, then hides the timeline connector above the first row
 * and below the last, and sets the content block height from the length of the record's hx
 * address.
 */
package com.bradedex.ichain.ui.certificate.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bradedex.ichain.network.bean.CollectSku;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import app.certificate.adapter.TradeRecordCopyListener;
import imagepicker.util.PickerUtils;
import app.util.ResourceUtils;

import java.util.List;

/**
 * 收藏 - 藏品证书 - 溯源table Adapter
 */
public class TradeRecordAdapter extends BaseRecyclerAdapter {

    public TradeRecordAdapter(Context context, int resLayoutId, List dataList) {
        super(context, resLayoutId, dataList);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        CollectSku.TradeRecord record = (CollectSku.TradeRecord) item;
        // Node type 1 is a creation entry that shows the author name, hx address and goods chain
        // time. Any other value is a trade entry that shows the owner nickname, trade hash and
        // hash receive time.
        if (record.getNodeType() == 1) {
            holder.setText(R.id.jk_certificate_trade_record_time_title_tv, ResourceUtils.getString(context, "jk_certificate_sku_create_time"));
            holder.setText(R.id.jk_certificate_sku_chain_hash_title_tv, ResourceUtils.getString(context, "jk_certificate_sku_chain_hash"));
            holder.setText(R.id.jk_certificate_trade_record_owner_tv, record.getAuthorName());
            holder.setText(R.id.jk_certificate_sku_chain_hash_tv, record.getHxAddress());
            // A time of 0 means the record is not yet confirmed on chain, so the checking text is
            // shown in place of a date. Any other value is formatted as yyyy-MM-dd.
            holder.setText(R.id.jk_certificate_trade_record_time_tv, record.getGoodsChainTime() == 0 ? ResourceUtils.getString(context, "jk_certificate_sku_chain_checking") : PickerUtils.formatTime(record.getGoodsChainTime(), "yyyy-MM-dd"));
        } else {
            holder.setText(R.id.jk_certificate_trade_record_time_title_tv, ResourceUtils.getString(context, "jk_certificate_sku_chain_time"));
            holder.setText(R.id.jk_certificate_sku_chain_hash_title_tv, ResourceUtils.getString(context, "jk_certificate_sku_trade_hash"));
            holder.setText(R.id.jk_certificate_trade_record_owner_tv, record.getOwnerNickName());
            holder.setText(R.id.jk_certificate_sku_chain_hash_tv, record.getTradeHash());
            holder.setText(R.id.jk_certificate_trade_record_time_tv, record.getHashReceiveTime() == 0 ? ResourceUtils.getString(context, "jk_certificate_sku_chain_checking") : PickerUtils.formatTime(record.getHashReceiveTime(), "yyyy-MM-dd"));
        }
        // The listener receives both this adapter and the row's record.
        holder.setOnClickListener(R.id.jk_certificate_sku_chain_hash_title_tv, new TradeRecordCopyListener(this, record));
    }
    
    @Override
    public void onBindItem(BaseViewHolder holder, Object item, int position) {
        CollectSku.TradeRecord record = (CollectSku.TradeRecord) item;
        convert(holder, record);
        // Only position 0 hides the top connector.
        holder.setVisible(R.id.jk_certificate_trade_record_timeline_top, position != 0);
        // The last row hides its bottom connector, so a one-item list shows neither connector. The
        // content block that follows is 200dp tall when the hx address is longer than 10
        // characters, and 150dp otherwise.
        holder.setVisible(R.id.jk_certificate_trade_record_timeline_bottom, position != getDataCount() -1);
        ((RelativeLayout)holder.getView(R.id.jk_certificate_trade_record_content)).setLayoutParams(
                record.getHxAddress().length() > 10 ?
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, PickerUtils.dp2px(context, 200)) :
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, PickerUtils.dp2px(context, 150))
        );
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // Delegates unchanged to the base adapter.
        return super.onCreateViewHolder(group, viewType);
    }
}
