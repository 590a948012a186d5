/*
 * Binds each ScoreDetail row: mission name, creation time formatted as yyyy.MM.dd HH:mm:ss, and
 * score with a sign. The sign comes from the static scoreSign, which all instances share, so it
 * must be set before rows are bound.
 */
package com.bradedex.ichain.ui.scoreDetail.adapter;

import android.content.Context;

import com.bradedex.ichain.network.bean.ScoreDetail;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import imagepicker.util.PickerUtils;

import java.util.List;

public class ScoreDetailItemAdapter extends BaseRecyclerAdapter {

    /**
     * A value of 1 gives "+"; any other value, including the default 0, gives "-".
     */
    public static int scoreSign;

    public ScoreDetailItemAdapter(Context context, int itemLayoutId, List mDatas) {
        super(context, itemLayoutId, mDatas);
    }

    @Override
    public void convert(BaseViewHolder holder, Object mData) {
        ScoreDetail scoreDetail = (ScoreDetail) mData;
        holder.setText(R.id.jk_layout_score_detail_title_tv, scoreDetail.getMissionName());
        holder.setText(R.id.jk_layout_score_detail_time_tv, PickerUtils.formatTime(scoreDetail.getCreateDatetime(), "yyyy.MM.dd HH:mm:ss"));
        // For example, scoreSign 1 with score 5 shows "+5", and scoreSign 0 shows "-5".
        String sign = (scoreSign == 1) ? "+" : "-";
        holder.setText(R.id.jk_layout_score_detail_score_tv, sign + scoreDetail.getScore());
    }
}
