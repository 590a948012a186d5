/*
 * Turns a config response into two boolean flags in a ConfigStore: key 5 from the ALI_PAY entry
 * and key 6 from WECHAT_PAY. A request error, a null parse result or a code other than 200 sets
 * both to true; an empty config list leaves them as they were.
 */
package app.ichain.config;

import android.os.Bundle;

import app.util.RequestHelper;
import app.net.RequestCallback;
import com.bradedex.ichain.network.bean.Config;
import com.bradedex.ichain.network.response.ConfigResponse;

public class ConfigCallback extends RequestCallback {
    public final ConfigStore callback;

    public ConfigCallback(ConfigStore callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message, Bundle data) {
        this.callback.putFlag(5, true);
        this.callback.putFlag(6, true);
    }

    @Override
    public void onSuccess(Object data, Bundle args) {
        // The payload must be the JSON String, or the cast throws ClassCastException.
        String responseString = (String) data;
        ConfigResponse response = RequestHelper.fromJson(responseString, ConfigResponse.class);
        if (response == null || response.getCode() != 200) {
            this.callback.putFlag(5, true);
            this.callback.putFlag(6, true);
            return;
        }
        Config wrap = response.getResult();
        if (wrap == null || wrap.getConfigList().isEmpty())
            return;
        // If a key appears more than once, the last entry wins.
        for (Config.ConfigListBean configList : wrap.getConfigList()) {
            if (configList.getParamKey().equals("ALI_PAY"))
                this.callback.putFlag(5, configList.getParamState());
            if (configList.getParamKey().equals("WECHAT_PAY"))
                this.callback.putFlag(6, configList.getParamState());
        }
    }
}
