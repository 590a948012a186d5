/*
 * Starts the device-identifier SDK with this object as its listener and keeps the OAID it reports
 * in the static oaid field. Any exception from initialisation is swallowed.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {
    static public OaidHelper instance;
    static public String oaid;

    public OaidHelper(Context context) {
        try {
            MdidSdkHelper.InitSdk(context, true, this);
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {

        String oaid;

        IdSupplier idSuplier = _supplier;
        if (idSuplier != null) {
            idSuplier.getOAID();
        }

        System.currentTimeMillis();

        // An OAID is taken only when the device reports support and a supplier is given.
        if (isSupport && _supplier != null) {
            oaid = _supplier.getOAID();
        } else {
            oaid = "";
        }

        // Empty results leave any earlier stored OAID unchanged.
        if (TextUtils.isEmpty(oaid)) {
            return;
        }
        // The class name is needed because the local variable hides the static field.
        OaidHelper.oaid = oaid;
    }
}
