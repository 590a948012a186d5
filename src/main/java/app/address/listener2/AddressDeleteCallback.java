/*
 * Dialog callback for the delete confirmation built by AddressDeleteListener. Closing only
 * dismisses the dialog. Submitting posts the stored address id under event code 23 and then
 * dismisses.
 */
package app.address.listener2;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;
import app.popup.ConfirmInputDialog;

import com.bradedex.ichain.ui.address.adapter.AddressItemAdapter;

public class AddressDeleteCallback implements ConfirmInputDialog.DialogCallback {
  public final ConfirmInputDialog dialog;
  public final int addressId;

  public AddressDeleteCallback(AddressItemAdapter adapter, ConfirmInputDialog confirmInputDialog, int i) {
    this.dialog = confirmInputDialog;
    this.addressId = i;
  }

  @Override
  public void onClose() {
    this.dialog.dismiss();
  }

  @Override
  public void onSubmit(String obj) {
    // The id is boxed into a one-element argument array. The text passed to onSubmit is not used.
    Object[] args = new Object[]{this.addressId};
    EventBus.visit(NoOpTarget.INSTANCE, 23, args);
    this.dialog.dismiss();
  }
}
