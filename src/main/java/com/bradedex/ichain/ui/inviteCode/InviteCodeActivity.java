/*
 * Finds its views, shows the code held in the session's user info, and wires the copy and submit
 * buttons to listeners that receive the activity itself. The activity is also the InviteCodeView
 * of the presenter it creates, so the presenter's results come back through it.
 */
package com.bradedex.ichain.ui.inviteCode;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradedex.ichain.base.BaseActivity;
import com.qiji.guanglian.R;

import app.invite.code.CopyInviteCodeListener;
import app.invite.code.InviteCodePresenter;
import app.invite.code.InviteCodeSubmitListener;
import app.invite.code.InviteCodeView;
import app.session.UserSession;

/**
 * Invite code screen: shows the user's own code with a copy button, and binds an inviter's code.
 */
public class InviteCodeActivity extends BaseActivity implements InviteCodeView {
    public InviteCodePresenter presenter;
    public TextView mineCodeText;
    public ImageView copyImage;
    public EditText inviteCodeEdit;
    public Button submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.jk_invite_code_title);
    }

    /**
     * initView and initListener use the views found here, so this must run before them.
     */
    @Override
    public void initParams() {
        mineCodeText = findViewById(R.id.jk_activity_invite_code_mine);
        copyImage = findViewById(R.id.jk_activity_invite_code_copy_img);
        inviteCodeEdit = findViewById(R.id.jk_activity_invite_code_edt);
        submitButton = findViewById(R.id.jk_activity_invite_code_submit_btn);
    }

    @Override
    public void initView() {
        // The presenter is given this activity as its view and exists before initListener sets up
        // the buttons.
        presenter = new InviteCodePresenter(this);
        // The session's userInfo must already be loaded; if it is null this line throws a
        // NullPointerException.
        mineCodeText.setText(UserSession.SingletonHolder.instance.userInfo.getInviteCode());
    }

    @Override
    public void initListener() {
        // Both listeners hold the activity rather than single views, so they can reach its fields
        // and presenter.
        copyImage.setOnClickListener(new CopyInviteCodeListener(this));
        submitButton.setOnClickListener(new InviteCodeSubmitListener(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initExtra() {
        finish();
    }
}
