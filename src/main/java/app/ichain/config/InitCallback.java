/*
 * Request callback that logs "init onFailure" via PickerUtils.coreError on error; on success it
 * only casts the payload to String.
 */
package app.ichain.config;

import android.os.Bundle;

import app.net.RequestCallback;
import imagepicker.util.PickerUtils;

public class InitCallback extends RequestCallback {
    public InitCallback(ConfigStore callback) {
    }

    @Override
    public void onError(int code, String message, Bundle data) {
        PickerUtils.coreError("init onFailure");
    }

    @Override
    public void onSuccess(Object data, Bundle args) {
        String json = (String) data;
    }
}
