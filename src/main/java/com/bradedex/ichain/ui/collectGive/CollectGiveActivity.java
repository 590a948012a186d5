/*
 * Runs the screen for giving a collected SKU to another user, with an entry form and a success
 * panel. initParams binds the views and initView then fills them from the serialized "collect_sku"
 * intent extra and from the signed-in user's phone number. initListener attaches the send-code,
 * submit and close handlers, each built around this activity as the GiveHost, so they work through
 * its public fields. A CountdownTimer drives the send-code label and the seconds display through
 * countDownListener.
 */
package com.bradedex.ichain.ui.collectGive;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bradedex.ichain.base.BaseActivity;
import com.bradedex.ichain.network.bean.CollectSku;
import com.bradedex.ichain.network.bean.UserInfo;
import com.qiji.guanglian.R;

import app.collect.give.FinishClickListener;
import app.collect.give.GiveClickListener;
import app.collect.give.GiveController;
import app.collect.give.GiveHost;
import app.collect.give.PhoneCheckClickListener;
import app.common.CountdownTimer;
import app.session.UserSession;

public class CollectGiveActivity extends BaseActivity implements GiveHost {
    public CollectSku sku;

    public LinearLayout contentLayout;
    public LinearLayout successLayout;
    public TextView skuNameText;
    public TextView authorNameText;
    public TextView chainNoText;
    public TextView successSkuNameText;
    public TextView phoneText;
    /**
     * Raw phone number from the user session, kept unmasked while phoneText shows only the masked
     * form; stays null when no user info is present.
     */
    public String phone;

    public EditText uidInput;
    public EditText phoneInput;
    public EditText codeInput;
    public Button submitButton;
    public Button successCloseButton;
    public TextView sendCodeText;
    public TextView countDownText;
    public ShapeableImageView successSkuImage;

    /**
     * Created in initView with this activity as its host, so it is null until initView has run.
     */
    public GiveController presenter;

    @Override
    public void initExtra() {
        finish();
    }



    @Override
    public String getTitleText() {
        return getString(R.string.jk_collect_detail_give_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_give;
    }

    /**
     * Writes into the text and image views bound in initParams, so those views must already be
     * bound when this runs.
     */
    @Override
    public void initView() {
        presenter = new GiveController(this);
        sku = (CollectSku) getIntent().getSerializableExtra("collect_sku");
        // A missing or non-CollectSku extra leaves every SKU label with its layout default instead
        // of failing.
        if ( sku != null ) {
            sku.toString();
            skuNameText.setText(sku.getSkuName());
            successSkuNameText.setText(sku.getSkuName());
            Glide.with(this).load(sku.getSkuImage()).into(successSkuImage);
            authorNameText.setText(sku.getAuthorName());
            chainNoText.setText(sku.getChainNo());
        }

        // With no signed-in user, phone stays null and phoneText keeps its layout text.
        UserInfo userInfo = UserSession.SingletonHolder.instance.userInfo;
        if ( userInfo != null ) {
            phone =  userInfo.getTel();
            // mask the middle four digits of the phone number
            phoneText.setText(TextUtils.isEmpty(phone) ? "" :
                    phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
    }

    @Override
    public void initListener() {
        // Each listener receives this activity and works through its public fields and views.
        sendCodeText.setOnClickListener(new PhoneCheckClickListener(this));
        submitButton.setOnClickListener(new GiveClickListener(this));
        successCloseButton.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {
        contentLayout = findViewById(R.id.jk_activity_collect_give_content_layout);
        successLayout = findViewById(R.id.jk_activity_collect_give_success_layout);
        skuNameText = findViewById(R.id.jk_activity_collect_give_sku_name_tv);
        authorNameText = findViewById(R.id.jk_activity_collect_give_author_name_tv);
        chainNoText = findViewById(R.id.jk_activity_collect_give_no_tv);
        phoneText = findViewById(R.id.jk_activity_collect_give_phone_txt);
        countDownText = findViewById(R.id.jk_activity_collect_give_count_down_time_txt);

        uidInput = findViewById(R.id.jk_activity_collect_give_uid_input_edt);
        phoneInput = findViewById(R.id.jk_activity_collect_give_phone_input_edt);
        codeInput = findViewById(R.id.jk_activity_collect_give_code_input_edt);
        sendCodeText = findViewById(R.id.jk_activity_collect_give_code_send_txt);
        submitButton = findViewById(R.id.jk_activity_collect_give_submit_btn);

        successSkuNameText = findViewById(R.id.jk_activity_collect_give_success_sku_name_tv);
        successSkuImage = findViewById(R.id.jk_activity_collect_give_success_sku_img);
        successCloseButton = findViewById(R.id.jk_activity_collect_give_success_close_btn);
    }

    /**
     * Created before countDownTimer because field initializers run in order and the timer is
     * constructed with this listener; the body reads countDownTimer only when a tick arrives, by
     * which point the field is set.
     */
    public final CountdownTimer.TickListener countDownListener = new CountdownTimer.TickListener() {
        @Override
        public void onTick(long sec) {
            // At zero or below the countdown has run out: the send-code label is enabled again,
            // restart is called on the timer and the seconds display is hidden.
            if (sec <= 0) {
                sendCodeText.setEnabled(true);
                sendCodeText.setText(R.string.jk_verify_send_count_time);
                countDownTimer.restart();
                countDownText.setVisibility(View.GONE);
            } else {
                // While seconds remain the label is disabled so no new code can be requested, and
                // the remaining time is shown, for example 42 as "42s".
                sendCodeText.setText(R.string.jk_verify_send_count_time);
                sendCodeText.setEnabled(false);
                countDownText.setText(sec + "s");
                countDownText.setVisibility(View.VISIBLE);
            }
        }
    };
    public final CountdownTimer countDownTimer = new CountdownTimer(countDownListener);
}
