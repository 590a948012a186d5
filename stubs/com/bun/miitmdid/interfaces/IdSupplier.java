// Stand-in for the MSA OAID SDK (a device id service; no registry here serves it): the ids
// the service found.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
