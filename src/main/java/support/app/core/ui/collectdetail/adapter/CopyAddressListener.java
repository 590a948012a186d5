/*
 * Click handler for a collection detail row that copies the row's hxAddress to the clipboard
 * through the adapter's context and toasts success or failure.
 */
package support.app.core.ui.collectdetail.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.notch.ToastUtils;
import com.bradedex.ichain.network.bean.CollectSku;
import com.bradedex.ichain.ui.collectDetail.adapter.CollectDetailListAdapter;
import com.qiji.guanglian.R;

/**
 * Copies a detail row's chain address (hxAddress) to the clipboard and toasts the result.
 */
public final class CopyAddressListener implements View.OnClickListener {
    public final CollectDetailListAdapter adapter;
    public final CollectSku sku;

    public CopyAddressListener(CollectDetailListAdapter adapter, CollectSku sku) {
        this.adapter = adapter;
        this.sku = sku;
    }

    @Override
    public void onClick(View view) {
        ToastUtils toastUtils = ToastUtils.ToastHolder.INSTANCE;
        String address = sku.getHxAddress();
        ClipboardManager cmb = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty or null address, or a missing clipboard service, shows the failure toast and
        // leaves the clipboard unchanged.
        if (TextUtils.isEmpty(address) || cmb == null) {
            toastUtils.showToastById(adapter.context, R.string.jk_copy_faile);
            return;
        }
        // The clip's label is null; only the text is used when pasting.
        cmb.setPrimaryClip(ClipData.newPlainText(null, address));
        toastUtils.showToastById(adapter.context, R.string.jk_copy_success);
    }
}
