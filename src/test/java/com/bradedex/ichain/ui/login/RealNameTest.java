/*
 * Checks the real-name page that LoginActivity opens when it is started with fragment_id 2. A
 * valid name, ID number and ticked agreement are sent to TestServer and end the activity. A
 * malformed ID or an unticked agreement is caught on the page with a toast, before any request is
 * made. Both tests log a user in first, and setUp resets two static fields so that clicks and
 * consent from an earlier test have no effect.
 */
package com.bradedex.ichain.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bradedex.ichain.ui.home.Waits;
import com.qiji.guanglian.R;
import com.qiji.guanglian.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.ActivityHolder;
import app.notch.ClickThrottle;
import app.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    @Before
    public void setUp() {
        TestServer.start();
        // Zeroing the last click time lets the first submit get through the click throttle.
        ClickThrottle.lastClickTime = 0;
        // protocolAgreed is static, so consent given in an earlier test would otherwise carry
        // over.
        RealNameFragment.protocolAgreed = false;
    }

    private LoginActivity openRealNamePage() {
        // fragment_id 2 opens the real-name page directly; it is the same extra that the purchase
        // flow sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("fragment_id", 2);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ActivityHolder.SingletonHolder.instance.setActivity(activity);
        // The submit button appearing shows that the page has been attached.
        Waits.until(() -> activity.findViewById(R.id.jk_fragment_real_name_submit_btn) != null);
        return activity;
    }

    @Test
    public void realNameIsVerifiedOnTheServer() {
        LoginTestSupport.loginSession("13900000201");
        LoginActivity activity = openRealNamePage();
        RealNameFragment page = (RealNameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.login_container);
        // The page shows the phone number of the session logged in just before it opened.
        assertEquals("13900000201", page.phoneText.getText().toString());

        page.nameEdit.setText("张三");
        page.idEdit.setText("11010119900307803X");
        page.protocolView.checkBox.setChecked(true);
        page.submitBtn.performClick();

        // A successful submit ends the activity, after which the server's detail for this token
        // reports isRealName as true.
        Waits.until(activity::isFinishing);
        String token = UserSession.SingletonHolder.instance.getToken();
        assertTrue(LoginTestSupport.detail(token).getAsJsonObject("result").get("isRealName").getAsBoolean());
    }

    @Test
    public void aBadIdNumberOrMissingAgreementStopsBeforeTheRequest() {
        LoginTestSupport.loginSession("13900000202");
        LoginActivity ticked = openRealNamePage();
        ((RealNameFragment) ticked.getSupportFragmentManager().findFragmentById(R.id.login_container)).protocolView.checkBox.setChecked(true);
        // a reopened page shows the box unticked, and its consent is not given
        LoginActivity activity = openRealNamePage();
        RealNameFragment page = (RealNameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.login_container);

        page.nameEdit.setText("李四");
        page.idEdit.setText("12345");
        page.submitBtn.performClick();
        // The ID format check fails before the agreement is checked.
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());

        page.idEdit.setText("110101199003078049");
        // Resets the throttle again because this click follows the previous one at once.
        ClickThrottle.lastClickTime = 0;
        page.submitBtn.performClick();
        assertEquals("请勾选协议后完成实名认证", ShadowToast.getTextOfLatestToast());
        // The button stays enabled and the activity stays open, so no request was sent.
        assertTrue(page.submitBtn.isEnabled());
        assertFalse(activity.isFinishing());
    }
}
