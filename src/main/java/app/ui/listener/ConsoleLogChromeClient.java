/*
 * Sends JavaScript console output from the page to logcat, tagged JS-Error, JS-Warn or JS-Log by
 * level, in the form source(line):message, and writes all three at error priority.
 */
package app.ui.listener;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.bradedex.ichain.ui.WebViewActivity;

/**
 * 用于WebView中加载的JS, 输出Log日志
 */
public class ConsoleLogChromeClient extends WebChromeClient {
    public ConsoleLogChromeClient(WebViewActivity print) {
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            Log.e("JS-Error", consoleMessage.sourceId() + "(" + consoleMessage.lineNumber() + "):" + consoleMessage.message());
            return true;
        } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
            Log.e("JS-Warn", consoleMessage.sourceId() + "(" + consoleMessage.lineNumber() + "):" + consoleMessage.message());
            return true;
        } else if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG) {
            Log.e("JS-Log", consoleMessage.sourceId() + "(" + consoleMessage.lineNumber() + "):" + consoleMessage.message());
            return true;
        }
        return true;
    }
}
