/*
 * Implements interface o for the product screen. Only b() acts, hiding the banner pager together
 * with its indicator; a() and D() do nothing.
 */
package app.product.detail;

import android.view.View;

import com.bradedex.ichain.ui.product.ProductDetailActivity;
import e.d.a.a.g1.o;

public class ProductLoadingListener implements o {

    public final ProductDetailActivity activity;

    public ProductLoadingListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        // Both views are hidden together, so the indicator is never left visible without its
        // pager.
        activity.bannerViewPager.setVisibility(View.GONE);
        activity.indicatorView.setVisibility(View.GONE);
    }

    @Override
    public void a(int position, int count, int scrollValue, float degree) {
    }

    @Override
    public void D(int width, int height) {
    }
}
