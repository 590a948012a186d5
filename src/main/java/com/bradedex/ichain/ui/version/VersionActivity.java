/*
 * Shows the app's version screen. initParams binds the layout's views, initView fills the version
 * label from the device info store, and initListener hands the contact button to
 * VersionContactClickListener.
 */
package com.bradedex.ichain.ui.version;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradedex.ichain.base.BaseActivity;
import com.qiji.guanglian.R;

import app.ichain.config.DeviceInfoStore;
import app.version.VersionContactClickListener;
import app.util.ResourceUtils;

public class VersionActivity extends BaseActivity {

    public LinearLayout contentLayout;
    public LinearLayout contactLayout;
    public TextView versionNameTv;
    public TextView contactBtn;
    public TextView titleTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_version;
    }

    @Override
    public void initExtra() {
        finish();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.app_version_title);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The "app_version" string resource is a format pattern, and the stored app version is
        // substituted into it. initParams must already have bound versionNameTv, or this line has
        // no view to write to.
        versionNameTv.setText(String.format(ResourceUtils.getString(this, "app_version"), DeviceInfoStore.DeviceInfoStoreHolder.instance.getAppVersion()));
    }

    @Override
    public void initListener() {
        // The listener receives this activity. What a tap does is decided inside
        // VersionContactClickListener, not here.
        contactBtn.setOnClickListener(new VersionContactClickListener(this));
    }

    @Override
    public void initParams() {
        // Each lookup stores a view in a field that the later init steps read, so these ids must
        // exist in activity_version.
        contentLayout = findViewById(R.id.jk_activity_version_content_layout);
        contactLayout = findViewById(R.id.jk_activity_version_contact_layout);
        versionNameTv = findViewById(R.id.jk_activity_version_name_tv);
        contactBtn = findViewById(R.id.jk_activity_version_contact_btn);
        TextView contactNumTv = findViewById(R.id.jk_activity_version_contact_num_tv);
        TextView contactEmailTv = findViewById(R.id.jk_activity_version_contact_email_tv);
        titleTv = findViewById(R.id.jk_ich_title_bar_tv_title);
    }
}
