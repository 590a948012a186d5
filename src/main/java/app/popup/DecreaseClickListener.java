package app.popup;

import android.view.View;

public final class DecreaseClickListener implements View.OnClickListener {

    public final SkuSpecsPopup owner;

    public DecreaseClickListener(final SkuSpecsPopup owner) {
        this.owner = owner;
    }

    @Override public final void onClick(View v) {
        // count is lowered before the test. At 1 or below, decrease is disabled and increase
        // enabled.
        if (--SkuSpecsPopup.count <= 1) {
            owner.decreaseButton.setEnabled(false);
            owner.increaseButton.setEnabled(true);
        } else {
            owner.decreaseButton.setEnabled(true);
        }
        int limit = SkuSpecsPopup.limitCount;
        // Below a positive limit, increase and max become available again. A limit of zero or less
        // leaves them unchanged.
        if (limit > 0 && SkuSpecsPopup.count < limit) {
            owner.increaseButton.setEnabled(true);
            owner.maxButton.setEnabled(true);
        }
        owner.countText.setText(String.valueOf(SkuSpecsPopup.count));
        owner.priceText.setText(owner.getTotalPriceText());
    }
}
