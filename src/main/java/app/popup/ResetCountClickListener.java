package app.popup;

import android.view.View;

/**
 * Sets the static count, which all SkuSpecsPopup instances share, straight to the maximum.
 */
public final class ResetCountClickListener implements View.OnClickListener {

    public final SkuSpecsPopup owner;

    public ResetCountClickListener(final SkuSpecsPopup owner) {
        this.owner = owner;
    }

    @Override public final void onClick(View v) {
        // Jumps to the purchase limit; without a limit both are set to 20.
        int limit = SkuSpecsPopup.limitCount;
        // A limit of zero or less means no limit. limitCount is also set to 20, so later increases
        // stop there.
        if (limit <= 0) {
            SkuSpecsPopup.limitCount = 20;
            SkuSpecsPopup.count = 20;
        } else {
            SkuSpecsPopup.count = limit;
        }
        owner.decreaseButton.setEnabled(true);
        owner.increaseButton.setEnabled(false);
        owner.countText.setText(String.valueOf(SkuSpecsPopup.count));
        owner.priceText.setText(owner.getTotalPriceText());
    }
}
