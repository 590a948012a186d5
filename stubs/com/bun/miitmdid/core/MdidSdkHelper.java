// Stand-in for the MSA OAID SDK (a device id service; no registry here serves it): asks the
// device's id service for its ids. This host has no such service (no vendor id provider), so the
// listener is told at once that the device is not supported, with empty ids, and the init answers
// INIT_ERROR_DEVICE_NOSUPPORT.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {

    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        IdSupplier none = new IdSupplier() {
            @Override
            public String getOAID() {
                return "";
            }
        };
        if (listener != null) {
            listener.OnSupport(false, none);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
