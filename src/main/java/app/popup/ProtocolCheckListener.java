/*
 * Forwards a checkbox's checked state to the HookProtocolView's ToggleListener. The listener field
 * is read on each change, so one set later still receives events; while it is null, changes are
 * dropped.
 */
package app.popup;

import android.widget.CompoundButton;

import com.bradedex.ichain.widget.HookProtocolView;

public class ProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final HookProtocolView protocolView;

    public ProtocolCheckListener(HookProtocolView protocolView) {
        this.protocolView = protocolView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (protocolView.listener != null) {
            HookProtocolView.ToggleListener listener = protocolView.listener;
            listener.onToggle(isChecked);
        }
    }
}
