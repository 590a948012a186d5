/*
 * Shows the verification-code page for a phone number, runs the resend countdown, and logs in once
 * the code boxes are full. initView stores the phone from the arguments in the static phoneNumber,
 * starts a 59-second countdown on countDownTimer and hooks VerifyCodeCallback to the input view,
 * and the callback sends the phone and the code to the login action. The resend link stays
 * disabled while the countdown ticks and is enabled again when it reaches zero. Results from other
 * threads reach the views through postMessageToUi.
 */
package com.bradedex.ichain.ui.login;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.widget.VerifyCodeView;
import com.qiji.guanglian.R;

import com.bradedex.ichain.network.NetworkAPI;
import com.jkjoy.android.game.core.network.JKRequest;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.CountdownTimer;
import app.login.handlers.LoginCallback;
import app.login.handlers.VerifyCodeCloseListener;
import app.login.handlers.VerifyCodeSendListener;
import app.login.handlers.VerifyCodeSendTask;
import app.net.HttpClient;
import app.notch.LoadingDialogUtils;
import app.util.RequestHelper;
import app.util.ResourceUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 提交验证码
 */
public class VerifyCodeFragment extends BaseFragment{
    /**
     * Static, so it is shared by all instances; an instance that gets no arguments keeps whatever
     * an earlier one stored, and the login request reads it from here.
     */
    public static String phoneNumber;

    public TextView resendText;
    public TextView phoneText;
    public ImageView backBtn;

    /**
     * This listener must be declared before countDownTimer, because field initializers run in
     * order and the timer is built with it; with the two swapped the timer would receive null.
     */
    public final CountdownTimer.TickListener countDownListener = new CountdownTimer.TickListener() {
        @Override
        public void onTick(final long l) {
            // Zero or below ends the wait: the link becomes clickable again and shows the text
            // without a count.
            if(l <= 0) {
                resendText.setEnabled(true);
                resendText.setText(R.string.jk_verify_send_count_time);
                countDownTimer.restart();
            } else {
                resendText.setEnabled(false);
                // With l = 42 the link reads the jk_verify_send_count_time text followed by (42s).
                StringBuilder sb = new StringBuilder();
                sb.append(ResourceUtils.getString(getActivity(), "jk_verify_send_count_time"));
                sb.append("(");
                sb.append(l);
                sb.append("s");
                sb.append(")");

                resendText.setText(sb.toString());
            }
        }
    };
    public final CountdownTimer countDownTimer = new CountdownTimer(countDownListener);

    public VerifyCodeFragment(){
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify_code;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        VerifyCodeView inputView = view.findViewById(R.id.jk_fragment_verify_code_input);
        backBtn = view.findViewById(R.id.jk_ich_title_bar_img_back);
        phoneText = view.findViewById(R.id.jk_fragment_verify_code_phone_num);
        resendText = view.findViewById(R.id.jk_fragment_verify_code_resend);

        // setFlags replaces all paint flags, so anti-aliasing has to be set again on the next
        // line, after the underline flag.
        resendText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        resendText.getPaint().setAntiAlias(true);
        // The link stays disabled until the first tick with l <= 0 enables it.
        resendText.setEnabled(false);
        resendText.setOnClickListener(new VerifyCodeSendListener(this));
        backBtn.setOnClickListener(new VerifyCodeCloseListener(this));

        Bundle args = getArguments();
        if(args != null) {
            phoneNumber = args.getString("param");
            phoneText.setText(String.format(ResourceUtils.getString(getActivity(), "jk_verify_send_phone_num"), phoneNumber));
        }

        countDownTimer.start(59);  //默认已经发送过，开启倒计时

        inputView.requestFocus();
        inputView.setInputCompleteListener(new VerifyCodeCallback(this, inputView));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroyView() {
        // The timer is restarted before the view goes away, since its ticks write to resendText.
        countDownTimer.restart();
        super.onDestroyView();
    }

    public void onFirstVisible() {

    }

    public static void postMessageToUi(VerifyCodeFragment verifyCodeFragment, String str) {
        // A fragment that was closed meanwhile has no activity and gets no task. The task runs on
        // the UI thread because it updates views.
        Activity activity = verifyCodeFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new VerifyCodeSendTask(verifyCodeFragment, str));
        }
    }

    /**
     * The code boxes are full: log in with the phone and the typed code. LoginCallback posts the
     * outcome (4 success, 3 failure with the server's message).
     */
    public static class VerifyCodeCallback implements VerifyCodeView.InputCompleteListener {
        public final VerifyCodeFragment fragment;
        public final VerifyCodeView codeView;

        public VerifyCodeCallback(VerifyCodeFragment fragment, VerifyCodeView codeView) {
            this.fragment = fragment;
            this.codeView = codeView;
        }

        @Override
        public void inputComplete() {
            // The loading dialog is shown on hostActivity before the request; a JSON error is only
            // printed, and the request is still sent.
            LoadingDialogUtils.LoadingDialogHolder.INSTANCE.show(fragment.hostActivity);
            JSONObject json = NetworkAPI.createBaseJson();
            try {
                json.put("tel", phoneNumber);
                json.put("code", codeView.content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JKRequest.Builder builder = new JKRequest.Builder();
            builder.url(NetworkAPI.getUrl(NetworkAPI.Action.USER_LOGIN));
            // The body is the base JSON plus tel and code, posted as application/json to the
            // USER_LOGIN action.
            builder.body = RequestBody.create(MediaType.parse("application/json"), json.toString());
            JKRequest request = RequestHelper.buildRequest(builder, JKRequest.Builder.Method.POST);
            HttpClient.getInstance().send(false, request, new LoginCallback(this));
        }
    }
}
