/*
 * Holds no state; the presenter keeps one instance and passes it to every InviteCodeCallback.
 */
package app.invite.code;

public class InviteCodeCallbackHolder {

    public InviteCodeCallbackHolder(){

    }
}
