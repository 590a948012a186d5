/*
 * Click listener built with a HookCheckBox; its onClick body is empty and performs no action.
 */
package app.popup;

import android.view.View;

import com.bradedex.ichain.widget.HookCheckBox;

public class HookCheckBoxClickListener implements View.OnClickListener {
    public HookCheckBoxClickListener(HookCheckBox checkBox) {
    }

    @Override
    public void onClick(View view) {
    }
}
