/*
 * Handles the buy button on the product detail screen. A tap that passes the double-click throttle
 * and the login check does one of two things. A user without real-name status is sent to
 * LoginActivity through the activity's login launcher. Otherwise the SKU popup opens with the
 * first SKU that is not sold out already selected. Nothing opens while the product detail is still
 * null.
 */
package app.product.detail;

import android.content.Intent;
import android.view.View;

import app.session.UserSession;
import app.notch.ClickThrottle;
import com.bradedex.ichain.network.bean.SkuDetail;
import com.bradedex.ichain.network.bean.SpuDetail;
import com.bradedex.ichain.ui.login.LoginActivity;
import com.bradedex.ichain.ui.product.ProductDetailActivity;

import java.util.List;
import java.util.Objects;

public final class BuyClickListener implements View.OnClickListener {

    public final ProductDetailActivity activity;

    public BuyClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ProductDetailActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The throttle is checked first, and the && stops there, so a rapid second tap never
        // reaches the login check.
        if (!ClickThrottle.isDoubleClick() && activity.ensureLoggedIn()) {
            UserSession session = UserSession.SingletonHolder.instance;
            session.userInfo.isRealName();
            boolean realName = session.userInfo.isRealName();
            // skuIndex stays 0 when no SKU is found. So if every SKU is sold out, or the list is
            // empty, the popup still opens on index 0.
            int skuIndex = 0;
            int verified;
            if (realName) {
                verified = 1;
            } else {
                // 未实名，跳转实名认证
                ProductDetailActivity.pendingRequestCode = 1001;
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("fragment_id", 2);
                intent.putExtra("from_view", 1003);
                activity.loginLauncher.launch(intent);
                // verified is 0 on this path, so the popup below is skipped for this tap.
                verified = 0;
            }
            if (verified != 0) {
                SpuDetail detail = activity.spuDetail;
                if (detail != null) {
                    detail.getSpuType();
                    List<SkuDetail> skuJson = activity.spuDetail.getSkuJson();
                    // 默认选中第一个未售罄的规格
                    for (int index = 0; index < skuJson.size(); index++) {
                        if (!skuJson.get(index).isSaleOut()) {
                            skuIndex = index;
                            break;
                        }
                    }
                    activity.showSkuPopup(skuIndex);
                    return;
                }
            }
        }
    }
}
