/*
 * Delivers message-request results to the message screen on the thread that created the presenter.
 * MessageDispatcher posts Messages to the handler, and MessageHandler reaches the presenter
 * through a weak reference and casts its view to MessageActivity. It acts only while the static
 * MessageActivity.refreshing flag is set: it clears the flag, ends the refresh and, on success,
 * replaces the adapter's list. Clearing the flag here means a later result for the same refresh is
 * ignored.
 */
package e.e.b.h.message;

import android.os.Handler;
import android.os.Message;

import com.bradedex.ichain.ui.message.MessageActivity;
import com.bradedex.ichain.ui.message.adapter.MessageItemAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class MessagePresenter {

    public static final int MSG_TYPE_GOT_MESSAGES = 1;
    public static final int MSG_TYPE_GOT_ERROR = 2;

    // message handler
    public MessageHandler handler;

    public MessageView view;

    //model
    public MessageHolder holder;

    public MessagePresenter(MessageView view) {
        this.view = view;
        this.holder = new MessageHolder();
        // The no-argument Handler constructor binds to the current thread's Looper, so the
        // presenter must be built on a thread that has one.
        this.handler = new MessageHandler(this);
    }

    public static class MessageHandler extends Handler {
        /**
         * Weak so a pending message does not keep the presenter and its view alive; once it is
         * cleared, handleMessage drops the message.
         */
        public WeakReference<MessagePresenter> presenter = null;

        public MessageHandler(MessagePresenter presenter) {
            this.presenter = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            MessagePresenter presenter = this.presenter.get();
            if (presenter == null) {
                return;
            }

            switch (msg.what) {
                case MSG_TYPE_GOT_MESSAGES: {
                    List messages = (List) msg.obj;
                    MessageActivity activity = (MessageActivity) presenter.view;
                    // Messages arriving while no refresh is in progress are discarded rather than
                    // merged into the list.
                    if (MessageActivity.refreshing) {
                        MessageActivity.refreshing = false;
                        activity.recyclerView.finishRefresh();
                        MessageItemAdapter adapter = activity.adapter;
                        adapter.dataList.clear();
                        adapter.dataList.addAll(messages);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
                case MSG_TYPE_GOT_ERROR: {
                    msg.obj.toString();
                    MessageActivity activity = (MessageActivity) presenter.view;
                    // On error only the refresh indicator is ended; the list keeps its current
                    // items.
                    if (MessageActivity.refreshing) {
                        MessageActivity.refreshing = false;
                        activity.recyclerView.finishRefresh();
                    }
                    break;
                }
            }
        }
    }
}
