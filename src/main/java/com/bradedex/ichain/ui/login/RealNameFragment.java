/*
 * Shows the real-name verification page: initView builds the agreement checkbox and resets the
 * shared agreement flag, initData fills the form from the session's user info, and initListener
 * wires the input watchers and the button handlers. A user who is already verified sees the stored
 * name and a masked ID, both locked, with submit, skip and the agreement hidden. Each button
 * handler is a separate class that is handed this fragment, next to its public views and the
 * static protocolAgreed.
 */
package com.bradedex.ichain.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradedex.ichain.base.BaseFragment;
import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.widget.HookProtocolView;
import com.qiji.guanglian.R;

import app.login.handlers.RealNameCloseListener;
import app.login.handlers.RealNameConfirmListener;
import app.login.handlers.RealNameIdClearListener;
import app.login.handlers.RealNameNameClearListener;
import app.login.handlers.RealNameSubmitListener;
import app.session.UserSession;

public class RealNameFragment extends BaseFragment{
    /**
     * Static, so the agreement state is shared by every instance and outlives this fragment. In
     * this class the checkbox callback writes it, and each new page resets it with the box.
     */
    public static  boolean protocolAgreed = false;

    public TextView descText;

    public TextView phoneText;

    public EditText nameEdit;

    public EditText idEdit;

    public Button submitBtn;

    public FrameLayout protocolLayout;

    public HookProtocolView protocolView;

    public ImageView idClearBtn;
    public ImageView nameClearBtn;
    public ImageView backBtn;

    public TextView skipBtn;


    /**
     * Empty no-argument constructor, which the platform needs to re-create a fragment.
     */
    public RealNameFragment(){
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_real_name;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        RelativeLayout phoneLayout = view.findViewById(R.id.jk_fragment_real_name_phone_layout);
        View phoneDivider = view.findViewById(R.id.jk_fragment_real_name_phone_diver);

        backBtn = view.findViewById(R.id.jk_ich_title_bar_img_back);
        phoneText = view.findViewById(R.id.jk_fragment_real_name_phone_edt);
        nameEdit = view.findViewById(R.id.jk_fragment_real_name_username_edt);
        idEdit = view.findViewById(R.id.jk_fragment_real_name_id_edt);
        nameClearBtn = view.findViewById(R.id.jk_fragment_real_name_username_clean_btn);
        idClearBtn = view.findViewById(R.id.jk_fragment_real_name_id_clean_btn);
        submitBtn = view.findViewById(R.id.jk_fragment_real_name_submit_btn);
        skipBtn = view.findViewById(R.id.jk_fragment_real_name_skip_btn);
        descText = view.findViewById(R.id.jk_fragment_real_name_desc);
        protocolLayout = (FrameLayout) view.findViewById(R.id.fl_hook_protocol);

        //创建实名认证协议选择
        HookProtocolView.ProtocolInfo params = new HookProtocolView.ProtocolInfo();
        params.text = "我同意星桥平台使用我提交的信息用于实名认证，具体协议请查看";
        params.url = "";
        // The agreement view is built in code from params and placed in the fl_hook_protocol frame
        // instead of being declared in the layout.
        protocolView = new HookProtocolView(getActivity(), params);
        protocolLayout.addView(protocolView);

        // The view's checkBox is checked for null before use, so a view without a box still leaves
        // protocolAgreed at false.
        CheckBox hookBox = protocolView.checkBox;
        if (hookBox != null) {
            hookBox.setChecked(false); //默认不选
        }
        protocolAgreed = false;
        // The callback is attached after the default is set, so that unchecking never reaches it;
        // protocolAgreed is reset with the box.
        protocolView.listener = new HookProtocolView.ToggleListener() {
            @Override
            public void onToggle(boolean isCheck) {
                protocolAgreed = isCheck;
            }
        };

    }

    @Override
    public void initData() {
        UserSession session = UserSession.SingletonHolder.instance;
        UserInfo userInfo = session.userInfo;
        // Without a user in the session nothing is filled, not even the phone number, and the form
        // stays empty and editable.
        if(userInfo == null){
            return;
        }

        // A verified user gets a read-only view: the fields show the stored values and can't be
        // edited, and the submit, skip and agreement parts are hidden.
        if(userInfo.isRealName()){
            descText.setText(R.string.jk_real_name_tips2);
            nameEdit.setText(userInfo.getRealName());
            // mask the middle digits of the id number
            idEdit.setText(userInfo.getUserIdentity().replaceAll("(\\d{4})\\d{10}(\\w{4})", "$1** **** ****$2"));
            // For an 18-character ID such as 12345678901234567X, the pattern above keeps 1234 and
            // 567X and shows 1234** **** ****567X; a value that doesn't fit the 4+10+4 shape is
            // shown unchanged.
            nameEdit.setEnabled(false);
            idEdit.setEnabled(false);
            submitBtn.setVisibility(View.GONE);
            skipBtn.setVisibility(View.GONE);
            protocolLayout.setVisibility(View.GONE);
        }

        // The phone number is shown for verified and unverified users alike.
        phoneText.setText(userInfo.getTel());
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initListener() {

        // Each clear icon is visible only while its field holds text, and it hides again once the
        // field is emptied, whether by typing or by setText, since both reach the watcher.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {

                    nameClearBtn.setVisibility(View.GONE);
                } else {

                    nameClearBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        idEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {

                    idClearBtn.setVisibility(View.GONE);
                } else {
                    idClearBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        // Every handler is built with this fragment, so the views above must already be bound by
        // initView when this runs.
        backBtn.setOnClickListener(new RealNameCloseListener(this));
        nameClearBtn.setOnClickListener(new RealNameNameClearListener(this));
        idClearBtn.setOnClickListener(new RealNameIdClearListener(this));
        submitBtn.setOnClickListener(new RealNameSubmitListener(this));
        skipBtn.setOnClickListener(new RealNameConfirmListener(this));

    }

    public void onFirstVisible() {

    }

}
