/*
 * Bottom popup listing a compose material's goods for the user to pick from. The constructor fills
 * goodsList from the material, lets item taps toggle selection up to the material's required
 * count, and wires close and confirm; ComposeConfirmListener checks the final count. Selection is
 * stored in each goods bean's selected flag, and countSelectedGoods derives both the count and
 * selectedGoodsIds from those flags. The host window is dimmed while the popup is open and
 * restored on dismiss.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradedex.ichain.network.bean.ActivityDetailInfo;
import com.bradedex.ichain.ui.compose.adapter.SelectItemAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.qiji.guanglian.R;

import java.util.ArrayList;

public class ComposeItemSelectPopup extends PopupWindow {
    /**
     * Shared with the adapter by reference, so filling it and notifying the adapter updates the
     * list on screen.
     */
    public ArrayList<ActivityDetailInfo.GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Recomputed by every countSelectedGoods call; it is current only right after such a call.
     */
    public ArrayList<Integer> selectedGoodsIds = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    public ComposeItemSelectPopup(Activity activity, ActivityDetailInfo.ComposeMaterial material, ComposeSelectCallback selectCallback) {
        View mView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_compose_item_select, null);
        //关闭
        TextView closeTxt = (TextView) mView.findViewById(R.id.layout_dialog_compose_close_txt);
        TextView submitTxt = (TextView) mView.findViewById(R.id.layout_dialog_compose_submit_txt);
        RecyclerView composeSelectListView = (RecyclerView) mView.findViewById(R.id.layout_dialog_compose_product_listview);
        SelectItemAdapter adapter = new SelectItemAdapter(activity, R.layout.layout_compose_product_select_list_item, goodsList);
        composeSelectListView.setAdapter(adapter);
        XLinearLayoutManager layoutManager = new XLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        composeSelectListView.setLayoutManager(layoutManager);
        // getGoodsList must not return null; the beans are added as they are, so any selected
        // flags they already carry count toward the limit.
        if(!material.getGoodsList().isEmpty()) {
            goodsList.addAll(material.getGoodsList());
            adapter.notifyDataSetChanged();
        }
        closeTxt.setOnClickListener(new ComposeDismissListener(this));
        submitTxt.setOnClickListener(new ComposeConfirmListener(this, material, activity, selectCallback));
        adapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View viewHolder, int position) {
                // A tap on a selected item always deselects it; an unselected item is selected
                // only below the cap. Example: with getComSkuNum 2 and two items already selected,
                // tapping a third does nothing.
                if(goodsList.get(position).isSelected()) {
                    goodsList.get(position).setSelected(false);
                } else {
                    if(countSelectedGoods() < material.getComSkuNum()) {
                        goodsList.get(position).setSelected(true);
                    }
                }
                adapter.notifyItemChanged(position);
            }
        });
        // Dims the host window while the popup is open; the dismiss listener sets alpha back to 1.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 0.15f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(attributes);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1f;
                activity.getWindow().setAttributes(attributes);
            }
        });

        this.setContentView(mView);
        // Outside taps do not dismiss this popup; the close text and a successful confirm do.
        this.setOutsideTouchable(false);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.update();
        setAnimationStyle(R.style.popup_window_anim_style);
    }

    /**
     * Walks the goods in order, clearing and refilling selectedGoodsIds with the ids of selected
     * ones and returning their count; an empty list returns 0.
     */
    public final int countSelectedGoods() {
        selectedGoodsIds.clear();
        int selectedNum = 0;
        for(ActivityDetailInfo.GoodsListBean goods : goodsList) {
            if(goods.isSelected()) {
                selectedNum += 1;
                selectedGoodsIds.add(goods.getGoodsId());
            }
        }
        return selectedNum;
    }

    public interface ComposeSelectCallback{
        void onSelected(ActivityDetailInfo.ComposeMaterial material);
    }
}
