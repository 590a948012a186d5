/*
 * Shows an upgrade prompt filled from the upgrade info of Bugly's Beta module, with a download
 * button and a cancel link wired to separate listeners. The upgrade type decides whether cancel is
 * offered and whether the back key closes the screen.
 */
package com.bradedex.ichain.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qiji.guanglian.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import app.ui.listener.CancelDownloadListener;
import app.ui.listener.DownloadClickListener;

public class UpgradeActivity extends AppCompatActivity {

    public TextView contentText;

    public Button confirmButton;

    public TextView cancelText;

    /**
     * Static, so a value set by an earlier instance persists when getUpgradeInfo returns null; it
     * starts at 1, the type that allows cancel and back.
     */
    public static int upgradeType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        contentText = findViewById(R.id.jk_activity_upgrade_content_tv);
        confirmButton = findViewById(R.id.jk_activity_upgrade_confirm_btn);
        cancelText = findViewById(R.id.jk_activity_upgrade_cancel_tv);
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo != null) {
            contentText.setText(upgradeInfo.newFeature);
            upgradeType = upgradeInfo.upgradeType;
            // Type 2 hides the cancel option, leaving only the download button.
            if (upgradeType == 2) {
                cancelText.setVisibility(View.GONE);
            }
        }
        confirmButton.setOnClickListener(new DownloadClickListener(this));
        cancelText.setOnClickListener(new CancelDownloadListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only type 1 finishes here and returns true to consume the key; any other type
            // returns false without finishing, leaving the event unconsumed.
            if (upgradeType == 1) {
                finish();
            }
            return upgradeType == 1;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
