/*
 * Binds one mission item to a list row by casting it to MissionContent.MissionListBean. It shows
 * the title and a formatted score, picks an icon from the mission type, and styles the action
 * button from the finish state. The button is made non-clickable, so the row only displays state
 * and takes no tap on that button.
 */
package com.bradedex.ichain.ui.activeBeam.adapter;

import android.content.Context;
import android.widget.Button;

import com.bradedex.ichain.network.bean.MissionContent;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseViewHolder;
import com.qiji.guanglian.R;

import app.util.ResourceUtils;

import java.util.List;

public class BeamMissionAdapter extends BaseRecyclerAdapter{
    public BeamMissionAdapter(Context paramContext, int paramInt, List paramList) {
        super(paramContext, paramInt, paramList);
    }

    @Override
    public void convert(BaseViewHolder paramBaseViewHolder, Object paramObject) {
        // The list must hold only MissionListBean items; any other type throws ClassCastException
        // here.
        MissionContent.MissionListBean missionListBean = (MissionContent.MissionListBean) paramObject;
        paramBaseViewHolder.setText(R.id.jk_layout_beam_mission_name_tv, missionListBean.getTitle());
        // The format string is looked up by resource name and the score fills its placeholder, so
        // a score of 10 yields that template with 10 in it.
        String str = String.format(ResourceUtils.getString(this.context, "jk_active_beam_earn_score"), new Object[] { Integer.valueOf(missionListBean.getScore()) });
        paramBaseViewHolder.setText(R.id.jk_layout_beam_mission_point_tv, str);
        // Only types 1 to 3 set an image; any other type leaves the image view as it was, so a
        // recycled holder keeps the previous row's icon.
        switch (missionListBean.getMissionType()) {
            case 3:
                paramBaseViewHolder.setImageResource(R.id.jk_layout_beam_mission_img, R.mipmap.icon_beam_collect);
                break;
            case 2:
                paramBaseViewHolder.setImageResource(R.id.jk_layout_beam_mission_img, R.mipmap.icon_invite_friend);
                break;
            case 1:
                paramBaseViewHolder.setImageResource(R.id.jk_layout_beam_mission_img, R.mipmap.icon_follow);
                break;
        }
        ((Button) paramBaseViewHolder.getView(R.id.jk_layout_beam_mission_earn_btn)).setClickable(false);
        // Each handled state sets text, text colour and background together and then returns. An
        // unhandled state keeps the button's earlier text and styling from reuse.
        switch (missionListBean.getFinishState()) {
            case 1:
                paramBaseViewHolder.setText(R.id.jk_layout_beam_mission_earn_btn, ResourceUtils.getString(this.context, "jk_active_beam_state_un_finish"));
                paramBaseViewHolder.setTextColorRes(R.id.jk_layout_beam_mission_earn_btn, R.color.jk_seckill_time_selected_color);
                paramBaseViewHolder.setBackgroundRes(R.id.jk_layout_beam_mission_earn_btn, R.mipmap.icon_task_bg);
                return;
            case 2:
                paramBaseViewHolder.setText(R.id.jk_layout_beam_mission_earn_btn, ResourceUtils.getString(context, "jk_active_beam_state_finish"));
                paramBaseViewHolder.setTextColorRes(R.id.jk_layout_beam_mission_earn_btn, R.color.jk_seckill_common_btn_text_color);
                paramBaseViewHolder.setBackgroundRes(R.id.jk_layout_beam_mission_earn_btn, R.drawable.jk_seckill_button_bg);
                return;
            case 3:
                paramBaseViewHolder.setText(R.id.jk_layout_beam_mission_earn_btn, ResourceUtils.getString(context, "jk_active_beam_state_end"));
                paramBaseViewHolder.setTextColorRes(R.id.jk_layout_beam_mission_earn_btn, R.color.jk_seckill_time_selected_text_color);
                paramBaseViewHolder.setBackgroundRes(R.id.jk_layout_beam_mission_earn_btn, R.drawable.jk_seckill_button_disable_bg);
                return;
        }
    }
}
