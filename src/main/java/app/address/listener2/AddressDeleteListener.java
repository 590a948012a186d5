/*
 * Click listener that asks for confirmation before an address is deleted. On each click it builds
 * a ConfirmInputDialog with the adapter's context, fills in its text and labels, and attaches an
 * AddressDeleteCallback. That callback does the actual posting.
 */
package app.address.listener2;

import android.content.Context;
import android.view.View;

import app.popup.ConfirmInputDialog;
import app.util.ResourceUtils;

import com.bradedex.ichain.network.bean.Address;
import com.bradedex.ichain.ui.address.adapter.AddressItemAdapter;

public final class AddressDeleteListener implements View.OnClickListener {
  public final AddressItemAdapter adapter;

  public final Address address;

  public AddressDeleteListener(final AddressItemAdapter adapter, final Address address) {
    this.adapter = adapter;
    this.address = address;
  }

  @Override
  public final void onClick(final View view) {
    AddressItemAdapter adapter = this.adapter;
    Address address = this.address;
    Context context = adapter.context;
    // The id is read now, at click time, and handed to the callback, so a later submit uses this
    // value.
    int addressId = address.getAddressId();
    ConfirmInputDialog dialog = new ConfirmInputDialog(context);
    dialog.content = "确定要删除地址?";
    dialog.showClose = false;
    // Both button labels are looked up at runtime by resource name through ResourceUtils, not by
    // generated resource id.
    String submitLabel = "jk_profile_logout_submit";
    dialog.submitLabel = ResourceUtils.getString(context, submitLabel);
    String cancelLabel = "jk_profile_logout_cancel";
    dialog.cancelLabel = ResourceUtils.getString(context, cancelLabel);
    // The callback gets the dialog itself so that both of its paths can dismiss it.
    dialog.callback = new AddressDeleteCallback(adapter, dialog, addressId);
    dialog.show();
  }
}
