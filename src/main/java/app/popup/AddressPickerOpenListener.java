/*
 * Opens the area picker activity when the popup's location row is tapped, handing it the result
 * target through a static field instead of the Intent.
 */
package app.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradedex.addresspicker.AddressPickerSimpleActivity;
import com.bradedex.ichain.network.bean.Address;

public final class AddressPickerOpenListener implements View.OnClickListener {
    public final AddressEditPopup popup;
    public final Activity activity;
    public final TextView areaText;
    public final Address address;
    public final EditText detailEdit;

    public AddressPickerOpenListener(AddressEditPopup instance, Activity activity,
                              TextView areaText, Address address, EditText detailEdit) {

        this.popup = instance;
        this.activity = activity;
        this.areaText = areaText;
        this.address = address;
        this.detailEdit = detailEdit;
    }

    @Override
    public final void onClick(View view) {
        AddressEditPopup popup = this.popup;
        Activity activity = this.activity;
        TextView locationTxt = areaText;
        Address address = this.address;
        EditText detailEdt = detailEdit;
        // The static resultCallback holds one callback at a time; each tap replaces it, so the
        // picked text goes to the views of the popup tapped most recently.
        AddressPickerSimpleActivity.resultCallback = new AddressPickCallback(popup, locationTxt, address, detailEdt);
        // Started for a result with fixed request code 1008 on the host activity; this listener
        // leaves the popup open.
        activity.startActivityForResult(new Intent(activity, AddressPickerSimpleActivity.class), 1008);

    }
}
