/*
 * Click listener that turns an address into an AddressRequest and posts it to the event bus under
 * code 21. It does so only when the address's type is 1.
 */
package app.address.listener2;

import android.view.View;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;

import com.bradedex.ichain.network.bean.Address;
import com.bradedex.ichain.network.request.AddressRequest;

public final class AddressDefaultListener implements View.OnClickListener {
  public final Address address;

  public AddressDefaultListener(final Address address) {
    this.address = address;
  }

  @Override
  public final void onClick(final View view) {
    Address address = this.address;
    // Addresses of any type other than 1 make the click do nothing.
    if (address.getType() == 1) {
      AddressRequest request = new AddressRequest();
      request.setAddressId(address.getAddressId());
      // The request copies the id, phone, name and address text from the address but is sent with
      // type 2, not the address's own type.
      request.setType(2);
      request.setTel(address.getTel());
      request.setName(address.getName());
      request.setAddress(address.getAddress());
      Object[] args = new Object[]{request};
      EventBus.visit(NoOpTarget.INSTANCE, 21, args);
    }
  }
}
