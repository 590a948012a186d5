/*
 * Click listener that, on any click, posts its fixed address to the event bus under code 22 with
 * the no-op target. The address is the only argument.
 */
package app.address.listener2;

import android.view.View;

import app.eventbus.EventBus;
import app.eventbus.NoOpTarget;

import com.bradedex.ichain.network.bean.Address;

public final class AddressActionListener implements View.OnClickListener {
  public final Address address;

  public AddressActionListener(final Address address) {
    this.address = address;
  }

  @Override
  public final void onClick(final View view) {
    Address address = this.address;
    Object[] args = new Object[]{address};
    EventBus.visit(NoOpTarget.INSTANCE, 22, args);
  }
}
