/*
 * Forwards a confirm click to the picker's PickerResultCallback.
 */
package app.address.picker;

import android.view.View;

import app.address.listener.PickerResultCallback;
import com.bradedex.addresspicker.view.AddressPickerView;

public final class ConfirmClickListener
        implements View.OnClickListener {

    public final AddressPickerView picker;

    @Override
    public final void onClick(View v) {
        // The callback is read on each click, so one set after construction is still used; with
        // none set, the click does nothing.
        PickerResultCallback callback = picker.callback;
        // All four results are passed as null.
        if (callback != null)
            callback.onPickerResult(null, null, null, null);
    }

    public ConfirmClickListener(AddressPickerView picker) {
        super();
        this.picker = picker;
    }
}
