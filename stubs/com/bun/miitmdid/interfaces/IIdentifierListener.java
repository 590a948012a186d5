// Stand-in for the MSA OAID SDK (a device id service; no registry here serves it): told whether
// the device supports the id service, with the ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
