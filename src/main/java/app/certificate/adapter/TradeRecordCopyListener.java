/*
 * Click listener on a trade record row that copies one of the record's identifiers to the system
 * clipboard. The choice depends on the record's node type. A toast reports the outcome, using the
 * adapter's context for both the clipboard service and the toasts.
 */
package app.certificate.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.notch.ToastUtils;

import com.bradedex.ichain.network.bean.CollectSku;
import com.bradedex.ichain.ui.certificate.adapter.TradeRecordAdapter;
import com.jkjoy.android.game.core.widget.pullrecyclerview.BaseRecyclerAdapter;
import com.qiji.guanglian.R;

public final class TradeRecordCopyListener implements View.OnClickListener {
  public final TradeRecordAdapter adapter;

  public final CollectSku.TradeRecord record;

  public TradeRecordCopyListener(final TradeRecordAdapter adapter, final CollectSku.TradeRecord record) {
    this.adapter = adapter;
    this.record = record;
  }

  @Override
  public final void onClick(final View view) {
    BaseRecyclerAdapter adapter = this.adapter;
    CollectSku.TradeRecord record = this.record;
    ToastUtils toastUtils = ToastUtils.ToastHolder.INSTANCE;
    int nodeType = record.getNodeType();
    String recordText;
    // A node type of 1 copies the address field. Every other node type copies the trade hash.
    if (nodeType == 1) {
      recordText = record.getHxAddress();
    } else {
      recordText = record.getTradeHash();
    }

    ClipboardManager cmb;
    ClipData mClipData;
    // An empty or null value shows the copy-failed toast, and the clipboard is left untouched.
    if (TextUtils.isEmpty(recordText)) {
      toastUtils.showToastById(adapter.context, R.string.jk_copy_faile);
    } else {
      cmb = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
      // The clipboard service can come back null, which is treated as a failed copy.
      if (cmb == null || recordText == null) {
        toastUtils.showToastById(adapter.context, R.string.jk_copy_faile);
      } else {
        // The clip has a null label and carries only the plain text.
        mClipData = ClipData.newPlainText(null, recordText);
        cmb.setPrimaryClip(mClipData);
        // The success toast appears only when the clipboard reports that it now holds a clip.
        // Otherwise no toast is shown.
        if (cmb.hasPrimaryClip()) {
          cmb.getPrimaryClip().getItemAt(0).getText();
          toastUtils.showToastById(adapter.context, R.string.jk_copy_success);
        }
      }
    }
  }
}
