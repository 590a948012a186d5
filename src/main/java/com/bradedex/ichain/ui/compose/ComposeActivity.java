/*
 * Runs a compose screen that shows an activity's materials in a two-column grid, lets the user
 * pick goods for one material in a bottom popup, and has a submit button. initView reads the
 * activity id and status from the launching intent and, only for a positive id, requests the
 * activity detail through callbacks built around the presenter. initParams binds the views and
 * gives the adapter the materialList object itself, so the grid and the item click handler read
 * the same list. initListener uses adapter and submitButton, which initParams assigns, so it must
 * run after initParams.
 */
package com.bradedex.ichain.ui.compose;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.network.bean.ActivityDetailInfo;
import com.bradedex.ichain.ui.compose.adapter.ComposeItemAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.qiji.guanglian.R;

import app.popup.ComposeItemSelectPopup;
import app.compose.callback.ActivityDetailCallback;
import app.compose.callback.ActivityInfoCallback;
import app.compose.callback.ComposeClickListener;
import app.compose.callback.ComposePresenter;
import app.compose.callback.ComposeView;
import app.notch.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

public class ComposeActivity extends BaseActivity implements ComposeView {

    public ComposePresenter presenter;

    public ShapeableImageView activeImage;
    public TextView activeNameText;
    public TextView limitNumText;
    public TextView activeTimeText;
    public RecyclerView composeList;
    public ComposeItemAdapter adapter;
    public TextView noticeText;
    public Button submitButton;
    /**
     * Holds the popup opened most recently; dispatchTouchEvent checks it to block touches while it
     * is open.
     */
    public ComposeItemSelectPopup popupWindow;

    /**
     * The adapter is built over this exact list, so filling or changing it in place is what the
     * grid shows once the adapter is notified.
     */
    public List<ActivityDetailInfo.ComposeMaterial> materialList = new ArrayList<>();

    /**
     * -1 means no activity; the detail request is sent only when the value is above zero.
     */
    public int activePlayId = -1;
    public int activityStatus;

    public int selectedPosition;
    public int totalSkuNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_compose;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is showing, each touch on the activity window returns false without
        // reaching any view, so nothing behind the popup reacts.
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView() {
        presenter = new ComposePresenter(this);

        Intent intent = getIntent();
        // A missing extra yields -1, and 0 also fails the check below, so neither case makes a
        // network request.
        activePlayId = intent.getIntExtra("activePlayId", -1);
        activityStatus = intent.getIntExtra("status", -1);
        if (activePlayId > 0) {
            NetworkAPI.getActivePlayDetail(activePlayId,
                    new ActivityDetailCallback(presenter.network, new ActivityInfoCallback(presenter)));
        }
    }

    @Override
    public void initListener() {
        adapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickThrottle.isDoubleClick()) {
                    return;
                }
                // A material is selectable only if it has at least comSkuNum goods; for example, 2
                // goods with comSkuNum 3 ignores the tap, which matches the disabled label in
                // ComposeItemAdapter.
                if (materialList.get(position).getGoodsList().size() < materialList.get(position).getComSkuNum()) {
                    return;
                }
                // Each accepted tap builds a new popup for the tapped material and replaces the
                // stored reference.
                popupWindow = new ComposeItemSelectPopup(ComposeActivity.this, materialList.get(position), new ComposeItemSelectPopup.ComposeSelectCallback() {
                    // The popup has already stored the selected count and goods ids on the material.
                    @Override
                    public void onSelected(ActivityDetailInfo.ComposeMaterial material) {
                        // The whole grid is redrawn so the tapped cell's selected/required count
                        // text updates.
                        adapter.notifyDataSetChanged();
                    }
                });
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        submitButton.setOnClickListener(new ComposeClickListener(this));
    }

    @Override
    public void initParams() {
        activeImage = findViewById(R.id.jk_activity_compose_active_img);
        activeNameText = findViewById(R.id.jk_activity_compose_active_name_txt);
        limitNumText = findViewById(R.id.jk_activity_compose_limit_num_txt);
        activeTimeText = findViewById(R.id.jk_activity_compose_active_time_txt);
        composeList = findViewById(R.id.jk_activity_compose_listview);
        adapter = new ComposeItemAdapter(this, R.layout.layout_compose_product_list_item, materialList);
        composeList.setAdapter(adapter);
        // Two spans in a vertical layout lay the materials out two per row.
        composeList.setLayoutManager(new XGridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));

        noticeText = findViewById(R.id.jk_activity_compose_notice_content_txt);

        submitButton = findViewById(R.id.jk_activity_compose_submit_btn);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
