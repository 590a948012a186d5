package app.popup;

import android.view.View;

public final class IncreaseClickListener implements View.OnClickListener {

    public final SkuSpecsPopup owner;

    public IncreaseClickListener(final SkuSpecsPopup owner) {
        this.owner = owner;
    }

    @Override public final void onClick(View v) {
        // count is raised before the test, so going from 1 to 2 re-enables decrease.
        if (++SkuSpecsPopup.count > 1) {
            owner.decreaseButton.setEnabled(true);
        }
        int limit = SkuSpecsPopup.limitCount;
        // A limit of zero or less means unlimited. Reaching a positive limit disables both
        // increase and max.
        if (limit > 0 && SkuSpecsPopup.count >= limit) {
            owner.increaseButton.setEnabled(false);
            owner.maxButton.setEnabled(false);
        }
        owner.countText.setText(String.valueOf(SkuSpecsPopup.count));
        owner.priceText.setText(owner.getTotalPriceText());
    }
}
