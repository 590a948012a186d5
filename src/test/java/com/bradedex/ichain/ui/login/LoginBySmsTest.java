/*
 * Walks the SMS login flow in LoginActivity against TestServer. The phone page asks for a code,
 * and a wrong code is rejected with the server's message. The right code logs the user in, saves
 * the token and leads to the real-name page. Skipping that page ends the activity with RESULT_OK
 * and the logged-in UserInfo in the result intent.
 */
package com.bradedex.ichain.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bradedex.ichain.network.bean.UserInfo;
import com.bradedex.ichain.ui.home.Waits;
import com.bradedex.ichain.widget.VerifyCodeView;
import com.qiji.guanglian.R;
import com.qiji.guanglian.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.ActivityHolder;
import app.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LoginBySmsTest {
    @Before
    public void setUp() {
        TestServer.start();
        LoginTestSupport.logoutSession();
    }

    private static Fragment page(LoginActivity activity) {
        // The login pages replace one another inside R.id.login_container, so the current page is
        // looked up there.
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_container);
    }

    @Test
    public void phoneAndSmsCodeLogInAndAWrongCodeShowsTheServersMessage() {
        String phone = "13900000101";
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityHolder.SingletonHolder.instance.setActivity(activity);
        // The one-tap sign-in is not available here, so the SMS phone page takes over.
        Waits.until(() -> page(activity) instanceof PhoneFragment);

        PhoneFragment phonePage = (PhoneFragment) page(activity);
        phonePage.phoneInput.setText(phone);
        // The agreement box is ticked before the code is requested.
        phonePage.protocolView.checkBox.setChecked(true);
        phonePage.getCodeButton.performClick();
        Waits.until(() -> page(activity) instanceof VerifyCodeFragment);

        VerifyCodeView codeView = activity.findViewById(R.id.jk_fragment_verify_code_input);
        // Reads the code the server issued for this phone, so the test never has to guess it.
        String code = TestServer.lastSmsCode(phone);
        // Picks a six-digit code that is sure to differ from the issued one: "111111" if the
        // server sent "000000", otherwise "000000". Filling the view submits it with no button
        // press.
        codeView.editText.setText(code.equals("000000") ? "111111" : "000000");
        Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // A rejected code leaves the session logged out.
        assertTrue(!UserSession.loggedIn);

        codeView.editText.setText(code);
        // A new user is not verified yet, so login goes on to the real-name page.
        Waits.until(() -> page(activity) instanceof RealNameFragment);
        assertTrue(UserSession.loggedIn);
        assertEquals(phone, UserSession.SingletonHolder.instance.userInfo.getTel());
        // The token is stored in the "UserCenterShare" preferences and must match the one the
        // session holds.
        String token = activity.getSharedPreferences("UserCenterShare", Context.MODE_PRIVATE).getString("token", "");
        assertEquals(UserSession.SingletonHolder.instance.getToken(), token);
        // The server answering user detail with code 200 for the saved token confirms that the
        // session is live.
        assertEquals(200, LoginTestSupport.detail(token).get("code").getAsInt());

        // Skipping the real-name page hands the user back to a caller waiting for a result.
        ((RealNameFragment) page(activity)).skipBtn.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserInfo result = (UserInfo) shadowOf(activity).getResultIntent().getSerializableExtra("userInfo");
        assertEquals(phone, result.getTel());
    }
}
