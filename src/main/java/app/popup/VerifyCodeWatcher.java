/*
 * Text watcher that copies a VerifyCodeView's edit text into its digit cells after each change and
 * tells the view's listener whether the code is complete; only afterTextChanged does any work.
 */
package app.popup;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradedex.ichain.widget.VerifyCodeView;

// 实现TextWatcher接口，用于监听验证码输入框的变化
public class VerifyCodeWatcher implements TextWatcher {
   public final VerifyCodeView codeView;
   public VerifyCodeWatcher(VerifyCodeView codeView) {
        this.codeView = codeView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 监听输入框变化，
        VerifyCodeView verifyCodeView = codeView;
        // content is read again from editText instead of the Editable argument, and then drives
        // both the listener and the cells.
        verifyCodeView.content = verifyCodeView.editText.getText().toString() ;
        if (codeView.listener != null) {
            // Example: with a codeLength of 4, typing the fourth character calls inputComplete and
            // deleting one calls invalidContent.
            if (codeView.content.length() >= VerifyCodeView.codeLength) {
                codeView.listener.inputComplete(); // 如果已经达到固定值
            } else {
                codeView.listener.invalidContent(); // 内容不合法
            }
        }

        // 填充数字
        for (int i = 0; i < VerifyCodeView.codeLength; i++) {
            // Cells past the typed length are cleared so deletions show; characters beyond
            // codeLength are never displayed.
            if (i < codeView.content.length()) { // 填充有值的数据
                codeView.digitViews[i].setText(String.valueOf(codeView.content.charAt(i)));
            } else { // 填充null值
                codeView.digitViews[i].setText("");
            }
        }
    }
}
