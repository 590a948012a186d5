/*
 * Once the auth SDK has created its custom login view, binds the back image and the login image to
 * their shared click listeners; the constructor argument is ignored.
 */
package app.common;

import android.view.View;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.qiji.guanglian.R;

public class LoginViewDelegate extends AbstractPnsViewDelegate {
    public LoginViewDelegate(LoginManager manager) {
    }

    @Override
    public void onViewCreated(View view) {
        view.findViewById(R.id.layout_operator_login_img_back)
                .setOnClickListener(BackClickListener.instance);
        view.findViewById(R.id.layout_operator_login_img)
                .setOnClickListener(LoginImageClickListener.instance);
    }
}
