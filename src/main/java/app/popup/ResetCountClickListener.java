/*
 * Sets the shared quantity to its maximum, then updates the buttons, count text and price.
 */
package app.popup;

import android.view.View;

public final class ResetCountClickListener implements View.OnClickListener {

    public final SkuSpecsPopup owner;

    public ResetCountClickListener(final SkuSpecsPopup owner) {
        this.owner = owner;
    }

    @Override public final void onClick(View v) {
        // Jumps to the purchase limit; without a limit both are set to 20.
        int limit = SkuSpecsPopup.everyBuyTimes;
        if (limit <= 0) {
            // Writing 20 into the static limit makes the increase and decrease handlers treat 20
            // as the cap from then on.
            SkuSpecsPopup.everyBuyTimes = 20;
            SkuSpecsPopup.quantity = 20;
        } else {
            SkuSpecsPopup.quantity = limit;
        }
        // At the maximum, minus is usable and add is not.
        owner.minusButton.setEnabled(true);
        owner.addButton.setEnabled(false);
        owner.numText.setText(String.valueOf(SkuSpecsPopup.quantity));
        owner.priceText.setText(owner.calculatePrice());
    }
}
