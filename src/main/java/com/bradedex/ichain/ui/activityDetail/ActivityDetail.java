/*
 * Detail screen for one activity. initParams looks up the views, and initView creates an
 * ActivityDetailHandler and reads the "activePlayId" and "status" extras. For a positive id it
 * requests the detail through NetworkAPI.getActivePlayDetail, whose reply goes to an
 * ActivityDetailCallback built from the handler's request and an ActivityDetailInfoCallback.
 * initListener attaches ReceivePrizeClickListener to the purchase button, so that button must
 * already be bound by initParams.
 */
package com.bradedex.ichain.ui.activityDetail;

import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.NetworkAPI;
import com.qiji.guanglian.R;

import app.activity.detail.ActivityDetailCallback;
import app.activity.detail.ActivityDetailHandler;
import app.activity.detail.ActivityDetailInfoCallback;
import app.activity.detail.ActivityDetailRequest;
import app.activity.detail.ActivityDetailView;
import app.activity.detail.ReceivePrizeClickListener;

public class ActivityDetail extends BaseActivity implements ActivityDetailView {
    public ShapeableImageView activeImage;
    public TextView activeNameText;
    public TextView activeTimeText;
    public int activityId;
    public TextView limitNumText;
    public TextView noticeContentText;
    public TextView preemptTimeText;
    public ActivityDetailHandler presenter;
    public Button purchaseButton;
    public TextView saleTimeText;
    public int status;
    public ShapeableImageView spuImage;
    public TextView spuNameText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public void initView() {
        // The presenter is created first because the callbacks built below take it and its
        // request.
        this.presenter = new ActivityDetailHandler(this);
        var intent = getIntent();
        // A missing extra defaults to -1, which the id check below rejects.
        this.activityId = intent.getIntExtra("activePlayId", -1);
        this.status = intent.getIntExtra("status", -1);
        int i = this.activityId;
        // A zero or negative id sends no request, so the views keep their layout defaults.
        if (i <= 0) {
            return;
        }
        var handler = this.presenter;
        ActivityDetailRequest model = handler.request;
        ActivityDetailInfoCallback infoCallback = new ActivityDetailInfoCallback(handler);
        NetworkAPI.getActivePlayDetail(i, new ActivityDetailCallback(model, infoCallback));
    }

    @Override
    public void initListener() {
        // purchaseButton is assigned only in initParams; if this runs first, the call throws
        // NullPointerException.
        this.purchaseButton.setOnClickListener(new ReceivePrizeClickListener(this));
    }

    @Override
    public void initParams() {
        this.activeImage = findViewById(R.id.jk_activity_detail_active_img);
        this.spuImage = findViewById(R.id.jk_activity_detail_spu_img);
        this.activeNameText = findViewById(R.id.jk_activity_detail_active_name_txt);
        this.limitNumText = findViewById(R.id.jk_activity_detail_limit_num_txt);
        this.activeTimeText = findViewById(R.id.jk_activity_detail_active_time_txt);
        this.noticeContentText = findViewById(R.id.jk_activity_detail_notice_content_txt);
        this.saleTimeText = findViewById(R.id.jk_activity_detail_sale_time_txt);
        this.preemptTimeText = findViewById(R.id.jk_activity_detail_preempt_time_txt);
        this.spuNameText = findViewById(R.id.jk_activity_detail_spu_name_txt);
        this.purchaseButton = findViewById(R.id.jk_activity_detail_purchase);
    }

    @Override
    public String getTitleText() {
        // Returning null supplies no title text to the base class.
        return null;
    }
}
