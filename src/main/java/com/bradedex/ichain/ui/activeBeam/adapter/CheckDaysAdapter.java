/*
 * Binds a DailySign to a check-in day cell. Signed days get the checked background and hide the
 * score text, while unsigned days show "+score" on the unchecked background. Every cell also gets
 * a day label formatted from getDayCount.
 */
package com.bradedex.ichain.ui.activeBeam.adapter;

import android.content.Context;

import com.bradedex.ichain.network.bean.DailySign;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import app.util.ResourceUtils;

import java.util.List;

public class CheckDaysAdapter extends BaseRecyclerAdapter{
    public CheckDaysAdapter(Context paramContext, int paramInt, List paramList) {
        super(paramContext, paramInt, paramList);
    }

    @Override
    public void convert(BaseViewHolder paramBaseViewHolder, Object paramObject) {
        DailySign dailySign = (DailySign) paramObject;
        // Both branches set background and visibility, so a recycled holder never carries over the
        // other state's look.
        if (dailySign.isSign()) {
            paramBaseViewHolder.setBackgroundRes(R.id.jk_layout_check_day_list_score_layout, R.mipmap.icon_check_in);
            paramBaseViewHolder.setVisible(R.id.jk_layout_check_day_list_score_tv, false);
        } else {
            paramBaseViewHolder.setVisible(R.id.jk_layout_check_day_list_score_tv, true);
            // A score of 5 shows as "+5".
            paramBaseViewHolder.setText(R.id.jk_layout_check_day_list_score_tv, "+" + dailySign.getScore());
            paramBaseViewHolder.setBackgroundRes(R.id.jk_layout_check_day_list_score_layout, R.mipmap.icon_un_check);
        }
        // The day count fills the placeholder in the string resource found by name.
        String str = String.format(ResourceUtils.getString(this.context, "jk_active_beam_daily_num"), new Object[] { Integer.valueOf(dailySign.getDayCount()) });
        paramBaseViewHolder.setText(R.id.jk_layout_check_day_list_day_tv, str);
    }
}
