/*
 * Raises the shared quantity by one, then updates the buttons, count text and price.
 */
package app.popup;

import android.view.View;

public final class IncreaseClickListener implements View.OnClickListener {

    public final SkuSpecsPopup owner;

    public IncreaseClickListener(final SkuSpecsPopup owner) {
        this.owner = owner;
    }

    @Override public final void onClick(View v) {
        // Any count above 1 makes minus usable again.
        if (++SkuSpecsPopup.quantity > 1) {
            owner.minusButton.setEnabled(true);
        }
        int limit = SkuSpecsPopup.everyBuyTimes;
        // With a limit of 5, going from 4 to 5 disables both add buttons; a limit of 0 or less
        // never caps.
        if (limit > 0 && SkuSpecsPopup.quantity >= limit) {
            owner.addButton.setEnabled(false);
            owner.addMaxButton.setEnabled(false);
        }
        owner.numText.setText(String.valueOf(SkuSpecsPopup.quantity));
        owner.priceText.setText(owner.calculatePrice());
    }
}
