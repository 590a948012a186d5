/*
 * Lowers the shared quantity by one, then updates the buttons, count text and price.
 */
package app.popup;

import android.view.View;

public final class DecreaseClickListener implements View.OnClickListener {

    public final SkuSpecsPopup owner;

    public DecreaseClickListener(final SkuSpecsPopup owner) {
        this.owner = owner;
    }

    @Override public final void onClick(View v) {
        // Reaching 1 or less disables minus, as when 2 drops to 1. Add is re-enabled because the
        // count just fell.
        if (--SkuSpecsPopup.quantity <= 1) {
            owner.minusButton.setEnabled(false);
            owner.addButton.setEnabled(true);
        } else {
            owner.minusButton.setEnabled(true);
        }
        int limit = SkuSpecsPopup.everyBuyTimes;
        // Below a positive limit both add buttons come back on. A limit of 0 or less means there
        // is no cap here.
        if (limit > 0 && SkuSpecsPopup.quantity < limit) {
            owner.addButton.setEnabled(true);
            owner.addMaxButton.setEnabled(true);
        }
        owner.numText.setText(String.valueOf(SkuSpecsPopup.quantity));
        owner.priceText.setText(owner.calculatePrice());
    }
}
