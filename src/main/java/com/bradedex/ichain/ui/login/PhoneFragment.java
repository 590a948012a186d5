/*
 * First step of SMS login: collects the phone number, gates the get-code button on the agreement
 * tick, and requests a login code. The tick lives in a static field, so it outlives this page and
 * is copied back into the HookProtocolView checkbox on every initView. While a request runs, the
 * loading dialog shows and the button is disabled. PhoneCodeCallback gets the reply, and
 * showMessageOnUi hands messages to PhoneCodeSendTask on the UI thread.
 */
package com.bradedex.ichain.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.network.NetworkAPI;
import com.bradedex.ichain.widget.HookProtocolView;
import com.qiji.guanglian.R;

import app.login.handlers.PhoneClearListener;
import app.login.handlers.PhoneCloseListener;
import app.login.handlers.PhoneCodeCallback;
import app.login.handlers.PhoneCodeSendTask;
import app.notch.LoadingDialogUtils;
import app.notch.ToastUtils;

/**
 * SMS login, step 1: the phone number. Get-code sends a login code (type 1); when it is sent the
 * host shows the code page.
 */
public class PhoneFragment extends BaseFragment {
    /** Static like RealNameFragment's: the agreement tick of the login page. */
    public static boolean protocolAgreed = false;

    public EditText phoneInput;
    public ImageView clearButton;
    public Button getCodeButton;
    public ImageView backBtn;
    public FrameLayout protocolLayout;
    public HookProtocolView protocolView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_login;
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        backBtn = view.findViewById(R.id.jk_ich_title_bar_img_back);
        phoneInput = view.findViewById(R.id.jk_fragment_phone_login_edt);
        clearButton = view.findViewById(R.id.jk_fragment_phone_login_clean_btn);
        getCodeButton = view.findViewById(R.id.jk_fragment_phone_login_get_code_btn);
        protocolLayout = view.findViewById(R.id.jk_fragment_phone_login_protocol);

        HookProtocolView.ProtocolInfo info = new HookProtocolView.ProtocolInfo();
        info.text = getString(R.string.jk_login_privacy);
        // The agreement text is given no link.
        info.url = "";
        protocolView = new HookProtocolView(getActivity(), info);
        protocolLayout.addView(protocolView);
        // Restores the stored tick, so leaving and reopening the page keeps the user's choice.
        protocolView.checkBox.setChecked(protocolAgreed);
        protocolView.listener = new HookProtocolView.ToggleListener() {
            @Override
            public void onToggle(boolean on) {
                // Only the static field is written; the click handler reads it at click time.
                protocolAgreed = on;
            }
        };
    }

    @Override
    public void initListener() {
        backBtn.setOnClickListener(new PhoneCloseListener(this));
        clearButton.setOnClickListener(new PhoneClearListener(this));
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the tick nothing is sent and the button stays enabled.
                if (!protocolAgreed) {
                    ToastUtils.ToastHolder.INSTANCE.showToast(hostActivity, getString(R.string.login_agree_first));
                    return;
                }
                // Only surrounding spaces are trimmed; no empty or format check is made before
                // sending.
                String phone = phoneInput.getText().toString().trim();
                LoadingDialogUtils.LoadingDialogHolder.INSTANCE.show(hostActivity);
                // Disabled to block repeat sends while the request is pending; it is not
                // re-enabled in this class.
                getCodeButton.setEnabled(false);
                // Type 1 asks for a login code; the callback also receives the phone.
                NetworkAPI.sendVerifyCode(phone, 1, new PhoneCodeCallback(PhoneFragment.this, phone));
            }
        });
    }

    @Override
    public void initData() {
    }

    public static void showMessageOnUi(PhoneFragment fragment, String message) {
        // The reply comes on a network thread; the task touches views.
        fragment.hostActivity.runOnUiThread(new PhoneCodeSendTask(fragment, message));
    }
}
