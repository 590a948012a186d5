// Stand-in for the Aliyun phone-number sign-in SDK (a sign-in service; no registry here serves it):
// fills the app's own views of the sign-in page once they are made.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
