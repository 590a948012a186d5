/*
 * Callback with a single onAccept method; ListenerRegistry's static list holds this type.
 */
package e.e.b.h.privacy;

/*
 * 隐私弹窗监听
 * */
public interface PrivacyListener {

    public void onAccept();

}
