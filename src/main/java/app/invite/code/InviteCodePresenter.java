/*
 * Holds the invite-code view and a Handler that applies request results to it.
 * InviteCodeRequestCallback posts SUCCESS or FAIL messages, and the handler reacts on its own
 * thread. On success it locks the form; on failure it toasts the message text.
 */
package app.invite.code;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bradedex.ichain.ui.inviteCode.InviteCodeActivity;

import app.notch.ToastUtils;

import java.lang.ref.WeakReference;

public class InviteCodePresenter  {
    public InviteCodeView view;
    public InviteCodeHandler handler;
    public InviteCodeCallbackHolder callbackHolder = new InviteCodeCallbackHolder();
    public static final int INVITE_REQUEST_SUCCESS = 1;
    public static final int INVITE_REQUEST_FAIL = 2;
    /**
     * The view must be an InviteCodeActivity, because the handler casts it.
     */
    public InviteCodePresenter(InviteCodeView view){
        this.view = view;
        // Handler() binds to the constructing thread's Looper, so the presenter has to be built on
        // the UI thread for the view updates in handleMessage to be legal.
        handler = new InviteCodeHandler(this);
    }

    public static class InviteCodeHandler extends Handler {
        /**
         * The weak reference lets the presenter be collected; any message arriving after that is
         * dropped at the null check.
         */
        public WeakReference<InviteCodePresenter> presenterRef = null;
        public InviteCodeHandler(InviteCodePresenter p){
            presenterRef = new WeakReference<>(p);
        }


        @Override
        public void handleMessage(Message msg) {
            InviteCodePresenter p = presenterRef.get();
            if( p != null ){
                switch (msg.what){
                    case INVITE_REQUEST_SUCCESS: {
                        InviteCodeActivity activity = (InviteCodeActivity)p.view;
                        // Hiding the button and disabling the field stops a second submission once
                        // a code has been accepted.
                        activity.submitButton.setVisibility(View.GONE);
                        activity.inviteCodeEdit.setEnabled(false);
                        break;
                    }
                    case INVITE_REQUEST_FAIL:
                        // msg.obj holds the error text from InviteCodeRequestCallback.onError.
                        ToastUtils.ToastHolder.INSTANCE.showToast((InviteCodeActivity)p.view ,(String) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
